package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;

class LeaveDatePicker$3 implements View.OnClickListener {
    final LeaveDatePicker picker;

    LeaveDatePicker$3(LeaveDatePicker picker) {
        this.picker = picker;
    }

    /**
     * Reports only the date part, e.g. "2020-03-05"; hour and minute are dropped. The handler must
     * be set.
     */
    public void onClick(View view) {
        picker.handler.handle(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(picker.selectedCalender.getTime()));
        picker.dismiss();
    }
}
