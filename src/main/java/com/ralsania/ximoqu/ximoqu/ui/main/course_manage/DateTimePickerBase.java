/*
 * Holds the shared column logic for the date-time pickers. Callers set the title, start and end
 * before showing the dialog. onCreateView then reads the bounds in initParameter, fills the
 * columns in initTimer, and applies any selected time that was saved earlier. A column change
 * cascades on the main handler: monthChange posts the day step, dayChange posts the hour step, and
 * hourChange posts the minute step, each after 100 ms. onDestroyView cancels any step still
 * waiting. Every fill method reads selectedCalender, so it must already hold the newly chosen
 * higher fields.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.DatePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The wheel date-time picker that FreezeDatePicker and LeaveDatePicker share: year, month, day,
 * hour and minute columns limited to the range between the start and end dates; changing a column
 * refills the columns after it. selectedCalender always holds the time the columns show.
 */
public abstract class DateTimePickerBase extends DialogFragment {

    /**
     * This format is used both to parse the range bounds and to try selected times first.
     */
    static final String PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * All three calendars start at the current time, so an unset or unparsable bound stays at the
     * moment the picker was created.
     */
    protected final Calendar selectedCalender = Calendar.getInstance();
    protected final Calendar startCalendar = Calendar.getInstance();
    protected final Calendar endCalendar = Calendar.getInstance();
    /**
     * This handler runs the delayed cascade steps on the main thread.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * These hold the shown month, day, hour and minute as two-digit strings, such as "03".
     */
    protected String currentMon;
    protected String currentDay;
    protected String currentHour;
    protected String currentMin;
    protected TextView tv_title;
    protected TextView tv_next;
    protected TextView tv_cancel;
    protected DatePickerView year_pv;
    protected DatePickerView month_pv;
    protected DatePickerView day_pv;
    protected DatePickerView hour_pv;
    protected DatePickerView minute_pv;

    private String title;
    private int startYear, startMonth, startDay, startHour, startMinute;
    private int endYear, endMonth, endDay, endHour, endMinute;
    private final List<String> year = new ArrayList<>();
    private final List<String> month = new ArrayList<>();
    private final List<String> day = new ArrayList<>();
    private final List<String> hour = new ArrayList<>();
    private final List<String> minute = new ArrayList<>();
    /**
     * A selected time that arrives before the views exist is kept here and applied at the end of
     * onCreateView.
     */
    private String pendingSelected;

    /**
     * The title can be set before or after the view exists; either way it is shown.
     */
    public void setTitle(String title) {
        this.title = title;
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    /** Earliest selectable time, "yyyy-MM-dd HH:mm". */
    public void setStartDate(String date) {
        parseInto(date, startCalendar);
    }

    /** Latest selectable time, "yyyy-MM-dd HH:mm". */
    public void setEndDate(String date) {
        parseInto(date, endCalendar);
    }

    /**
     * If the date is null or cannot be parsed, the error is printed and the calendar keeps its
     * previous value. SimpleDateFormat is lenient by default, so an out-of-range field rolls over
     * instead of failing.
     */
    private static void parseInto(String date, Calendar into) {
        try {
            into.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /** Whether the hour and minute columns are shown. */
    protected abstract boolean showTime();

    /** Wires the buttons and columns to the listeners of the concrete picker. */
    protected abstract void bindListeners(View root);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // requestFeature must be called before the dialog sets its content, which happens
            // after onCreateView.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View root = inflater.inflate(R.layout.dialog_date_picker, container, false);
        tv_title = root.findViewById(R.id.tv_title);
        tv_next = root.findViewById(R.id.tv_select);
        tv_cancel = root.findViewById(R.id.tv_cancel);
        year_pv = root.findViewById(R.id.year_pv);
        month_pv = root.findViewById(R.id.month_pv);
        day_pv = root.findViewById(R.id.day_pv);
        hour_pv = root.findViewById(R.id.hour_pv);
        minute_pv = root.findViewById(R.id.minute_pv);
        if (!showTime()) {
            hour_pv.setVisibility(View.GONE);
            minute_pv.setVisibility(View.GONE);
        }
        if (title != null) {
            tv_title.setText(title);
        }
        // Listeners are bound before the columns are filled. initParameter must run before
        // initTimer because initTimer reads the bounds it sets.
        bindListeners(root);
        initParameter();
        initTimer();
        // The saved selection is applied last so it replaces the start time that initTimer
        // selected.
        if (pendingSelected != null) {
            setSelectedTime(pendingSelected);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized after super.onStart, which shows the dialog, so the full-width,
        // bottom-aligned layout is applied to the shown window.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing every pending cascade step stops a posted runnable from touching the columns
        // after the views are gone.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /** Reads the range bounds from the start and end calendars and starts at the start time. */
    protected void initParameter() {
        startYear = startCalendar.get(Calendar.YEAR);
        // Calendar months are 0 to 11, so adding 1 gives the 1 to 12 numbers shown in the month
        // column.
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        startMinute = startCalendar.get(Calendar.MINUTE);
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        endMinute = endCalendar.get(Calendar.MINUTE);
        // Because the selection restarts at the start time, calling this again after startCalendar
        // changes moves the columns back to the new start.
        selectedCalender.setTime(startCalendar.getTime());
    }

    /** Fills every column for the start time. */
    protected void initTimer() {
        year.clear();
        // Years run from the start year to the end year inclusive; for example, 2020 to 2021 gives
        // two items.
        for (int i = startYear; i <= endYear; i++) {
            year.add(String.valueOf(i));
        }
        load(year_pv, year, String.valueOf(selectedCalender.get(Calendar.YEAR)));
        fillMonths();
        load(month_pv, month, format(selectedCalender.get(Calendar.MONTH) + 1));
        fillDays();
        load(day_pv, day, format(selectedCalender.get(Calendar.DAY_OF_MONTH)));
        fillHours();
        load(hour_pv, hour, format(selectedCalender.get(Calendar.HOUR_OF_DAY)));
        fillMinutes();
        load(minute_pv, minute, format(selectedCalender.get(Calendar.MINUTE)));
        remember();
    }

    /** The year changed: months start again from the first allowed one. */
    protected void monthChange() {
        fillMonths();
        selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
        selectedCalender.set(Calendar.MONTH, Integer.parseInt(month.get(0)) - 1);
        load(month_pv, month, month.get(0));
        currentMon = month.get(0);
        // The day step runs 100 ms later through the subclass runnable, and the hour and minute
        // steps follow the same way.
        mainHandler.postDelayed(dayRunnable(), 100);
    }

    /** The month changed: days start again from the first allowed one. */
    protected void dayChange() {
        fillDays();
        // The day column's first item is the earliest allowed day. For example, with a start of
        // 2020-03-05 and March 2020 selected, that is "05", so the day becomes 5.
        selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day.get(0)));
        load(day_pv, day, day.get(0));
        currentDay = day.get(0);
        mainHandler.postDelayed(hourRunnable(), 100);
    }

    /** The day changed: hours start again from the first allowed one. */
    protected void hourChange() {
        fillHours();
        selectedCalender.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour.get(0)));
        load(hour_pv, hour, hour.get(0));
        currentHour = hour.get(0);
        mainHandler.postDelayed(minuteRunnable(), 100);
    }

    /** The hour changed: minutes start again from the first allowed one. */
    protected void minuteChange() {
        fillMinutes();
        selectedCalender.set(Calendar.MINUTE, Integer.parseInt(minute.get(0)));
        load(minute_pv, minute, minute.get(0));
        currentMin = minute.get(0);
    }

    /**
     * Each returned runnable runs the matching change step and is posted on mainHandler.
     */
    protected abstract Runnable dayRunnable();

    protected abstract Runnable hourRunnable();

    protected abstract Runnable minuteRunnable();

    /** Shows the given time "yyyy-MM-dd HH:mm" (or "yyyy-MM-dd"), kept inside the range. */
    protected void setSelectedTime(String time) {
        // The column views do not exist before onCreateView, so the time is kept until then.
        if (year_pv == null) {
            pendingSelected = time;
            return;
        }
        pendingSelected = null;
        Date date = null;
        // The full pattern is tried first, then the date-only pattern. A date-only value parses to
        // midnight, and it is then clamped to the range.
        for (String pattern : new String[]{PATTERN, "yyyy-MM-dd"}) {
            try {
                date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
                break;
            } catch (ParseException | NullPointerException ignored) {
                // next pattern
            }
        }
        if (date == null) {
            return;
        }
        // The time is clamped to the range. For example, with a start of 2020-03-05 10:00, the
        // value "2020-03-01" becomes the start time.
        if (date.before(startCalendar.getTime())) {
            date = startCalendar.getTime();
        } else if (date.after(endCalendar.getTime())) {
            date = endCalendar.getTime();
        }
        selectedCalender.setTime(date);
        // Only the year selection changes here, because the year list does not depend on the
        // selected time. The lower columns are refilled in order.
        year_pv.setSelected(String.valueOf(selectedCalender.get(Calendar.YEAR)));
        fillMonths();
        load(month_pv, month, format(selectedCalender.get(Calendar.MONTH) + 1));
        fillDays();
        load(day_pv, day, format(selectedCalender.get(Calendar.DAY_OF_MONTH)));
        fillHours();
        load(hour_pv, hour, format(selectedCalender.get(Calendar.HOUR_OF_DAY)));
        fillMinutes();
        load(minute_pv, minute, format(selectedCalender.get(Calendar.MINUTE)));
        remember();
    }

    private void remember() {
        currentMon = format(selectedCalender.get(Calendar.MONTH) + 1);
        currentDay = format(selectedCalender.get(Calendar.DAY_OF_MONTH));
        currentHour = format(selectedCalender.get(Calendar.HOUR_OF_DAY));
        currentMin = format(selectedCalender.get(Calendar.MINUTE));
    }

    private void fillMonths() {
        int y = selectedCalender.get(Calendar.YEAR);
        // For example, with a start of 2020-03 and an end of 2021-06, the year 2020 gives months
        // 03 to 12, 2021 gives 01 to 06, and a year in between gives 01 to 12.
        range(month, y == startYear ? startMonth : 1, y == endYear ? endMonth : 12);
    }

    private void fillDays() {
        int y = selectedCalender.get(Calendar.YEAR);
        int m = selectedCalender.get(Calendar.MONTH) + 1;
        boolean atStart = y == startYear && m == startMonth;
        boolean atEnd = y == endYear && m == endMonth;
        // getActualMaximum follows the selected month and year, so February 2020 gives 29 days.
        // This is why the month must already be set.
        range(day, atStart ? startDay : 1, atEnd ? endDay : selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void fillHours() {
        boolean atStart = sameDay(startCalendar);
        boolean atEnd = sameDay(endCalendar);
        // Hours are limited only when the selected day is the start day or the end day; any other
        // day allows 00 to 23.
        range(hour, atStart ? startHour : 0, atEnd ? endHour : 23);
    }

    private void fillMinutes() {
        // Minutes are limited only at the boundary hour of a boundary day. For example, with a
        // start of 2020-03-05 10:30, hour 10 on that day gives minutes 30 to 59.
        boolean atStart = sameDay(startCalendar) && selectedCalender.get(Calendar.HOUR_OF_DAY) == startHour;
        boolean atEnd = sameDay(endCalendar) && selectedCalender.get(Calendar.HOUR_OF_DAY) == endHour;
        range(minute, atStart ? startMinute : 0, atEnd ? endMinute : 59);
    }

    private boolean sameDay(Calendar c) {
        // The days are compared by year and day of the year, so the time of day plays no part.
        return selectedCalender.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && selectedCalender.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
    }

    private static void range(List<String> into, int from, int to) {
        into.clear();
        // Using Math.max means at least one item is added even when to is less than from; for
        // example, from 5 to 3 gives ["05"]. The change steps rely on this when they read get(0).
        for (int i = from; i <= Math.max(from, to); i++) {
            into.add(format(i));
        }
    }

    private static String format(int n) {
        // Pads to two digits: 7 gives "07" and 12 gives "12". The year column does not use this.
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    private static void load(DatePickerView view, List<String> data, String selected) {
        view.setData(data);
        int i = data.indexOf(selected);
        // A selection not found in the list falls back to the first item.
        view.setSelected(i < 0 ? 0 : i);
        // A single item turns scrolling off, and looping is on only with more than two items.
        view.setCanScroll(data.size() > 1);
        view.setIsLoop(data.size() > 2);
    }
}
