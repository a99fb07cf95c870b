package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import android.view.View;

/**
 * Click listener whose handler does nothing, so the click is consumed with no effect.
 */
class LeaveDatePicker$2 implements View.OnClickListener {
    final LeaveDatePicker picker;

    LeaveDatePicker$2(LeaveDatePicker picker) {
        this.picker = picker;
    }

    public void onClick(View view) {
    }
}
