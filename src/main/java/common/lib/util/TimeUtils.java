package common.lib.util;

import android.app.Application;
import android.provider.Settings;

import app.manager.AppHelper;

/**
 * The device identifier that the home screens append to today's date ("yyyyMMdd" + id) to key
 * their once-a-day dialogs. It is the same on every call on one device, so the key changes only
 * with the date.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** The device's Settings.Secure.ANDROID_ID, or "" when there is none. */
    public static String getIdentifier() {
        Application app = AppHelper.getInstance().getApplication();
        String id = app == null ? null
                : Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Same as {@link #getIdentifier()}. */
    public static String current() {
        return getIdentifier();
    }

    /** Same as {@link #getIdentifier()}. */
    public static String getNowTime() {
        return getIdentifier();
    }
}
