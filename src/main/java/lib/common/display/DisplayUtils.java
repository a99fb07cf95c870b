package lib.common.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.manager.AppHelper;

/**
 * dp and sp to pixel conversion with the app's display metrics, rounded to the nearest pixel.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    private static DisplayMetrics metrics() {
        android.app.Application app = AppHelper.getInstance().getApplication();
        Resources resources = app != null ? app.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    private static int round(float px) {
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }

    public static int dp2px(float dp) {
        return round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    /** Same as {@link #dp2px(float)}. */
    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** Same as {@link #dp2px(float)}. */
    public static int toPx(float dp) {
        return dp2px(dp);
    }

    /** Scaled pixels (font size setting included) to pixels. */
    public static int sp2px(float sp) {
        return round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    /** Same as {@link #sp2px(float)}. */
    public static int spToPx(float sp) {
        return sp2px(sp);
    }
}
