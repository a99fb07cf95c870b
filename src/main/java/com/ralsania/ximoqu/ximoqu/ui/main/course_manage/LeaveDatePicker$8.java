package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import com.ralsania.ximoqu.ximoqu.custemview.DatePickerView;

class LeaveDatePicker$8 implements DatePickerView.onSelectListener {
    final LeaveDatePicker picker;

    LeaveDatePicker$8(LeaveDatePicker picker) {
        this.picker = picker;
    }

    /**
     * Field 11 is Calendar.HOUR_OF_DAY (0-23); changing the hour refreshes the minute column.
     */
    public void onSelect(String text) {
        picker.selectedCalender.set(11, Integer.parseInt(text));
        picker.currentHour = text;
        picker.minuteChange();
    }
}
