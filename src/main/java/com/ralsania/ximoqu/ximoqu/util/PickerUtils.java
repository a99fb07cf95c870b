package com.ralsania.ximoqu.ximoqu.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.ralsania.ximoqu.ximoqu.R;

/**
 * The common parts of the app's pickers.
 * <p>
 * The picker layouts (R.layout.picker_options_common, picker_options_can_not_selected,
 * picker_time_common, picker_time_can_not_selected) hold a header with a title
 * (R.id.m_tv_title), a left button (R.id.m_tv_cancel: "cancel", or "clear" in the
 * can_not_selected layouts) and a right button (R.id.m_tv_confirm). The picker puts its wheels
 * below the header.
 * <p>
 * Callers name the two helpers in many ways; every name below is one of the two.
 */
public final class PickerUtils {

    private PickerUtils() {
    }

    // ---- the header of a picker layout

    /**
     * Sets the title of a picker layout and the actions of its two buttons. Views the layout lacks
     * are skipped.
     *
     * @param layout    the custom layout the picker hands to its CustomListener
     * @param onCancel  the left button: dismisses, or clears the filter in the can_not_selected layouts
     * @param onConfirm the right button: usually returnData() then dismiss()
     */
    public static void initCustomLayout(View layout, String title,
                                        View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        TextView titleView = layout.findViewById(R.id.m_tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View cancelView = layout.findViewById(R.id.m_tv_cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(onCancel);
        }
        View confirmView = layout.findViewById(R.id.m_tv_confirm);
        if (confirmView != null) {
            confirmView.setOnClickListener(onConfirm);
        }
    }

    public static void setupLayout(View layout, String title, View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        initCustomLayout(layout, title, onCancel, onConfirm);
    }

    public static void bindCustomLayout(View layout, String title, View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        initCustomLayout(layout, title, onCancel, onConfirm);
    }

    public static void setupCustomLayout(View layout, String title, View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        initCustomLayout(layout, title, onCancel, onConfirm);
    }

    public static void initLayout(View layout, String title, View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        initCustomLayout(layout, title, onCancel, onConfirm);
    }

    public static void bindPickerLayout(View layout, String title, View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        initCustomLayout(layout, title, onCancel, onConfirm);
    }

    public static void setupPickerLayout(View layout, String title, View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        initCustomLayout(layout, title, onCancel, onConfirm);
    }

    public static void initHeader(View layout, String title, View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        initCustomLayout(layout, title, onCancel, onConfirm);
    }

    public static void initPickerHeader(View layout, String title, View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        initCustomLayout(layout, title, onCancel, onConfirm);
    }

    public static void initTitleBar(View layout, String title, View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        initCustomLayout(layout, title, onCancel, onConfirm);
    }

    public static void setupTitleBar(View layout, String title, View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        initCustomLayout(layout, title, onCancel, onConfirm);
    }

    public static void setupToolbar(View layout, String title, View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        initCustomLayout(layout, title, onCancel, onConfirm);
    }

    /** For the can_not_selected layouts, whose left button clears the filter. */
    public static void initClearableLayout(View layout, String title, View.OnClickListener onClear, View.OnClickListener onConfirm) {
        initCustomLayout(layout, title, onClear, onConfirm);
    }

    public static void setupClearableLayout(View layout, String title, View.OnClickListener onClear, View.OnClickListener onConfirm) {
        initCustomLayout(layout, title, onClear, onConfirm);
    }

    // ---- the look of a built picker

    /**
     * Shows a built picker as the app's pickers look: a dialog at the bottom of the screen, full
     * width over a dimmed background, closed by a touch outside. In a dialog it also shows above
     * other dialogs, which a picker over the activity's content would not. It does not show it.
     */
    public static void initPicker(BasePickerView picker) {
        picker.setDialog(true);
        Dialog dialog = picker.getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0.3f);
        }
    }

    public static void initDialog(BasePickerView picker) {
        initPicker(picker);
    }

    public static void initPickerDialog(BasePickerView picker) {
        initPicker(picker);
    }

    public static void setupPicker(BasePickerView picker) {
        initPicker(picker);
    }

    public static void setupDialog(BasePickerView picker) {
        initPicker(picker);
    }

    public static void applyStyle(BasePickerView picker) {
        initPicker(picker);
    }

    public static void applyDialogStyle(BasePickerView picker) {
        initPicker(picker);
    }

    public static void applyPickerStyle(BasePickerView picker) {
        initPicker(picker);
    }

    public static void attachPicker(BasePickerView picker) {
        initPicker(picker);
    }

    public static void configurePicker(BasePickerView picker) {
        initPicker(picker);
    }

    /** Styles only, like initPicker; the caller shows the picker itself. */
    public static void show(BasePickerView picker) {
        initPicker(picker);
    }
}
