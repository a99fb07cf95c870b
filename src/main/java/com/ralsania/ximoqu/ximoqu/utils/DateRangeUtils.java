package com.ralsania.ximoqu.ximoqu.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Bounds of the current week (Monday to Sunday), the current month and the previous month.
 * Starts are at 00:00:00.000, ends at 23:59:59.999 of the last day, in the device's time zone.
 */
public final class DateRangeUtils {

    private DateRangeUtils() {
    }

    private static Calendar startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Date endOfDay(Calendar day) {
        Calendar c = (Calendar) day.clone();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new Date(c.getTimeInMillis() - 1);
    }

    private static Calendar mondayOfThisWeek() {
        Calendar c = startOfToday();
        // Days since Monday: Monday 0 ... Sunday 6.
        int sinceMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -sinceMonday);
        return c;
    }

    private static Calendar firstOfMonth(int monthsFromNow) {
        Calendar c = startOfToday();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthsFromNow);
        return c;
    }

    private static Date lastDayEnd(Calendar firstOfMonth) {
        Calendar c = (Calendar) firstOfMonth.clone();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return endOfDay(c);
    }

    public static Date getWeekStart() {
        return mondayOfThisWeek().getTime();
    }

    public static Date getWeekEnd() {
        Calendar sunday = mondayOfThisWeek();
        sunday.add(Calendar.DAY_OF_MONTH, 6);
        return endOfDay(sunday);
    }

    public static Date getMonthStart() {
        return firstOfMonth(0).getTime();
    }

    public static Date getMonthEnd() {
        return lastDayEnd(firstOfMonth(0));
    }

    public static Date getLastMonthStart() {
        return firstOfMonth(-1).getTime();
    }

    public static Date getLastMonthEnd() {
        return lastDayEnd(firstOfMonth(-1));
    }
}
