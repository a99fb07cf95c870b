// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the date chosen on a time picker. */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
