// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker panel: the caller's custom layout (setLayoutRes) with a row of wheels below it. It shows
 * either over the activity's content, at the bottom of a dimmed overlay, or, in dialog mode, as the
 * content of its own Dialog.
 */
public abstract class BasePickerView {

    protected final PickerOptions options;
    protected final Context context;
    /** The caller's inflated layout, or null. */
    private View customView;
    /** The custom layout and the wheels, one above the other. */
    private final LinearLayout contentContainer;
    private FrameLayout overlay;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        if (options.layoutRes != 0) {
            customView = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(customView);
            if (options.customListener != null) {
                options.customListener.customLayout(customView);
            }
        }
    }

    /**
     * The wheels for {@code count} columns: the WheelViews the custom layout already holds (in layout
     * order; extra ones are hidden) if it holds enough, else a new row of wheels below the layout.
     */
    protected List<WheelView> provideWheels(int count) {
        List<WheelView> found = new ArrayList<>();
        if (customView != null) {
            collectWheels(customView, found);
        }
        List<WheelView> wheels = new ArrayList<>();
        if (found.size() >= count) {
            for (int i = 0; i < found.size(); i++) {
                if (i < count) {
                    wheels.add(found.get(i));
                } else {
                    found.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            for (WheelView wheel : found) {
                wheel.setVisibility(View.GONE);
            }
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < count; i++) {
                WheelView wheel = new WheelView(context);
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                wheels.add(wheel);
            }
            contentContainer.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (WheelView wheel : wheels) {
            wheel.setCyclic(false);
            wheel.setTextSize(options.textSize);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setAlphaGradient(options.alphaGradient);
        }
        return wheels;
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }

    /** Hands the current choice to the select listener. */
    public abstract void returnData();

    /** Called before showing, to pick up changes in the data the wheels show. */
    protected void onShow() {
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        onShow();
        if (dialog == null) {
            ViewGroup decor = findDecorView();
            if (decor != null) {
                overlay = new FrameLayout(context);
                overlay.setBackgroundColor(0x60000000);
                overlay.setOnClickListener(v -> dismiss());
                detachContent();
                overlay.addView(contentContainer, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                decor.addView(overlay, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return;
            }
            // no activity to attach to: fall back to a dialog
            setDialog(true);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (overlay != null) {
            ViewGroup parent = (ViewGroup) overlay.getParent();
            if (parent != null) {
                parent.removeView(overlay);
            }
            overlay = null;
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return overlay != null && overlay.getParent() != null;
    }

    /**
     * Stand-in addition: switches between showing in its own Dialog (true) and over the activity's
     * content (false), where the library fixes this at build time (builder {@code isDialog}).
     */
    public void setDialog(boolean inDialog) {
        if (inDialog == isDialog()) {
            return;
        }
        dismiss();
        detachContent();
        if (inDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(contentContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            dialog = null;
        }
    }

    public boolean isDialog() {
        return dialog != null;
    }

    /** The Dialog that shows the picker in dialog mode, else null. */
    public Dialog getDialog() {
        return dialog;
    }

    private void detachContent() {
        ViewGroup parent = (ViewGroup) contentContainer.getParent();
        if (parent != null) {
            parent.removeView(contentContainer);
        }
    }

    private ViewGroup findDecorView() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return ((Activity) c).findViewById(android.R.id.content);
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
