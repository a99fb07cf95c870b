package common.ui.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import common.lib.util.ResourceUtils;

/**
 * Two-state colours from two colour resources: the first is used while the view is pressed,
 * the second otherwise.
 */
public final class DrawableUtils {

    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] NORMAL = {};

    private DrawableUtils() {
    }

    /** A background that shows pressedColorRes while pressed and normalColorRes otherwise. */
    public static Drawable createSelector(int pressedColorRes, int normalColorRes) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(PRESSED, new ColorDrawable(ResourceUtils.getColor(pressedColorRes)));
        drawable.addState(NORMAL, new ColorDrawable(ResourceUtils.getColor(normalColorRes)));
        return drawable;
    }

    /** A colour list (text colour or tint) with pressedColorRes while pressed, normalColorRes otherwise. */
    public static ColorStateList createStateList(int pressedColorRes, int normalColorRes) {
        return new ColorStateList(new int[][] {PRESSED, NORMAL}, new int[] {
                ResourceUtils.getColor(pressedColorRes), ResourceUtils.getColor(normalColorRes)});
    }

    /** Same as {@link #createStateList(int, int)}. */
    public static ColorStateList getColorStateList(int pressedColorRes, int normalColorRes) {
        return createStateList(pressedColorRes, normalColorRes);
    }
}
