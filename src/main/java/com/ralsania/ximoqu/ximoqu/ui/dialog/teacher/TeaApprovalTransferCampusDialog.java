/*
 * Displays a centered dialog for approving or rejecting a campus transfer, showing the current
 * campus, the target campus, the applicant and the stated reason. The Builder captures its views
 * at construction, and bindData fills them from a LeaveApply. The radio group keeps decision and
 * the reason row's visibility together. onClick either dismisses and reports cancel, or checks
 * that a reject has a reason before passing the decision to ApprovalListener.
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

public final class TeaApprovalTransferCampusDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements ImageAdapterCallback {
        private final AppCompatTextView campusNameView;
        private final AppCompatTextView transferCampusView;
        private final AppCompatTextView applyReasonView;
        private final AppCompatTextView applicantView;
        private final REditText rejectReasonEdit;
        private ApprovalListener listener;
        /**
         * 1 stands for agree and 2 for reject; the initial 1 matches a layout where agree needs no
         * user action.
         */
        private int decision = 1;

        /**
         * Layout inflation precedes all lookups; afterwards every view the Builder uses is held in
         * a field or captured by the radio listener.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tea_approval_transfer_campus_dialog);
            setAnimStyle(AnimStyles.ANIM_IOS);
            setGravity(Gravity.CENTER);
            campusNameView = findViewById(R.id.m_tv_campus_name);
            transferCampusView = findViewById(R.id.m_tv_transfer_campus);
            applyReasonView = findViewById(R.id.m_tv_apply_reason);
            applicantView = findViewById(R.id.m_tv_applicant);
            RadioGroup radioGroup = findViewById(R.id.m_radio_group);
            AppCompatRadioButton agreeBtn = findViewById(R.id.m_rb_agree);
            AppCompatRadioButton rejectBtn = findViewById(R.id.m_rb_reject);
            LinearLayout rejectReasonLayout = findViewById(R.id.m_layout_reject_reason);
            rejectReasonEdit = findViewById(R.id.m_et_reject_reason);
            RTextView confirmBtn = findViewById(R.id.m_tv_confirm);
            RTextView cancelBtn = findViewById(R.id.m_tv_cancel);
            setOnClickListener(confirmBtn, cancelBtn);
            // Switching to reject sets 2 and reveals the reason row; switching to agree sets 1 and
            // hides it without clearing it.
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
         * getOldCampusName feeds the current campus view and getCampusName the destination;
         * returns this for chaining.
         */
        @SuppressLint("SetTextI18n")
        public Builder bindData(LeaveApply leaveApply) {
            campusNameView.setText(leaveApply.getOldCampusName());
            transferCampusView.setText(leaveApply.getCampusName());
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
            // Dismissal happens before the optional onCancel callback.
            if (id == R.id.m_tv_cancel) {
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            } else if (id == R.id.m_tv_confirm) {
                // The reason field is read whatever the decision, so an agree can carry text
                // entered while reject was selected.
                String reason = EditTextUtils.getText(rejectReasonEdit);
                // Empty reason on a reject gives a toast and an early return; the dialog remains
                // for another try.
                if (decision == 2 && StringUtils.isEmpty(reason)) {
                    toast("请填写拒绝理由");
                    return;
                }
                // The dialog is not closed here; the listener gets it through getDialog and closes
                // it when ready.
                listener.onConfirm(getDialog(), decision, reason);
            }
        }
    }

    // 审批同意/拒绝监听
    public interface ApprovalListener {
        void onConfirm(BaseDialog baseDialog, int decision, String reason);

        /**
         * The default cancel passes this listener and the dialog to a static helper, leaving
         * onConfirm as the only required method.
         */
        default void onCancel(BaseDialog baseDialog) { app.ui.dialog.teacher.TeaApprovalTransferCampusDialogListeners.onCreate(this, baseDialog); }
    }
}
