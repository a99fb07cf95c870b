/*
 * Builds a start-and-end time picker on DateTimePickerBase. The column listeners write each choice
 * into the inherited selectedCalender and ask the base to refresh the column below: year to month,
 * month to day, day to hour, hour to minute. The next button drives two steps kept in currentType.
 * The first press freezes the chosen start at minute precision, makes it startCalendar and reloads
 * the columns on it. The second press formats the end and hands both strings to the handler. The
 * Runnable factories give the base callbacks that rerun the same refreshes.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import android.view.View;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.DatePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a time range in two steps: the start time, then ("下一步") the end time, which starts at the
 * chosen start; the handler gets both as "yyyy-MM-dd HH:mm".
 */
public class FreezeDatePicker extends DateTimePickerBase {

    /** Gets the chosen start and end times. */
    public interface ResultHandler {
        /**
         * Both strings use "yyyy-MM-dd HH:mm"; startTime is the value frozen at the first next
         * press.
         */
        void handle(String startTime, String endTime);
    }

    /** 0 while the start time is picked, 1 while the end time is. */
    int currentType;
    /**
     * The chosen start, written by the first next press and read again by the second.
     */
    String mFirstTime;
    /**
     * The chosen end, written only by the second next press.
     */
    String mLastTime;
    /**
     * May stay null; the final press then just closes the picker without reporting anything.
     */
    ResultHandler handler;

    public void setHandler(ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    protected boolean showTime() {
        // Returns true, since the output carries hours and minutes.
        return true;
    }

    @Override
    protected void bindListeners(View root) {
        // The button starts as the step button; NextClick relabels it once the start is taken.
        tv_next.setText("下一步");
        tv_cancel.setOnClickListener(new CancelClick(this));
        // Binding the empty PanelClick makes the panel clickable, so taps on it are consumed there
        // and do not reach any parent view.
        root.findViewById(R.id.ll_picker_panel).setOnClickListener(new PanelClick(this));
        tv_next.setOnClickListener(new NextClick(this));
        year_pv.setOnSelectListener(new YearSelect(this));
        month_pv.setOnSelectListener(new MonthSelect(this));
        day_pv.setOnSelectListener(new DaySelect(this));
        hour_pv.setOnSelectListener(new HourSelect(this));
        minute_pv.setOnSelectListener(new MinuteSelect(this));
    }

    @Override
    protected Runnable dayRunnable() {
        // Each call returns a fresh Runnable that reruns dayChange on this picker.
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
        final FreezeDatePicker picker;

        CancelClick(FreezeDatePicker picker) {
            this.picker = picker;
        }

        public void onClick(View view) {
            picker.dismiss();
        }
    }

    static class PanelClick implements View.OnClickListener {
        final FreezeDatePicker picker;

        PanelClick(FreezeDatePicker picker) {
            this.picker = picker;
        }

        public void onClick(View view) {
        }
    }

    static class NextClick implements View.OnClickListener {
        final FreezeDatePicker picker;

        NextClick(FreezeDatePicker picker) {
            this.picker = picker;
        }

        public void onClick(View view) {
            // currentType is 0 only until the first press; after that, every press takes the
            // end-time branch below.
            if (picker.currentType == 0) {
                picker.tv_title.setText("选择结束时间");
                picker.tv_next.setText("确定");
                picker.currentType = 1;
                // A fixed locale keeps the pattern's digits the same whatever the device locale
                // is.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                picker.mFirstTime = simpleDateFormat.format(picker.selectedCalender.getTime());
                // Formatting and then parsing back drops seconds and milliseconds, so a start of
                // 09:30:45.500 becomes exactly 09:30:00.000 in startCalendar.
                try {
                    picker.startCalendar.setTime(simpleDateFormat.parse(picker.mFirstTime));
                } catch (ParseException e) {
                    // The string was just produced by the same pattern; if parsing still failed,
                    // startCalendar would keep its old value.
                    e.printStackTrace();
                }
                // startCalendar is set before this rebuild, so the rebuild runs with the new start
                // already in place.
                picker.initParameter();
                picker.initTimer();
                // Positions the columns on the chosen start, so picking the end begins from it.
                picker.setSelectedTime(picker.mFirstTime);
                return;
            }
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            // The end is formatted with the same pattern, so both strings match in shape.
            picker.mLastTime = simpleDateFormat2.format(picker.selectedCalender.getTime());
            if (picker.handler != null) {
                picker.handler.handle(picker.mFirstTime, picker.mLastTime);
            }
            picker.dismiss();
        }
    }

    static class YearSelect implements DatePickerView.onSelectListener {
        final FreezeDatePicker picker;

        YearSelect(FreezeDatePicker picker) {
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
        final FreezeDatePicker picker;

        MonthSelect(FreezeDatePicker picker) {
            this.picker = picker;
        }

        public void onSelect(String text) {
            // The day goes to 1 before the month changes, otherwise a day the new month lacks
            // rolls over: day 31 with February chosen would become 3 March in a non-leap year.
            picker.selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
            // Column text is 1-12 while Calendar.MONTH counts from 0, so "3" sets 2, which is
            // March.
            picker.selectedCalender.set(Calendar.MONTH, Integer.parseInt(text) - 1);
            picker.currentMon = text;
            picker.dayChange();
        }
    }

    static class DaySelect implements DatePickerView.onSelectListener {
        final FreezeDatePicker picker;

        DaySelect(FreezeDatePicker picker) {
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
        final FreezeDatePicker picker;

        HourSelect(FreezeDatePicker picker) {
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
        final FreezeDatePicker picker;

        MinuteSelect(FreezeDatePicker picker) {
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
        final FreezeDatePicker picker;

        DayUpdate(FreezeDatePicker picker) {
            this.picker = picker;
        }

        public void run() {
            picker.dayChange();
        }
    }

    /**
     * Runnable that recomputes the hour column of the freeze picker.
     */
    static class HourUpdate implements Runnable {
        final FreezeDatePicker picker;

        HourUpdate(FreezeDatePicker picker) {
            this.picker = picker;
        }

        public void run() {
            picker.hourChange();
        }
    }

    static class MinuteUpdate implements Runnable {
        final FreezeDatePicker picker;

        MinuteUpdate(FreezeDatePicker picker) {
            this.picker = picker;
        }

        /**
         * Like DayUpdate and HourUpdate, this holds the picker for as long as the base keeps the
         * Runnable.
         */
        public void run() {
            picker.minuteChange();
        }
    }
}
