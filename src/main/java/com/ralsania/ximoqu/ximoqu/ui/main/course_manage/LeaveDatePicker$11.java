package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

/**
 * Runnable that recomputes the hour column of the leave picker.
 */
class LeaveDatePicker$11 implements Runnable {
    final LeaveDatePicker picker;

    LeaveDatePicker$11(LeaveDatePicker picker) {
        this.picker = picker;
    }

    public void run() {
        picker.hourChange();
    }
}
