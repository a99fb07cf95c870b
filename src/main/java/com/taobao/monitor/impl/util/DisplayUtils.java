/*
 * Converts a dp value to pixels with the global context's display density, rounding to nearest.
 */
package com.taobao.monitor.impl.util;

import com.taobao.monitor.impl.common.Global;

public class DisplayUtils {
    public static int dpToPx(int dp) {
        float density = Global.instance().context().getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest; for example, 10dp at density 1.5 gives
        // 15.
        return (int) (dp * density + 0.5f);
    }
}
