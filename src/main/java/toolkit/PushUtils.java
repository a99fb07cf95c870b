package toolkit;

import androidx.core.app.NotificationManagerCompat;

import app.manager.AppHelper;

/**
 * State of the app's push notifications on this device.
 */
public final class PushUtils {

    private PushUtils() {
    }

    /** Whether the user lets the app show notifications (system settings). */
    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppHelper.getInstance().getContext()).areNotificationsEnabled();
    }
}
