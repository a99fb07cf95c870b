package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import com.ralsania.ximoqu.ximoqu.custemview.DatePickerView;

class LeaveDatePicker$7 implements DatePickerView.onSelectListener {
    final LeaveDatePicker picker;

    LeaveDatePicker$7(LeaveDatePicker picker) {
        this.picker = picker;
    }

    /**
     * Field 5 is Calendar.DAY_OF_MONTH; changing the day refreshes the hour column.
     */
    public void onSelect(String text) {
        picker.selectedCalender.set(5, Integer.parseInt(text));
        picker.currentDay = text;
        picker.hourChange();
    }
}
