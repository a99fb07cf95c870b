package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

/**
 * Runnable that recomputes the minute column of the leave picker.
 */
class LeaveDatePicker$12 implements Runnable {
    final LeaveDatePicker picker;

    LeaveDatePicker$12(LeaveDatePicker picker) {
        this.picker = picker;
    }

    public void run() {
        picker.minuteChange();
    }
}
