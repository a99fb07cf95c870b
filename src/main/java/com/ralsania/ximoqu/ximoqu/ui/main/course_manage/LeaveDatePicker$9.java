package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import com.ralsania.ximoqu.ximoqu.custemview.DatePickerView;

class LeaveDatePicker$9 implements DatePickerView.onSelectListener {
    final LeaveDatePicker picker;

    LeaveDatePicker$9(LeaveDatePicker picker) {
        this.picker = picker;
    }

    /**
     * Field 12 is Calendar.MINUTE; it is the last column, so nothing else is refreshed.
     */
    public void onSelect(String text) {
        picker.selectedCalender.set(12, Integer.parseInt(text));
        picker.currentMin = text;
    }
}
