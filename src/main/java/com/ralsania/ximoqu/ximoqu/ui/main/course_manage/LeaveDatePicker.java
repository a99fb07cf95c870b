package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import android.view.View;

import com.ralsania.ximoqu.ximoqu.R;

/** Picks a day; the handler gets it as "yyyy-MM-dd". */
public class LeaveDatePicker extends DateTimePickerBase {

    /** Gets the chosen day. */
    public interface ResultHandler {
        void handle(String date);
    }

    ResultHandler handler;

    public void setHandler(ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    protected boolean showTime() {
        return false;
    }

    @Override
    protected void bindListeners(View root) {
        tv_next.setText("确定");
        tv_cancel.setOnClickListener(new LeaveDatePicker$1(this));
        root.findViewById(R.id.ll_picker_panel).setOnClickListener(new LeaveDatePicker$2(this));
        tv_next.setOnClickListener(new LeaveDatePicker$3(this));
        root.setOnClickListener(new LeaveDatePicker$4(this));
        year_pv.setOnSelectListener(new LeaveDatePicker$5(this));
        month_pv.setOnSelectListener(new LeaveDatePicker$6(this));
        day_pv.setOnSelectListener(new LeaveDatePicker$7(this));
        hour_pv.setOnSelectListener(new LeaveDatePicker$8(this));
        minute_pv.setOnSelectListener(new LeaveDatePicker$9(this));
    }

    @Override
    protected Runnable dayRunnable() {
        return new LeaveDatePicker$10(this);
    }

    @Override
    protected Runnable hourRunnable() {
        return new LeaveDatePicker$11(this);
    }

    @Override
    protected Runnable minuteRunnable() {
        return new LeaveDatePicker$12(this);
    }
}
