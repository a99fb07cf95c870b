package com.ralsania.ximoqu.ximoqu.utils;

import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Double-click guard. Each id has its own timer: a call that comes within the interval of the
 * previous accepted call for the same id is a double click.
 */
public final class ButtonUtils {

    /** Default interval of isFastDoubleClick, in milliseconds. */
    public static final long CLICK_INTERVAL = 1000L;
    /** Interval of isOnDoubleClick ("press back again to leave"), in milliseconds. */
    public static final long BACK_INTERVAL = 1500L;

    private static final int DEFAULT_ID = -1;
    private static final int BACK_ID = -2;
    private static final SparseArray<Long> LAST_TIMES = new SparseArray<>();

    private ButtonUtils() {
    }

    /**
     * True when the last accepted call for this id was less than interval ms ago. Otherwise the
     * call is accepted (its time is kept) and false is returned.
     */
    public static synchronized boolean isFastDoubleClick(int id, long interval) {
        long now = SystemClock.uptimeMillis();
        Long last = LAST_TIMES.get(id);
        if (last != null && now - last < interval) {
            return true;
        }
        LAST_TIMES.put(id, now);
        return false;
    }

    public static boolean isFastDoubleClick(int id) {
        return isFastDoubleClick(id, CLICK_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_ID, CLICK_INTERVAL);
    }

    /**
     * True on the second call within BACK_INTERVAL ms (leave now); false on a first call, which
     * starts the interval.
     */
    public static boolean isOnDoubleClick() {
        return isFastDoubleClick(BACK_ID, BACK_INTERVAL);
    }
}
