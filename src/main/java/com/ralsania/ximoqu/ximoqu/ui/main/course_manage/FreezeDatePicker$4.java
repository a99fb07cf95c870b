package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import com.ralsania.ximoqu.ximoqu.custemview.DatePickerView;

class FreezeDatePicker$4 implements DatePickerView.onSelectListener {
    final FreezeDatePicker picker;

    FreezeDatePicker$4(FreezeDatePicker picker) {
        this.picker = picker;
    }

    /**
     * Year column choice; field 1 is Calendar.YEAR, then months are recomputed.
     */
    public void onSelect(String text) {
        picker.selectedCalender.set(1, Integer.parseInt(text));
        picker.monthChange();
    }
}
