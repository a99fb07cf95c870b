// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called once with the inflated custom layout of a picker, to bind its own views. */
public interface CustomListener {

    void customLayout(View v);
}
