package com.hjq.base.action;

import android.view.View;

/** Stand-in for the base module of the com.hjq Android project template (com.hjq.base), which no registry serves. */
public interface ClickAction extends View.OnClickListener {

    <V extends View> V findViewById(int id);

    default void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    default void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    default void onClick(View view) {
    }
}
