/*
 * Builds a single-day picker on DateTimePickerBase. Each column listener writes its value into the
 * inherited selectedCalender and asks the base to refresh the column below. The confirm button
 * formats that calendar as "yyyy-MM-dd", passes it to the handler and closes. A tap on the root
 * outside the panel closes the picker without a result. Hour and minute choices still change the
 * calendar but are never part of the output.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import android.view.View;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.DatePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Picks a day; the handler gets it as "yyyy-MM-dd". */
public class LeaveDatePicker extends DateTimePickerBase {

    /** Gets the chosen day. */
    public interface ResultHandler {
        /**
         * date uses "yyyy-MM-dd"; any hour and minute in the calendar are left out.
         */
        void handle(String date);
    }

    /**
     * Must be set before confirm is pressed, because NextClick calls it without a null check and a
     * missing handler throws NullPointerException.
     */
    ResultHandler handler;

    public void setHandler(ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    protected boolean showTime() {
        // Returns false, to match a day-only result.
        return false;
    }

    @Override
    protected void bindListeners(View root) {
        // There is only one step, so the button reads as confirm from the start.
        tv_next.setText("确定");
        tv_cancel.setOnClickListener(new CancelClick(this));
        // The empty PanelClick makes the panel clickable, so taps on it stop there and never reach
        // RootClick on the root.
        root.findViewById(R.id.ll_picker_panel).setOnClickListener(new PanelClick(this));
        tv_next.setOnClickListener(new NextClick(this));
        // A tap on the root outside the panel dismisses, with the same effect as cancel.
        root.setOnClickListener(new RootClick(this));
        year_pv.setOnSelectListener(new YearSelect(this));
        month_pv.setOnSelectListener(new MonthSelect(this));
        day_pv.setOnSelectListener(new DaySelect(this));
        hour_pv.setOnSelectListener(new HourSelect(this));
        minute_pv.setOnSelectListener(new MinuteSelect(this));
    }

    @Override
    protected Runnable dayRunnable() {
        // Each factory call returns a new Runnable bound to this picker.
        return new DayUpdate(this);
    }

    @Override
    protected Runnable hourRunnable() {
        return new HourUpdate(this);
    }

    @Override
    protected Runnable minuteRunnable() {
        return new MinuteUpdate(this);
    }

    static class CancelClick implements View.OnClickListener {
        final LeaveDatePicker picker;

        CancelClick(LeaveDatePicker picker) {
            this.picker = picker;
        }

        public void onClick(View view) {
            picker.dismiss();
        }
    }

    static class PanelClick implements View.OnClickListener {
        final LeaveDatePicker picker;

        PanelClick(LeaveDatePicker picker) {
            this.picker = picker;
        }

        public void onClick(View view) {
        }
    }

    static class NextClick implements View.OnClickListener {
        final LeaveDatePicker picker;

        NextClick(LeaveDatePicker picker) {
            this.picker = picker;
        }

        public void onClick(View view) {
            // Uses a fixed locale and keeps only the day part, so a calendar at 14:05 on the
            // chosen day yields the same string as one at midnight.
            picker.handler.handle(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(picker.selectedCalender.getTime()));
            // Runs only after the handler returns, so an exception thrown in the handler leaves
            // the picker open.
            picker.dismiss();
        }
    }

    static class RootClick implements View.OnClickListener {
        final LeaveDatePicker picker;

        RootClick(LeaveDatePicker picker) {
            this.picker = picker;
        }

        public void onClick(View view) {
            // Same as CancelClick: the picker closes and the handler is not called.
            picker.dismiss();
        }
    }

    static class YearSelect implements DatePickerView.onSelectListener {
        final LeaveDatePicker picker;

        YearSelect(LeaveDatePicker picker) {
            this.picker = picker;
        }

        /**
         * Year column choice; then months are recomputed.
         */
        public void onSelect(String text) {
            // text must be a plain decimal number, or parseInt throws NumberFormatException.
            picker.selectedCalender.set(Calendar.YEAR, Integer.parseInt(text));
            picker.monthChange();
        }
    }

    static class MonthSelect implements DatePickerView.onSelectListener {
        final LeaveDatePicker picker;

        MonthSelect(LeaveDatePicker picker) {
            this.picker = picker;
        }

        public void onSelect(String text) {
            // The day goes to 1 first so the month change cannot overflow: day 31 with month 4
            // chosen would otherwise normalise to 1 May.
            picker.selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
            // Column text counts months from 1 while Calendar.MONTH counts from 0, so "12" sets
            // 11.
            picker.selectedCalender.set(Calendar.MONTH, Integer.parseInt(text) - 1);
            picker.currentMon = text;
            picker.dayChange();
        }
    }

    static class DaySelect implements DatePickerView.onSelectListener {
        final LeaveDatePicker picker;

        DaySelect(LeaveDatePicker picker) {
            this.picker = picker;
        }

        /**
         * Changing the day refreshes the hour column.
         */
        public void onSelect(String text) {
            picker.selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
            picker.currentDay = text;
            picker.hourChange();
        }
    }

    static class HourSelect implements DatePickerView.onSelectListener {
        final LeaveDatePicker picker;

        HourSelect(LeaveDatePicker picker) {
            this.picker = picker;
        }

        /**
         * The hour is 0-23; changing it refreshes the minute column.
         */
        public void onSelect(String text) {
            picker.selectedCalender.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text));
            picker.currentHour = text;
            picker.minuteChange();
        }
    }

    static class MinuteSelect implements DatePickerView.onSelectListener {
        final LeaveDatePicker picker;

        MinuteSelect(LeaveDatePicker picker) {
            this.picker = picker;
        }

        /**
         * Minute is the last column, so nothing else is refreshed.
         */
        public void onSelect(String text) {
            picker.selectedCalender.set(Calendar.MINUTE, Integer.parseInt(text));
            picker.currentMin = text;
        }
    }

    static class DayUpdate implements Runnable {
        final LeaveDatePicker picker;

        DayUpdate(LeaveDatePicker picker) {
            this.picker = picker;
        }

        public void run() {
            picker.dayChange();
        }
    }

    static class HourUpdate implements Runnable {
        final LeaveDatePicker picker;

        HourUpdate(LeaveDatePicker picker) {
            this.picker = picker;
        }

        public void run() {
            picker.hourChange();
        }
    }

    static class MinuteUpdate implements Runnable {
        final LeaveDatePicker picker;

        MinuteUpdate(LeaveDatePicker picker) {
            this.picker = picker;
        }

        /**
         * Like the other update Runnables, this holds the picker for as long as the base keeps the
         * Runnable.
         */
        public void run() {
            picker.minuteChange();
        }
    }
}
