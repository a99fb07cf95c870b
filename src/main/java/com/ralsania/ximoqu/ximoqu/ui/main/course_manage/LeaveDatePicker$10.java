package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

/**
 * Runnable that recomputes the day column of the leave picker.
 */
class LeaveDatePicker$10 implements Runnable {
    final LeaveDatePicker picker;

    LeaveDatePicker$10(LeaveDatePicker picker) {
        this.picker = picker;
    }

    public void run() {
        picker.dayChange();
    }
}
