/*
 * Returns SystemClock uptime, which excludes deep sleep, rather than wall-clock epoch time.
 */
package com.taobao.monitor.impl.util;

import android.os.SystemClock;

public class TimeUtils {
    public static long currentTimeMillis() {
        return SystemClock.uptimeMillis();
    }
}
