package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import com.ralsania.ximoqu.ximoqu.custemview.DatePickerView;

class LeaveDatePicker$6 implements DatePickerView.onSelectListener {
    final LeaveDatePicker picker;

    LeaveDatePicker$6(LeaveDatePicker picker) {
        this.picker = picker;
    }

    public void onSelect(String text) {
        // Day is set to 1 first so a long month's day cannot roll over into the next month.
        picker.selectedCalender.set(5, 1);
        // Calendar months are zero-based, so shown month "3" is stored as 2.
        picker.selectedCalender.set(2, Integer.parseInt(text) - 1);
        picker.currentMon = text;
        picker.dayChange();
    }
}
