package org.toolkit.log.impl;

import android.util.Log;

/**
 * Debug log of the app (logcat tag "Logger2").
 */
public final class Logger2 {

    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Logs an error with the failing step's name under the caller's tag. */
    public static void logError(String tag, Throwable error, String where) {
        Log.e(tag == null ? TAG : tag, String.valueOf(where), error);
    }
}
