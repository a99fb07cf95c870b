package com.ralsania.ximoqu.ximoqu.utils;

import android.content.Context;

/**
 * Screen size helpers of the older part.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Width of the display in pixels for the context's current configuration. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
