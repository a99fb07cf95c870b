/*
 * Date-only version of DateTimePickerBase: showTime returns false, and the listeners bound here
 * update selectedCalender as the year, month and day wheels move, each change refreshing the
 * column after it. The confirm button formats selectedCalender's date and passes it to the handler
 * if one is set; cancel and taps outside the panel close without reporting.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu;

import android.view.View;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.main.course_manage.DateTimePickerBase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Picks a day between the start and end dates; the handler gets it as "yyyy-MM-dd". */
public class DatePickerDialogFragment extends DateTimePickerBase {

    /** Gets the chosen day. */
    public interface ResultHandler {
        void handle(String dateTime);
    }

    private ResultHandler handler;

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
        tv_cancel.setOnClickListener(v -> dismiss());
        root.setOnClickListener(v -> dismiss());
        // An empty listener on the panel consumes taps, so only taps outside it reach the root and
        // close the picker.
        root.findViewById(R.id.ll_picker_panel).setOnClickListener(v -> { });
        tv_next.setOnClickListener(v -> {
            if (handler != null) {
                handler.handle(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(selectedCalender.getTime()));
            }
            dismiss();
        });
        year_pv.setOnSelectListener(text -> {
            selectedCalender.set(Calendar.YEAR, Integer.parseInt(text));
            monthChange();
        });
        month_pv.setOnSelectListener(text -> {
            // Day is set to 1 first so that, for example, 31 March moved to April does not roll
            // over into May.
            selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
            selectedCalender.set(Calendar.MONTH, Integer.parseInt(text) - 1);
            currentMon = text;
            dayChange();
        });
        day_pv.setOnSelectListener(text -> {
            selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
            currentDay = text;
            hourChange();
        });
    }

    @Override
    protected Runnable dayRunnable() {
        // Method references give the base class runnables that recompute the day, hour and minute
        // columns.
        return this::dayChange;
    }

    @Override
    protected Runnable hourRunnable() {
        return this::hourChange;
    }

    @Override
    protected Runnable minuteRunnable() {
        return this::minuteChange;
    }
}
