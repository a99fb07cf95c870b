package com.ralsania.ximoqu.ximoqu.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the older part. */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void showShort(Context context, String message) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
