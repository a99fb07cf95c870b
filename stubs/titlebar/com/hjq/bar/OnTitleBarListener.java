package com.hjq.bar;

import android.view.View;

/** Stand-in for the TitleBar library's click listener (com.hjq.bar), which no registry serves. */
public interface OnTitleBarListener {

    default void onLeftClick(View view) {
    }

    default void onTitleClick(View view) {
    }

    default void onRightClick(View view) {
    }
}
