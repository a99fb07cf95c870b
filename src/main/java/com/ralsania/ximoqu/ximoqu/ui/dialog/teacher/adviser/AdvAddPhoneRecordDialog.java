/*
 * Builds a centred dialog in which the user types a phone record and then confirms or cancels it.
 * The Builder inflates the layout, finds its views and routes the close icon and both buttons to a
 * single onClick. A listener given through setListener receives the outcome: the cancel paths
 * close the dialog before notifying it, while confirm leaves the dialog open and hands over the
 * non-empty text.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.adviser;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import core.ui.base.action.AnimStyles;
import com.ralsania.ximoqu.ximoqu.action.ImageAdapterCallback;

import support.util.view.EditTextUtils;
import support.util.text.StringUtils;

/**
 *    desc   : 顾问保存电话记录
 */
public final class AdvAddPhoneRecordDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements ImageAdapterCallback {

        private final AppCompatImageView cancelIcon;
        private final REditText recordInput;
        private final RTextView confirmButton, cancelButton;

        /**
         * Stays null until setListener is called; the cancel path checks for null before
         * notifying.
         */
        private AddPhoneRecordListener listener;


        public Builder(Context context) {
            super(context);
            setContentView(R.layout.adv_add_phone_record_dialog);
            setAnimStyle(AnimStyles.DIALOG);
            setGravity(Gravity.CENTER);
            cancelIcon = (AppCompatImageView)findViewById(R.id.m_iv_cancel);
            recordInput = (REditText)findViewById(R.id.m_et_record);
            confirmButton = findViewById(R.id.m_tv_confirm);
            cancelButton = findViewById(R.id.m_tv_cancel);
            setOnClickListener(cancelIcon,confirmButton,cancelButton);
        }

        public Builder setListener(AddPhoneRecordListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
           // The close icon and the cancel button act the same; dismiss runs before onCancel, so
           // the listener sees a dialog that is already closing.
           if (view == cancelIcon || view == cancelButton){
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
           }else if (view == confirmButton){
                String recordInfo = EditTextUtils.getText(recordInput);
                // Empty input shows a toast and returns early, so the dialog stays open and the
                // listener is not called.
                if (StringUtils.isEmpty(recordInfo)) {
                    showToast("请填写电话记录");
                    return;
                }
                // The dialog is not dismissed here; the listener gets the dialog handle and
                // decides when to close it.
                listener.onConfirm(getDialog(),recordInfo);
           }
        }
    }
    public interface AddPhoneRecordListener {
        /**
         * The default cancel handler forwards this listener and the dialog to
         * PhoneRecordDialogActions, so implementers need to supply only onConfirm.
         */
        default void onCancel(BaseDialog dialog) { app.ui.dialog.teacher.adviser.actions.PhoneRecordDialogActions.onCancel(this, dialog); }

        void onConfirm(BaseDialog dialog,String recordInfo);
    }
}
