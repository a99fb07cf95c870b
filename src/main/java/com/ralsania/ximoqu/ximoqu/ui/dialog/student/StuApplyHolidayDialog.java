/*
 * Shows a leave request dialog that displays a lesson's time, course and teacher supplied by the
 * caller, collects a reason, and reports confirm or cancel to a HolidayListener. The setters write
 * straight into the views looked up in the constructor, so they can be chained in any order.
 * Confirm hands over only the reason text.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.student;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import core.ui.base.action.AnimStyles;

/**
 *    desc   : 申请请假对话框
 */
public final class StuApplyHolidayDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        //时间
        private final AppCompatTextView timeView;

        //课程
        private final AppCompatTextView courseNameView;

        //老师
        private final AppCompatTextView teacherNameView;

        //原因
        private final REditText reasonInput;

        //回调
        @Nullable
        private HolidayListener listener;

        /**
         * Only cancel and confirm get click handling; the time, course and teacher views are
         * display-only.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.stu_apply_holiday_dialog);
            setAnimStyle(AnimStyles.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            AppCompatImageView cancelView = findViewById(R.id.m_iv_cancel);
            timeView = findViewById(R.id.m_tv_time);
            courseNameView = findViewById(R.id.m_tv_course_name);
            teacherNameView = findViewById(R.id.m_tv_teacher_name);
            reasonInput = findViewById(R.id.m_et_reason);
            RTextView confirmView = findViewById(R.id.m_tv_confirm);

            setOnClickListener(cancelView, confirmView);
        }

        @Override
        public void onClick(View v) {

            int viewId = v.getId();

            if (viewId == R.id.m_iv_cancel) {
                // 取消
                dismiss();
                // Cancel always dismisses, even without a listener, and the listener is told
                // afterwards.
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            } else if (viewId == R.id.m_tv_confirm) {
                // Unlike cancel, confirm does not call dismiss() before notifying the listener.
                if (listener != null) {
                    // The reason goes through as typed, possibly empty, with no check here.
                    listener.onConfirm(getDialog(), reasonInput.getText().toString());
                }
            }
        }

        /**
         * 设置时间
         */
        public Builder setTime(String time) {

            // Shown exactly as given, so the caller must format the time.
            timeView.setText(time);
            return this;
        }

        /**
         * 设置课程
         */
        public Builder setCourseName(String courseName) {

            courseNameView.setText(courseName);
            return this;
        }

        /**
         * 设置老师
         */
        public Builder setTeacherName(String teacherName) {

            teacherNameView.setText(teacherName);
            return this;
        }

        /**
         * With no listener, confirm does nothing and cancel only dismisses.
         */
        public Builder setListener(HolidayListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * 回调接口
     */
    public interface HolidayListener {

        /**
         * 点击确定按钮
         */
        void onConfirm(BaseDialog dialog, String reason);

        /**
         * 点击取消按钮
         */
        default void onCancel(BaseDialog dialog) { app.ui.dialog.student.StuApplyHolidayDialogListeners.onCreate(this, dialog); }
    }
}
