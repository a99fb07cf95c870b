// Stand-in for Android-PickerView 4.1.9 (com.contrarywind wheelview), which no registry serves.
package com.contrarywind.listener;

/** Told the position a wheel settled on after the user scrolled it. */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
