package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import android.view.View;

/**
 * Click listener whose handler does nothing, so the click is consumed with no effect.
 */
class FreezeDatePicker$2 implements View.OnClickListener {
    final FreezeDatePicker picker;

    FreezeDatePicker$2(FreezeDatePicker picker) {
        this.picker = picker;
    }

    public void onClick(View view) {
    }
}
