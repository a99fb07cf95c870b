/*
 * Builds, without starting it, an Intent to this app's notification settings, choosing the target
 * screen by the running Android version; the caller starts it.
 */
package toolkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.manager.AppHelper;

/**
 * Intents into the system's notification settings.
 */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    /** Opens the app's notification settings (its details page before Android 8). */
    public static Intent getNotificationSettingsIntent() {
        Context context = AppHelper.getInstance().getContext();
        Intent intent;
        // From Android 8 (API 26) the dedicated notification screen takes the package name as an
        // extra. Older versions open the app details page instead, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        return intent;
    }
}
