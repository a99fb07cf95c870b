/*
 * Turns a byte count into a short display string with two decimals, in the largest unit that keeps
 * the value under 1024, up to TB.
 */
package app.util;

import java.util.Locale;

/**
 * File sizes for display.
 */
public final class FileSizeUtils {

    private FileSizeUtils() {
    }

    /** bytes as "512B", "12.50KB", "3.20MB" or "1.05GB". */
    public static String formatSize(long bytes) {
        // Negative counts also land here and print as "0B".
        if (bytes < 1024) {
            return Math.max(0, bytes) + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        do {
            // e.g. 5,000,000 bytes: 4882.81 after one division, then 4.77, giving "4.77MB"; past
            // TB the value simply grows.
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        // Locale.US keeps a point as the decimal separator on every device.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
