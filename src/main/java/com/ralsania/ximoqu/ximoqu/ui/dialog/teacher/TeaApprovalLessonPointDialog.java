/*
 * Presents a centered dialog where a teacher accepts or rejects a lesson point request, showing
 * teacher, student, time and subject. The Builder sets up the layout and views once. bindData
 * copies values from a LeaveApply, and the radio group updates decision and the reason row. On
 * confirm the listener gets the decision and the reason text, with no check on that text, so a
 * reject may arrive with an empty reason.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import core.ui.base.action.AnimStyles;
import com.ralsania.ximoqu.ximoqu.action.ImageAdapterCallback;
import app.data.dashboard.LeaveApply;

import support.util.view.EditTextUtils;

public final class TeaApprovalLessonPointDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements ImageAdapterCallback {

        private final AppCompatTextView teacherView;
        private final AppCompatTextView studentView;
        private final AppCompatTextView timeView;
        private final AppCompatTextView courseNameView; // 科目名称
        private final REditText rejectReasonEdit;
        private ApprovalListener listener;
        /**
         * Defaults to 1 so an untouched radio group reports agree; only the radio listener below
         * changes it.
         */
        private int decision = 1;


        /**
         * Inflating the layout comes first so the findViewById lookups that follow resolve; the
         * agree and reject buttons are looked up but only the group's listener is used.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tea_approval_lesson_point_dialog);
            setAnimStyle(AnimStyles.ANIM_IOS);
            setGravity(Gravity.CENTER);
            teacherView = findViewById(R.id.m_tv_teacher);
            studentView = findViewById(R.id.m_tv_student);
            timeView = findViewById(R.id.m_tv_time);
            courseNameView = findViewById(R.id.m_tv_course_name);
            RadioGroup radioGroup = findViewById(R.id.m_radio_group);
            AppCompatRadioButton agreeBtn = findViewById(R.id.m_rb_agree);
            AppCompatRadioButton rejectBtn = findViewById(R.id.m_rb_reject);
            LinearLayout rejectReasonLayout = findViewById(R.id.m_layout_reject_reason);
            rejectReasonEdit = findViewById(R.id.m_et_reject_reason);
            RTextView confirmBtn = findViewById(R.id.m_tv_confirm);
            RTextView cancelBtn = findViewById(R.id.m_tv_cancel);
            // Registers both buttons so their taps reach onClick.
            setOnClickListener(confirmBtn, cancelBtn);
            // Reject sets decision to 2 and shows the reason field; agree hides it.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.m_rb_agree) {
                        decision = 1;
                        rejectReasonLayout.setVisibility(View.GONE);
                    } else if (checkedId == R.id.m_rb_reject) {
                        decision = 2;
                        rejectReasonLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        /**
         * The time view shows getSlName and the subject view shows getSgName; applicant and reason
         * are not displayed by this dialog.
         */
        @SuppressLint("SetTextI18n")
        public Builder bindData(LeaveApply leaveApply) {
            teacherView.setText(leaveApply.getTeacherName());
            studentView.setText(leaveApply.getStudentName());
            timeView.setText(leaveApply.getSlName());
            courseNameView.setText(leaveApply.getSgName());
            return this;
        }

        public Builder setListener(ApprovalListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Cancel dismisses, then notifies a listener if present.
            if (id == R.id.m_tv_cancel) {
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            } else if (id == R.id.m_tv_confirm) {
                // Reads the field for either decision; because the reason row is only hidden when
                // agree is picked, earlier text can still come through.
                String reason = EditTextUtils.getText(rejectReasonEdit);
                // No emptiness check precedes this call and the dialog stays open, so the listener
                // must validate a reject and close the dialog itself.
                listener.onConfirm(getDialog(), decision, reason);
            }
        }
    }

    // 审批同意/拒绝监听
    public interface ApprovalListener {
        void onConfirm(BaseDialog baseDialog, int decision, String reason);

        /**
         * Cancel by default delegates to a static helper with this listener and the dialog, so
         * only onConfirm needs an implementation.
         */
        default void onCancel(BaseDialog baseDialog) { app.ui.dialog.teacher.TeaApprovalLessonPointDialogListeners.onCreate(this, baseDialog); }
    }
}
