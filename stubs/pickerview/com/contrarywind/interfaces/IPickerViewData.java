package com.contrarywind.interfaces;

/** Stand-in for Android-PickerView's item interface (com.contrarywind), which no registry serves. */
public interface IPickerViewData {

    /** The text a picker wheel shows for this item. */
    String getPickerViewText();
}
