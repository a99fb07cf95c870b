// Stand-in for the CalendarView library (com.haibin:calendarview), which no registry serves.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month calendar: a weekday bar over a six-week grid of the selected day's month, or over the
 * selected day's week while a {@link CalendarLayout} holds it shrunk. A tap selects a day; a
 * sideways fling turns the month (or week). The cell views are {@link MonthView} and
 * {@link WeekView} unless the layout names subclasses with the plain (namespace-less) attributes
 * {@code month_view="..."} / {@code week_view="..."}, or {@link #setMonthView}/{@link #setWeekView} do.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /** A day outside the supported range (years 1971-2055) was asked for; nothing changes. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        /** True when the month grid shows, false for the single week row. */
        void onViewChange(boolean isMonthView);
    }

    static final int DEFAULT_SCHEME_COLOR = 0xFFFF9800;
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK_LABELS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String TAG = "CalendarView";

    private final int curYear, curMonth, curDay;
    private int selYear, selMonth, selDay;
    private boolean weekMode;
    private final int rowHeight;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private BaseView monthView;
    private BaseView weekView;

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnViewChangeListener viewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = dp(50);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        selYear = curYear;
        selMonth = curMonth;
        selDay = curDay;

        LinearLayout weekBar = new LinearLayout(context);
        for (String label : WEEK_LABELS) {
            TextView text = new TextView(context);
            text.setText(label);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.GRAY);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            weekBar.addView(text, new LinearLayout.LayoutParams(0, dp(32), 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        String monthClass = attrs == null ? null : attrs.getAttributeValue(null, "month_view");
        String weekClass = attrs == null ? null : attrs.getAttributeValue(null, "week_view");
        monthView = createView(className(monthClass), MonthView.class);
        weekView = createView(className(weekClass), WeekView.class);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Class<?> className(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no cell view class " + name, e);
            return null;
        }
    }

    /** Instantiates cls through its (Context) constructor, or the plain base view when that fails. */
    private BaseView createView(Class<?> cls, Class<? extends BaseView> base) {
        if (cls != null && base.isAssignableFrom(cls)) {
            try {
                return (BaseView) cls.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "cannot create " + cls.getName(), e);
            }
        } else if (cls != null) {
            Log.w(TAG, cls.getName() + " is not a " + base.getSimpleName());
        }
        return base == MonthView.class ? new MonthView(getContext()) : new WeekView(getContext());
    }

    /** Draws the month grid with the given MonthView subclass. */
    public void setMonthView(Class<?> cls) {
        int index = indexOfChild(monthView);
        removeView(monthView);
        monthView = createView(cls, MonthView.class);
        addView(monthView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    /** Draws the week row with the given WeekView subclass. */
    public void setWeekView(Class<?> cls) {
        int index = indexOfChild(weekView);
        removeView(weekView);
        weekView = createView(cls, WeekView.class);
        addView(weekView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public Calendar getSelectedCalendar() {
        return build(date(selYear, selMonth, selDay));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    /** Replaces the scheme marks; keys are the days' toString ("yyyyMMdd"). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        refresh();
    }

    /** Redraws the cells. */
    public void update() {
        refresh();
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    /** Selects today; the select listener hears of it (isClick false). */
    public void scrollToCurrent(boolean smoothScroll) {
        select(curYear, curMonth, curDay, false);
    }

    /** Selects the given day (month 1-12); invalid dates are ignored. */
    public void scrollToCalendar(int year, int month, int day) {
        if (month < 1 || month > 12 || day < 1 || day > date(year, month, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
            return;
        }
        select(year, month, day, false);
    }

    // ------------------------------------------------------------------ internals

    boolean isWeekMode() {
        return weekMode;
    }

    /** Switches between the month grid and the week row; returns whether anything changed. */
    boolean setWeekMode(boolean week) {
        if (weekMode == week) {
            return false;
        }
        weekMode = week;
        refresh();
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(!week);
        }
        return true;
    }

    boolean isSelected(Calendar day) {
        return day.getYear() == selYear && day.getMonth() == selMonth && day.getDay() == selDay;
    }

    void onCellClick(Calendar day) {
        select(day.getYear(), day.getMonth(), day.getDay(), true);
    }

    /** Moves one month (or one week in week mode) forward for +1, back for -1. */
    void turnPage(int direction) {
        if (weekMode) {
            GregorianCalendar d = date(selYear, selMonth, selDay);
            d.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
            select(d.get(java.util.Calendar.YEAR), d.get(java.util.Calendar.MONTH) + 1, d.get(java.util.Calendar.DAY_OF_MONTH), false);
            return;
        }
        GregorianCalendar d = date(selYear, selMonth, 1);
        d.add(java.util.Calendar.MONTH, direction);
        int year = d.get(java.util.Calendar.YEAR);
        int month = d.get(java.util.Calendar.MONTH) + 1;
        // Like paging in a calendar app: today when turning to this month, else the 1st.
        select(year, month, year == curYear && month == curMonth ? curDay : 1, false);
    }

    private void select(int year, int month, int day, boolean isClick) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(build(date(year, month, day)));
            }
            return;
        }
        boolean monthChanged = year != selYear || month != selMonth;
        selYear = year;
        selMonth = month;
        selDay = day;
        refresh();
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(getSelectedCalendar(), isClick);
        }
    }

    private void refresh() {
        // Month grid: six weeks from the Sunday on or before the 1st; week row: the selected week.
        GregorianCalendar first = date(selYear, selMonth, 1);
        first.add(java.util.Calendar.DAY_OF_MONTH, 1 - first.get(java.util.Calendar.DAY_OF_WEEK));
        monthView.setItems(this, days(first, 42), rowHeight);
        GregorianCalendar sunday = date(selYear, selMonth, selDay);
        sunday.add(java.util.Calendar.DAY_OF_MONTH, 1 - sunday.get(java.util.Calendar.DAY_OF_WEEK));
        weekView.setItems(this, days(sunday, 7), rowHeight);
        monthView.setVisibility(weekMode ? GONE : VISIBLE);
        weekView.setVisibility(weekMode ? VISIBLE : GONE);
    }

    private List<Calendar> days(GregorianCalendar start, int count) {
        List<Calendar> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(build(start));
            start.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    private static GregorianCalendar date(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day);
    }

    /** The bean for one date, with its flags and scheme mark filled in. */
    private Calendar build(GregorianCalendar date) {
        Calendar day = new Calendar();
        day.setYear(date.get(java.util.Calendar.YEAR));
        day.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        day.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        day.setWeek(date.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        day.setCurrentMonth(day.getYear() == selYear && day.getMonth() == selMonth);
        day.setCurrentDay(day.getYear() == curYear && day.getMonth() == curMonth && day.getDay() == curDay);
        Calendar mark = schemes.get(day.toString());
        if (mark != null) {
            day.setScheme(mark.getScheme() == null ? "" : mark.getScheme());
            day.setSchemeColor(mark.getSchemeColor() != 0 ? mark.getSchemeColor() : DEFAULT_SCHEME_COLOR);
        }
        return day;
    }
}
