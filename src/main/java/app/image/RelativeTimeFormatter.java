/*
 * Turns the gap between now and a given date into a short Chinese phrase: seconds, minutes, hours,
 * yesterday, days, months or years ago. The gap is tested against fixed thresholds in order and
 * then divided down by the to* helpers. Each helper builds on the next smaller unit using integer
 * division.
 */
package app.image;

import java.util.Date;

/**
 * 用于显示"30分钟前"，"昨天" ...
 */
public class RelativeTimeFormatter {

    private static final long MILLIS_PER_MINUTE = 60 * 1000;
    private static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    private static final long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;

    private static final String SECOND_SUFFIX = "秒前";
    private static final String MINUTE_SUFFIX = "分钟前";
    private static final String HOUR_SUFFIX = "小时前";
    private static final String DAY_SUFFIX = "天前";
    private static final String MONTH_SUFFIX = "月前";
    private static final String YEAR_SUFFIX = "年前";

    /**
     * referenceTime must be non-null. A future date gives a negative delta, which lands in the
     * first branch and is clamped to one second ago.
     */
    public static String formatRelativeTime(Date referenceTime) {
        // 相差的毫秒值
        long delta = new Date().getTime() - referenceTime.getTime();

        if (delta < 1 * MILLIS_PER_MINUTE) {
            long seconds = toSeconds(delta) <= 0 ? 1 : toSeconds(delta);
            return seconds + SECOND_SUFFIX;
        }

        // Minutes stop at 45, so a 50-minute gap moves to the hour branch: 3,000,000 ms gives 50
        // minutes, then 0 hours, clamped to 1小时前.
        if (delta < 45 * MILLIS_PER_MINUTE) {
            long minutes = toMinutes(delta) <= 0 ? 1 : toMinutes(delta);
            return minutes + MINUTE_SUFFIX;
        }

        if (delta < 24 * MILLIS_PER_HOUR) {
            long hours = toHours(delta) <= 0 ? 1 : toHours(delta);
            return hours + HOUR_SUFFIX;
        }

        // Any gap from 24 up to 48 hours reads 昨天, whatever the calendar date.
        if (delta < 48 * MILLIS_PER_HOUR) {
            return "昨天";
        }

        if (delta < 30 * MILLIS_PER_DAY) {
            long days = toDays(delta) <= 0 ? 1 : toDays(delta);
            return days + DAY_SUFFIX;
        }

        // Months count as 30 days, and the cut at 48 weeks (336 days) comes before 12 months. For
        // example, 40 days gives 1月前, while 340 days gives 11 months and 0 years, clamped to 1年前.
        if (delta < 12 * 4 * MILLIS_PER_WEEK) {
            long months = toMonths(delta) <= 0 ? 1 : toMonths(delta);
            return months + MONTH_SUFFIX;
        } else {
            long years = toYears(delta) <= 0 ? 1 : toYears(delta);
            return years + YEAR_SUFFIX;
        }
    }

    private static long toDays(long duration) {
        return toHours(duration) / (long) 24;
    }

    private static long toHours(long duration) {
        return toMinutes(duration) / (long) 60;
    }

    private static long toMinutes(long duration) {
        return toSeconds(duration) / (long) 60;
    }

    private static long toMonths(long duration) {
        return toDays(duration) / (long) 30;
    }

    private static long toSeconds(long duration) {
        return duration / 1000;
    }

    private static long toYears(long duration) {
        return toMonths(duration) / (long) 12;
    }

}
