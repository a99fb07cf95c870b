package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class FreezeDatePicker$3 implements View.OnClickListener {
    final FreezeDatePicker picker;

    FreezeDatePicker$3(FreezeDatePicker picker) {
        this.picker = picker;
    }

    /**
     * Two-step flow: the first press fixes the start time and switches to end selection, the
     * second reports both times.
     */
    public void onClick(View view) {
        if (picker.currentType == 0) {
            picker.tv_title.setText("选择结束时间");
            picker.tv_next.setText("确定");
            picker.currentType = 1;
            // Formatting drops seconds, so the start time is kept at minute precision, e.g.
            // "2020-03-05 14:30".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            picker.mFirstTime = simpleDateFormat.format(picker.selectedCalender.getTime());
            try {
                // Parsing back the formatted text makes startCalendar equal the shown start minute
                // with seconds cleared.
                picker.startCalendar.setTime(simpleDateFormat.parse(picker.mFirstTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Rebuilds the columns after startCalendar changes, then preselects the chosen start
            // as the end default.
            picker.initParameter();
            picker.initTimer();
            picker.setSelectedTime(picker.mFirstTime);
            return;
        }
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        picker.mLastTime = simpleDateFormat2.format(picker.selectedCalender.getTime());
        // With no handler set, the chosen range is dropped but the picker still closes.
        if (picker.handler != null) {
            picker.handler.handle(picker.mFirstTime, picker.mLastTime);
        }
        picker.dismiss();
    }
}
