package com.ralsania.ximoqu.ximoqu.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.R;

import core.ui.base.action.AnimStyles;

/**
 * One line of text to type: a title, the field (pre-filled by setContent), cancel and confirm.
 * Either button dismisses the dialog; confirm hands the typed text to the listener.
 */
public final class InputDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView titleView;
        private final EditText inputView;
        private final TextView cancelView;
        private final TextView confirmView;

        private OnInputListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.input_dialog);
            setAnimStyle(AnimStyles.ANIM_IOS);
            setGravity(Gravity.CENTER);
            titleView = findViewById(R.id.tv_input_title);
            inputView = findViewById(R.id.et_input_message);
            cancelView = findViewById(R.id.tv_input_cancel);
            confirmView = findViewById(R.id.tv_input_confirm);
            setOnClickListener(cancelView, confirmView);
            // the keyboard comes up once the dialog is on screen
            postDelayed(() -> showKeyboard(inputView), 300);
        }

        public Builder setTitle(CharSequence title) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        /** The text the field starts with. */
        public Builder setContent(CharSequence text) {
            inputView.setText(text);
            if (text != null) {
                inputView.setSelection(inputView.getText().length());
            }
            return this;
        }

        public Builder setListener(OnInputListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            hideKeyboard(inputView);
            dismiss();
            if (listener == null) {
                return;
            }
            if (view == confirmView) {
                listener.onConfirm(getDialog(), inputView.getText().toString());
            } else if (view == cancelView) {
                listener.onCancel(getDialog());
            }
        }
    }

    public interface OnInputListener {

        void onConfirm(BaseDialog dialog, String content);

        default void onCancel(BaseDialog dialog) {
        }
    }

    /** The same listener under the name InputDialogListeners uses. */
    public interface Listener extends OnInputListener {
    }
}
