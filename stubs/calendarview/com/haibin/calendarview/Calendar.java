// Stand-in for the CalendarView library (com.haibin:calendarview), which no registry serves.
package com.haibin.calendarview;

import java.util.Locale;

/** One day of the calendar: the date, its place in the shown month, and an optional scheme mark. */
public class Calendar {

    private int year;
    /** 1 = January ... 12 = December. */
    private int month;
    private int day;
    /** 0 = Sunday ... 6 = Saturday. */
    private int week;
    private boolean currentMonth;
    private boolean currentDay;
    /** Mark text; null means the day carries no mark. */
    private String scheme;
    /** Mark colour; 0 lets the view use its default mark colour. */
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public boolean isWeekend() {
        return week == 0 || week == 6;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    boolean hasScheme() {
        return scheme != null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** The date as yyyyMMdd, e.g. "20241205"; the key of the scheme map. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
