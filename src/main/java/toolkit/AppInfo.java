/*
 * Reads the installed app's version from the package manager. Each public getter calls
 * packageInfo, which looks up the app's own PackageInfo again on every call with no caching, and
 * then returns one field from it.
 */
package toolkit;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.manager.AppHelper;

/**
 * Version of the installed app, from the package manager.
 */
public final class AppInfo {

    private AppInfo() {
    }

    private static PackageInfo packageInfo() {
        Application app = AppHelper.getInstance().getApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app is looking up its own package, so the checked NameNotFoundException is
            // rethrown as an unchecked IllegalStateException, and neither getter has to declare
            // it.
            throw new IllegalStateException("own package not found: " + app.getPackageName(), e);
        }
    }

    /** The manifest's versionCode. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    /** The manifest's versionName ("" when unset). */
    public static String getVersionName() {
        String name = packageInfo().versionName;
        // A manifest without versionName gives a null field, which is turned into "" here.
        return name == null ? "" : name;
    }
}
