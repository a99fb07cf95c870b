package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import android.view.View;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Picks a time range in two steps: the start time, then ("下一步") the end time, which starts at the
 * chosen start; the handler gets both as "yyyy-MM-dd HH:mm".
 */
public class FreezeDatePicker extends DateTimePickerBase {

    /** Gets the chosen start and end times. */
    public interface ResultHandler {
        void handle(String startTime, String endTime);
    }

    /** 0 while the start time is picked, 1 while the end time is. */
    int currentType;
    String mFirstTime;
    String mLastTime;
    ResultHandler handler;

    public void setHandler(ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    protected boolean showTime() {
        return true;
    }

    @Override
    protected void bindListeners(View root) {
        tv_next.setText("下一步");
        tv_cancel.setOnClickListener(new FreezeDatePicker$1(this));
        root.findViewById(R.id.ll_picker_panel).setOnClickListener(new FreezeDatePicker$2(this));
        tv_next.setOnClickListener(new FreezeDatePicker$3(this));
        year_pv.setOnSelectListener(new FreezeDatePicker$4(this));
        month_pv.setOnSelectListener(new FreezeDatePicker$5(this));
        day_pv.setOnSelectListener(new FreezeDatePicker$6(this));
        hour_pv.setOnSelectListener(new FreezeDatePicker$7(this));
        minute_pv.setOnSelectListener(new FreezeDatePicker$8(this));
    }

    @Override
    protected Runnable dayRunnable() {
        return new FreezeDatePicker$9(this);
    }

    @Override
    protected Runnable hourRunnable() {
        return new FreezeDatePicker$10(this);
    }

    @Override
    protected Runnable minuteRunnable() {
        return new FreezeDatePicker$11(this);
    }
}
