/*
 * Shows a centered dialog where a teacher approves or rejects a class transfer, listing the class,
 * total and remaining lesson counts, the applicant and the reason. Views are captured once when
 * the Builder is built, and bindData fills them from a LeaveApply. The radio group writes decision
 * and toggles the reason row. onClick closes on cancel, and on confirm requires a non-empty reason
 * for a reject before calling ApprovalListener.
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

public final class TeaApprovalTransferClassDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements ImageAdapterCallback {

        private final AppCompatTextView totalCountView;
        private final AppCompatTextView surplusCountView;
        private final AppCompatTextView classNameView;
        private final AppCompatTextView applyReasonView;
        private final AppCompatTextView applicantView;
        private final REditText rejectReasonEdit;
        private ApprovalListener listener;
        /**
         * Holds the current choice, 1 for agree or 2 for reject; it begins at 1, so confirming
         * straight away reports agree.
         */
        private int decision = 1;


        /**
         * All lookups depend on the layout set just before them; after construction the Builder is
         * ready for bindData.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tea_approval_transfer_class_dialog);
            setAnimStyle(AnimStyles.ANIM_IOS);
            setGravity(Gravity.CENTER);
            totalCountView = findViewById(R.id.m_tv_total_count);
            surplusCountView = findViewById(R.id.m_tv_surplus_count);
            classNameView = findViewById(R.id.m_tv_class_name);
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
            // The listener is the only writer of decision; it also shows the reason row for reject
            // and hides it for agree, leaving its text untouched.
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
         * Fills the views from the request and returns this; both counts are joined with a unit
         * suffix, so 8 remaining lessons display as 8 plus that suffix.
         */
        @SuppressLint("SetTextI18n")
        public Builder bindData(LeaveApply leaveApply) {
            classNameView.setText(leaveApply.getClassName());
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
            // Cancel dismisses, then informs the listener if one was set.
            if (id == R.id.m_tv_cancel) {
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            } else if (id == R.id.m_tv_confirm) {
                // Taken for both outcomes; text typed during an earlier reject selection survives
                // a switch back to agree.
                String reason = EditTextUtils.getText(rejectReasonEdit);
                // A reject with an empty field shows a toast prompting for a reason and returns,
                // so the listener is not called and the dialog stays visible.
                if (decision == 2 && StringUtils.isEmpty(reason)) {
                    toast("请填写拒绝理由");
                    return;
                }
                // Nothing here dismisses; the listener receives the dialog to close once it has
                // handled the decision.
                listener.onConfirm(getDialog(), decision, reason);
            }
        }
    }

    // 审批同意/拒绝监听
    public interface ApprovalListener {
        void onConfirm(BaseDialog baseDialog, int decision, String reason);

        /**
         * Unless overridden, cancel goes to a static helper along with this listener and the
         * dialog.
         */
        default void onCancel(BaseDialog baseDialog) { app.ui.dialog.teacher.TeaApprovalTransferClassDialogListeners.onCreate(this, baseDialog); }
    }
}
