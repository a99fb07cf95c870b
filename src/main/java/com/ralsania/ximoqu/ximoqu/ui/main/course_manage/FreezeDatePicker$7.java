package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import com.ralsania.ximoqu.ximoqu.custemview.DatePickerView;

class FreezeDatePicker$7 implements DatePickerView.onSelectListener {
    final FreezeDatePicker picker;

    FreezeDatePicker$7(FreezeDatePicker picker) {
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
