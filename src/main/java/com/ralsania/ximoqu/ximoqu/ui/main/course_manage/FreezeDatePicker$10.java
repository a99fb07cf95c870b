package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

/**
 * Runnable that recomputes the day column of the freeze picker.
 */
class FreezeDatePicker$10 implements Runnable {
    final FreezeDatePicker picker;

    FreezeDatePicker$10(FreezeDatePicker picker) {
        this.picker = picker;
    }

    public void run() {
        picker.hourChange();
    }
}
