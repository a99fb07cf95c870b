package toolkit.util;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import app.manager.AppHelper;

/**
 * Phone calls. The callers ask for CALL_PHONE before calling.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** Calls the number; without the CALL_PHONE permission the dialer opens with it instead. */
    public static void call(String phone) {
        Application app = AppHelper.getInstance().getApplication();
        boolean granted = ContextCompat.checkSelfPermission(app, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        start(app, granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL, phone);
    }

    /** Opens the dialer with the number filled in. */
    public static void dial(String phone) {
        start(AppHelper.getInstance().getApplication(), Intent.ACTION_DIAL, phone);
    }

    private static void start(Application app, String action, String phone) {
        Intent intent = new Intent(action, Uri.parse("tel:" + (phone == null ? "" : phone.trim())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
