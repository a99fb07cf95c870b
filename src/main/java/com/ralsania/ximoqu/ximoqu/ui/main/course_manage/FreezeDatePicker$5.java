package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import com.ralsania.ximoqu.ximoqu.custemview.DatePickerView;

class FreezeDatePicker$5 implements DatePickerView.onSelectListener {
    final FreezeDatePicker picker;

    FreezeDatePicker$5(FreezeDatePicker picker) {
        this.picker = picker;
    }

    public void onSelect(String text) {
        // Day is set to 1 before the month so a day such as 31 cannot roll into the next month.
        picker.selectedCalender.set(5, 1);
        // Calendar months are zero-based, so shown month "3" is stored as 2.
        picker.selectedCalender.set(2, Integer.parseInt(text) - 1);
        picker.currentMon = text;
        picker.dayChange();
    }
}
