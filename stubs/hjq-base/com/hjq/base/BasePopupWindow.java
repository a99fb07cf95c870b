package com.hjq.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.hjq.base.action.ActivityAction;
import com.hjq.base.action.ClickAction;
import com.hjq.base.action.KeyboardAction;
import com.hjq.base.action.ResourcesAction;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the base module of the com.hjq Android project template (com.hjq.base), which no registry serves. */
public class BasePopupWindow extends PopupWindow implements ActivityAction, ResourcesAction {

    private final Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** Told when the popup shows. */
    public interface OnShowListener {

        void onShow(BasePopupWindow popupWindow);
    }

    /** Told when the popup is dismissed. */
    public interface OnDismissListener {

        void onDismiss(BasePopupWindow popupWindow);
    }

    /** Builds and shows one popup over a content layout. */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>>
            implements ActivityAction, ResourcesAction, ClickAction, KeyboardAction {

        private final Context context;
        private BasePopupWindow popupWindow;
        private View contentView;
        private int animStyle = -1;
        private int gravity = Gravity.NO_GRAVITY;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int xOffset;
        private int yOffset;
        private boolean outsideTouchable = true;
        private boolean touchable = true;
        private boolean focusable = true;
        private final List<OnShowListener> showListeners = new ArrayList<>();
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        public B setContentView(int layoutId) {
            return setContentView(LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            contentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                width = params.width;
                height = params.height;
            }
            return (B) this;
        }

        public View getContentView() {
            return contentView;
        }

        public B setAnimStyle(int style) {
            animStyle = style;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public B setHeight(int height) {
            this.height = height;
            return (B) this;
        }

        public B setXOffset(int offset) {
            xOffset = offset;
            return (B) this;
        }

        public B setYOffset(int offset) {
            yOffset = offset;
            return (B) this;
        }

        public B setOutsideTouchable(boolean touchable) {
            outsideTouchable = touchable;
            return (B) this;
        }

        /** Whether the popup takes touches at all. */
        public B setTouchable(boolean touchable) {
            this.touchable = touchable;
            return (B) this;
        }

        /** Whether the popup takes focus (and the keyboard) from the window below. */
        public B setFocusable(boolean focusable) {
            this.focusable = focusable;
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            showListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            dismissListeners.add(listener);
            return (B) this;
        }

        @Override
        public <V extends View> V findViewById(int id) {
            return (V) contentView.findViewById(id);
        }

        /**
         * create() goes ahead here with a null content view, unlike the builder in com.hjq.base,
         * which throws an IllegalArgumentException when setContentView was not called first.
         */
        public BasePopupWindow create() {
            popupWindow = new BasePopupWindow(context);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            popupWindow.setFocusable(focusable);
            popupWindow.setTouchable(touchable);
            popupWindow.setOutsideTouchable(outsideTouchable);
            final BasePopupWindow window = popupWindow;
            popupWindow.setOnDismissListener(() -> {
                for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
                    listener.onDismiss(window);
                }
            });
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (animStyle != -1) {
                popupWindow.setAnimationStyle(animStyle);
            }
            return popupWindow;
        }

        /** Shows the popup below the anchor. */
        public BasePopupWindow showAsDropDown(View anchor) {
            if (popupWindow == null) {
                create();
            }
            popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity);
            notifyShow();
            return popupWindow;
        }

        /** Shows the popup in the anchor's window at the gravity. */
        public BasePopupWindow showAtLocation(View parent) {
            if (popupWindow == null) {
                create();
            }
            popupWindow.showAtLocation(parent, gravity, xOffset, yOffset);
            notifyShow();
            return popupWindow;
        }

        private void notifyShow() {
            for (OnShowListener listener : new ArrayList<>(showListeners)) {
                listener.onShow(popupWindow);
            }
        }

        public boolean isShowing() {
            return popupWindow != null && popupWindow.isShowing();
        }

        public void dismiss() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }

        public BasePopupWindow getPopupWindow() {
            return popupWindow;
        }
    }
}
