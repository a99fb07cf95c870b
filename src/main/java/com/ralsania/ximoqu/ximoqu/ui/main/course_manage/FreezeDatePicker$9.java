package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

/**
 * Runnable that recomputes the day column of the freeze picker.
 */
class FreezeDatePicker$9 implements Runnable {
    final FreezeDatePicker picker;

    FreezeDatePicker$9(FreezeDatePicker picker) {
        this.picker = picker;
    }

    public void run() {
        picker.dayChange();
    }
}
