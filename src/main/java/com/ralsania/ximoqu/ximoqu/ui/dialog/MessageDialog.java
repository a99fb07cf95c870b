/*
 * Builds a centred two-button dialog from message_dialog and reports which button was pressed. The
 * setters fill the views and return the Builder for chaining. onClick dismisses first and then
 * calls onConfirm or onCancel on the listener, if one is set. The other interfaces add nothing to
 * OnListener, so an instance of any of them can be passed to setListener.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.R;

import core.ui.base.action.AnimStyles;

/**
 * Confirm dialog: an optional title, a message, a cancel and a confirm button. An empty cancel
 * text hides the cancel button. Either button dismisses the dialog, then tells the listener.
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView titleView;
        private final TextView messageView;
        private final TextView cancelView;
        private final TextView confirmView;

        /**
         * Null is allowed; the buttons then only dismiss.
         */
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.message_dialog);
            setAnimStyle(AnimStyles.ANIM_IOS);
            setGravity(Gravity.CENTER);
            titleView = findViewById(R.id.tv_message_title);
            messageView = findViewById(R.id.tv_message_message);
            cancelView = findViewById(R.id.tv_message_cancel);
            confirmView = findViewById(R.id.tv_message_confirm);
            // Only the two buttons send clicks to onClick.
            setOnClickListener(cancelView, confirmView);
        }

        public Builder setTitle(CharSequence title) {
            titleView.setText(title);
            // An empty or null title hides the title view.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            messageView.setText(message);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        /**
         * Alias of setConfirm for callers that use this name.
         */
        public Builder setConfirmText(CharSequence text) {
            return setConfirm(text);
        }

        /** An empty or null text hides the cancel button. */
        public Builder setCancel(CharSequence text) {
            cancelView.setText(text);
            cancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Alias of setCancel, so an empty text here also hides the button.
         */
        public Builder setCancelText(CharSequence text) {
            return setCancel(text);
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            dismiss();
            if (listener == null) {
                return;
            }
            // Views are matched by identity against the two stored buttons.
            if (view == confirmView) {
                listener.onConfirm(getDialog());
            } else if (view == cancelView) {
                listener.onCancel(getDialog());
            }
        }
    }

    /** Told which button closed the dialog. */
    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        /**
         * A no-op by default, so a listener that only needs confirm implements a single method.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }

    /* The same listener under the other names the screens use. */

    public interface Listener extends OnListener {
    }

    public interface ConfirmListener extends OnListener {
    }

    public interface DialogListener extends OnListener {
    }

    public interface OnConfirmListener extends OnListener {
    }

    public interface OnDialogListener extends OnListener {
    }

    public interface OnDialogButtonListener extends OnListener {
    }
}
