package com.ralsania.ximoqu.ximoqu.utils;

import android.os.Environment;

/** Storage checks for pictures of the older part. */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /** Whether the external storage (SD card) is mounted and writable. */
    public static boolean isSdcardExisting() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
