package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import android.view.View;

/**
 * Click listener that closes the freeze picker without reporting any time to the handler.
 */
class FreezeDatePicker$1 implements View.OnClickListener {
    final FreezeDatePicker picker;

    FreezeDatePicker$1(FreezeDatePicker picker) {
        this.picker = picker;
    }

    public void onClick(View view) {
        picker.dismiss();
    }
}
