package lib.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.data.dashboard.DateParts;

/**
 * Date formatting and parsing with SimpleDateFormat patterns, in the device's time zone.
 * Times given as long are milliseconds since the epoch.
 */
public final class DateUtils {

    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateUtils() {
    }

    private static SimpleDateFormat formatter(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** The date in the pattern, or "" for a null date. */
    public static String format(Date date, String pattern) {
        return date == null ? "" : formatter(pattern).format(date);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** The current time in the pattern. */
    public static String format(String pattern) {
        return formatNow(pattern);
    }

    public static String formatNow(String pattern) {
        return format(new Date(), pattern);
    }

    /** Same as {@link #formatNow(String)}. */
    public static String getNowString(String pattern) {
        return formatNow(pattern);
    }

    /** Same as {@link #format(Date, String)}. */
    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /** Same as {@link #format(long, String)}. */
    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** Same as {@link #format(long, String)}. */
    public static String formatMillis(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** Same as {@link #format(long, String)}. */
    public static String millis2String(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** The text read with the pattern, or null if it is null or does not match. */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return formatter(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Milliseconds of the text read with the pattern, or -1 if it does not match. */
    public static long string2Millis(String text, String pattern) {
        Date date = parseDate(text, pattern);
        return date == null ? -1 : date.getTime();
    }

    /**
     * Splits a "year-month-day" text (e.g. "2024-03-07"; a time after a space is ignored) into its
     * three parts as written. Null when the text is null or does not have three parts. The parts
     * are not checked to be numbers.
     */
    public static DateParts parseDate(String text) {
        if (text == null) {
            return null;
        }
        String day = text.trim();
        int space = day.indexOf(' ');
        if (space >= 0) {
            day = day.substring(0, space);
        }
        String[] parts = day.split("-");
        if (parts.length != 3) {
            return null;
        }
        return new DateParts(parts[0], parts[1], parts[2]);
    }

    /** Day of the week of the date: 1 for Sunday to 7 for Saturday (Calendar.DAY_OF_WEEK). */
    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** Chinese name of a weekday, 0 for Sunday to 6 for Saturday; "" outside that range. */
    public static String getWeekName(int weekIndex) {
        return weekIndex >= 0 && weekIndex < WEEK_NAMES.length ? WEEK_NAMES[weekIndex] : "";
    }

    /** Same as {@link #getWeekName(int)}. */
    public static String getWeekText(int weekIndex) {
        return getWeekName(weekIndex);
    }
}
