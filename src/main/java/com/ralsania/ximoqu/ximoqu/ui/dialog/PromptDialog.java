/*
 * Builds a centred confirm prompt on the same layout and view ids as MessageDialog, but without
 * setters for the button texts, so the buttons keep the layout's text. onClick dismisses first,
 * then calls onConfirm or onCancel on the listener when one is set.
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
 * Prompt before an action: a title, a question, cancel and confirm. Either button dismisses the
 * dialog, then tells the listener.
 */
public final class PromptDialog {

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
            // the same face as MessageDialog
            setContentView(R.layout.message_dialog);
            setAnimStyle(AnimStyles.ANIM_IOS);
            setGravity(Gravity.CENTER);
            titleView = findViewById(R.id.tv_message_title);
            messageView = findViewById(R.id.tv_message_message);
            cancelView = findViewById(R.id.tv_message_cancel);
            confirmView = findViewById(R.id.tv_message_confirm);
            // Only the two buttons send clicks to onClick; the title and message take no clicks.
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
            // Views are matched by identity; with no listener the method has already returned
            // after the dismiss.
            if (view == confirmView) {
                listener.onConfirm(getDialog());
            } else if (view == cancelView) {
                listener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        /**
         * A no-op by default, so callers can implement only onConfirm.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }

    /** The same listener under the name PromptDialogListeners uses. */
    public interface Listener extends OnListener {
    }
}
