/*
 * Shows a centered dialog where a teacher approves or rejects a freeze request taken from a
 * LeaveApply. The Builder inflates the layout and keeps its views. bindData fills the read-only
 * fields. The radio group keeps the shared decision field and the reason row in step, and onClick
 * turns confirm or cancel taps into ApprovalListener calls. Set a listener before confirm can be
 * tapped, because that path calls it without a null check.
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
import support.util.text.StringUtils;

public final class TeaApprovalFreezeDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements ImageAdapterCallback {

        private final AppCompatTextView startTimeView;
        private final AppCompatTextView endTimeView;
        private final AppCompatTextView totalCountView;
        private final AppCompatTextView surplusCountView;
        private final AppCompatTextView courseNameView;
        private final AppCompatTextView applyReasonView;
        private final AppCompatTextView applicantView;
        private final REditText rejectReasonEdit;
        private ApprovalListener listener;
        /**
         * 1 means agree and 2 means reject, as set by the radio group; starting at 1 means a
         * confirm tap with no radio change reports agree.
         */
        private int decision = 1;


        /**
         * setContentView must run first because every findViewById below searches that layout; all
         * views are captured here, so bindData can be chained right after construction.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tea_approval_freeze_dialog);
            setAnimStyle(AnimStyles.ANIM_IOS);
            setGravity(Gravity.CENTER);
            startTimeView = findViewById(R.id.m_tv_freeze_start_time);
            endTimeView = findViewById(R.id.m_tv_freeze_end_time);
            totalCountView = findViewById(R.id.m_tv_total_count);
            surplusCountView = findViewById(R.id.m_tv_surplus_count);
            courseNameView = findViewById(R.id.m_tv_course_name);
            applyReasonView = findViewById(R.id.m_tv_apply_reason);
            applicantView = findViewById(R.id.m_tv_applicant);
            RadioGroup radioGroup = findViewById(R.id.m_radio_group);
            AppCompatRadioButton agreeBtn = findViewById(R.id.m_rb_agree);
            AppCompatRadioButton rejectBtn = findViewById(R.id.m_rb_reject);
            LinearLayout rejectReasonLayout = findViewById(R.id.m_layout_reject_reason);
            rejectReasonEdit = findViewById(R.id.m_et_reject_reason);
            RTextView confirmBtn = findViewById(R.id.m_tv_confirm);
            RTextView cancelBtn = findViewById(R.id.m_tv_cancel);
            // Both buttons route to onClick, which tells them apart by view id.
            setOnClickListener(confirmBtn, cancelBtn);
            // Hiding the reason row does not clear its text, so text typed while reject was
            // checked is still read after switching back to agree.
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
         * Copies the request's fields into the views and returns this for chaining; each count
         * gets a unit suffix by concatenation, so a total of 12 shows as 12 followed by that
         * suffix.
         */
        @SuppressLint("SetTextI18n")
        public Builder bindData(LeaveApply leaveApply){
            startTimeView.setText(leaveApply.getFreezeStartTime());
            endTimeView.setText(leaveApply.getFreezeEndTime());
            courseNameView.setText(leaveApply.getLessonName());
            totalCountView.setText(leaveApply.getTotalClassTimes() + "节");
            surplusCountView.setText(leaveApply.getClassTimes() + "节");
            applicantView.setText(leaveApply.getUserName());
            applyReasonView.setText(leaveApply.getApplyReason());
            return this;
        }

        public Builder setListener(ApprovalListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Dismisses before notifying; with no listener the tap just closes the dialog.
            if (id == R.id.m_tv_cancel) {
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            } else if (id == R.id.m_tv_confirm) {
                String reason = EditTextUtils.getText(rejectReasonEdit);
                // A reject with an empty reason stops here with a toast asking for one and keeps
                // the dialog open, while an agree passes whatever the field holds.
                if (decision == 2 && StringUtils.isEmpty(reason)) {
                    toast("请填写拒绝理由");
                    return;
                }
                // Confirm never dismisses; the listener receives the dialog and decides when to
                // close it.
                listener.onConfirm(getDialog(), decision, reason);
            }
        }
    }

    // 审批同意/拒绝监听
    public interface ApprovalListener {
        void onConfirm(BaseDialog baseDialog, int decision, String reason);

        /**
         * The default cancel hands this listener and the dialog to a static helper, so
         * implementers need to supply only onConfirm.
         */
        default void onCancel(BaseDialog baseDialog) { app.ui.dialog.teacher.TeaApprovalFreezeDialogListeners.onCreate(this, baseDialog); }
    }
}
