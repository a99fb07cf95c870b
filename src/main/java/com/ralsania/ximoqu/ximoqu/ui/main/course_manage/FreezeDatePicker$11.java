package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

/**
 * Runnable that recomputes the minute column of the freeze picker.
 */
class FreezeDatePicker$11 implements Runnable {
    final FreezeDatePicker picker;

    FreezeDatePicker$11(FreezeDatePicker picker) {
        this.picker = picker;
    }

    public void run() {
        picker.minuteChange();
    }
}
