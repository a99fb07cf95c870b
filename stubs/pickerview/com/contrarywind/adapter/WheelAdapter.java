// Stand-in for Android-PickerView 4.1.9 (com.contrarywind wheelview), which no registry serves.
package com.contrarywind.adapter;

/** The items a {@link com.contrarywind.view.WheelView} shows. */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    /** Position of the item, or -1. */
    int indexOf(T item);
}
