/*
 * Imitates the template's base dialog. The dialog passes its one platform dismiss callback on to
 * its own listener list, going over a copy so a listener may remove itself. It tracks a lifecycle
 * of CREATED, then RESUMED on start and DESTROYED on stop, with a fresh one on the next start.
 * Builder gathers the content view, size, gravity, animation and cancel flags, and create()
 * applies them to a new dialog with a transparent window background. show() creates only when no
 * dialog exists yet, so setters called later change nothing until create() runs again.
 */
package com.hjq.base;

import android.content.Context;
import android.os.Bundle;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.hjq.base.action.ActivityAction;
import com.hjq.base.action.ClickAction;
import com.hjq.base.action.HandlerAction;
import com.hjq.base.action.KeyboardAction;
import com.hjq.base.action.ResourcesAction;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the base module of the com.hjq Android project template (com.hjq.base), which no registry serves. */
public class BaseDialog extends AppCompatDialog
        implements LifecycleOwner, ActivityAction, ResourcesAction, HandlerAction {

    private final List<OnDismissListener> dismissListeners = new ArrayList<>();
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public BaseDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setOnDismissListener(d -> {
            for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
                listener.onDismiss(BaseDialog.this);
            }
        });
    }

    /** CREATED once created, RESUMED while shown, DESTROYED once dismissed (a new lifecycle if shown again). */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycle = new LifecycleRegistry(this);
        }
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    public void removeOnDismissListener(OnDismissListener listener) {
        dismissListeners.remove(listener);
    }

    public interface OnDismissListener {

        void onDismiss(BaseDialog dialog);
    }

    /** Builds, shows and dismisses one dialog over a content layout. */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>>
            implements ActivityAction, ResourcesAction, ClickAction, KeyboardAction {

        private final Context context;
        private BaseDialog dialog;
        private View contentView;
        private int animStyle = -1;
        private int gravity = Gravity.NO_GRAVITY;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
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

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            if (dialog != null) {
                dialog.addOnDismissListener(listener);
            } else {
                dismissListeners.add(listener);
            }
            return (B) this;
        }

        @Override
        public <V extends View> V findViewById(int id) {
            return (V) contentView.findViewById(id);
        }

        public BaseDialog create() {
            if (contentView == null) {
                throw new IllegalArgumentException("the dialog has no content view");
            }
            dialog = new BaseDialog(context);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            for (OnDismissListener listener : dismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.height = height;
                params.gravity = gravity;
                if (animStyle != -1) {
                    params.windowAnimations = animStyle;
                }
                window.setAttributes(params);
            }
            return dialog;
        }

        public BaseDialog show() {
            if (dialog == null) {
                create();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /** The dialog made by create() or show(), else null. */
        public BaseDialog getDialog() {
            return dialog;
        }

        public boolean post(Runnable r) {
            return contentView.post(r);
        }

        public boolean postDelayed(Runnable r, long delayMillis) {
            return contentView.postDelayed(r, delayMillis);
        }
    }
}
