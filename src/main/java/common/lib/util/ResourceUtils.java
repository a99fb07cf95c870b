package common.lib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.manager.AppHelper;

/**
 * Reads colours and drawables from the app's resources without a Context at hand.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    private static Context context() {
        return AppHelper.getInstance().getApplication();
    }

    /** The colour value of a colour resource, for the current theme and configuration. */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    /** Same as {@link #getColor(int)}. */
    public static int resolve(int colorRes) {
        return getColor(colorRes);
    }

    /** A new drawable for the resource id, or null if the id is 0. */
    public static Drawable getDrawable(int drawableRes) {
        if (drawableRes == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context(), drawableRes);
    }
}
