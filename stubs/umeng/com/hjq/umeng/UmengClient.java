// Stand-in for the AndroidProject template's umeng module (com.hjq.umeng), which no registry serves.
package com.hjq.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Share entry points. There is no share host here (no Umeng/WeChat SDK), so a share never
 * succeeds: it ends with onError. Installed apps are checked for real.
 */
public final class UmengClient {

    private UmengClient() {
    }

    /** Whether the app behind the platform is installed on this device. */
    public static boolean isAppInstalled(Context context, Platform platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shares an image; the listener hears onError (on the main thread), as no share host exists. */
    public static void share(Activity activity, Platform platform, String imageUrl,
                             UmengShare.OnShareListener listener) {
        if (listener == null) {
            return;
        }
        String why = isAppInstalled(activity, platform)
                ? "share host not available: cannot share " + imageUrl + " to " + platform
                : "share host not available: " + platform.getPackageName() + " is not installed";
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(platform, new IllegalStateException(why)));
    }

    /** Passes a result back to a share host; with none, no share is waiting for it. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
