package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import android.view.View;

/**
 * Second click listener that closes the leave picker without reporting a date.
 */
class LeaveDatePicker$4 implements View.OnClickListener {
    final LeaveDatePicker picker;

    LeaveDatePicker$4(LeaveDatePicker picker) {
        this.picker = picker;
    }

    public void onClick(View view) {
        picker.dismiss();
    }
}
