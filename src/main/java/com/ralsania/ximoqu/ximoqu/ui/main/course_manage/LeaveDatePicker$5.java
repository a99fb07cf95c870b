package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import com.ralsania.ximoqu.ximoqu.custemview.DatePickerView;

class LeaveDatePicker$5 implements DatePickerView.onSelectListener {
    final LeaveDatePicker picker;

    LeaveDatePicker$5(LeaveDatePicker picker) {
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
