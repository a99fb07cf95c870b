package com.ralsania.ximoqu.ximoqu.action;

import com.hjq.toast.ToastUtils;

/**
 * Action of the image lists and of the dialogs that show them: toasts, and what a picture row
 * reports (a click, a tag, a text), which an implementor may take up.
 */
public interface ImageAdapterCallback {

    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    default void toast(int id) {
        ToastUtils.show(id);
    }

    default void toast(Object object) {
        toast(String.valueOf(object));
    }

    default void showToast(String text) {
        toast(text);
    }

    default void onItemClick(int position) {
    }

    default void onItemTag(Object tag) {
    }

    default void onItemText(CharSequence text) {
    }
}
