/*
 * Builds a centered, scale-animated dialog where a student sees a class's name, teacher, total and
 * remaining lesson counts and types a reason for a class transfer. The setters fill the views and
 * return the builder for chaining, and setListener stores the callback that onClick reports to.
 * Confirm hands the typed reason to the listener, while cancel closes the dialog first and then
 * notifies the listener.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.action.ImageAdapterCallback;
import app.school.client.core.aop.SingleClick;

import core.ui.base.action.AnimStyles;

public  class StuApplyTransferClassDialog {

    /**
     * Callback for the two buttons; implementers only have to supply onConfirm, because onCancel
     * already has a default body.
     */
    public interface ApplyTransferListener {

        default void onCancel(BaseDialog dialog) { app.ui.dialog.student.StuApplyTransferClassDialogListeners.onCreate(this, dialog); }

        /**
         * reason is whatever the edit box holds at the moment of the tap, possibly an empty
         * string, since onClick does not check it.
         */
        void onConfirm(BaseDialog dialog, String reason);

    }

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements ImageAdapterCallback {

        private final AppCompatTextView classNameView;

        private final AppCompatTextView teacherNameView;

        private final AppCompatTextView totalCountView;

        private final AppCompatTextView surplusCountView;

        private final REditText reasonEdit;

        /**
         * setContentView has to run before the findViewById calls, because they resolve against
         * that layout; the cancel image and confirm button are then routed to this builder's
         * onClick.
         */
        public Builder(Context context) {
            super(context);

            setContentView(R.layout.stu_apply_transfer_class_dialog);
            setAnimStyle(AnimStyles.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            AppCompatImageView cancelImage = findViewById(R.id.m_iv_cancel);
            classNameView = findViewById(R.id.m_tv_class_name);
            teacherNameView = findViewById(R.id.m_tv_teacher_name);
            totalCountView = findViewById(R.id.m_tv_total_count);
            surplusCountView = findViewById(R.id.m_tv_surplus_count);
            reasonEdit = findViewById(R.id.m_et_reason);
            RTextView confirmButton = findViewById(R.id.m_tv_confirm);

            setOnClickListener(cancelImage, confirmButton);
        }

        public Builder setClassName(String className){
            classNameView.setText(className);
            return this;
        }
        public Builder setTeacherName(String teacherName){
            teacherNameView.setText(teacherName);
            return this;
        }

        @SuppressLint("SetTextI18n")
        public Builder setTotalCount(int totalCount){
            // Appends the lesson unit to the number, so 12 shows as "12节"; there is no range
            // check, so 0 or a negative count is displayed as given.
            totalCountView.setText(totalCount+"节");
            return this;
        }

        @SuppressLint("SetTextI18n")
        public Builder setSurplusCount(int surplusCount){
            surplusCountView.setText(surplusCount+"节");
            return this;
        }

        /**
         * Stays null until setListener is called; both branches of onClick check for null, so
         * without a listener cancel still closes the dialog and confirm does nothing.
         */
        private ApplyTransferListener listener;

        public Builder setListener (ApplyTransferListener listener ) {
            this.listener = listener;
            return this;
        }


        // Repeated taps within the annotation's interval are ignored
        @SingleClick
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Unlike the cancel branch, dismiss() is not called on confirm. Anything that should follow
            // confirm is up to the listener.
            if (id == R.id.m_tv_confirm) {
                if (listener != null) {
                    listener.onConfirm(getDialog(), reasonEdit.getText().toString());
                }
            } else if (id == R.id.m_iv_cancel) {

                // dismiss() runs before onCancel, so the listener is called after it.
                dismiss();

                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            }
        }

    }

}
