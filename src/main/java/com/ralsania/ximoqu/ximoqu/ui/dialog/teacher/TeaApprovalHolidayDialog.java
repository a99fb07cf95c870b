/*
 * Builds a centered approve-or-reject dialog for a holiday request, showing its time, course,
 * applicant and reason. Construction inflates the layout and wires the radio group and both
 * buttons. bindData then fills the text views, and onClick reports the outcome through
 * ApprovalListener using the decision the radio group last stored. Unlike confirm in the sibling
 * dialogs, confirm here does nothing at all when no listener is set.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.teacher;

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

public class TeaApprovalHolidayDialog {

    public static final class Builder extends BaseDialog.Builder<Builder>
            implements ImageAdapterCallback {
        private final AppCompatTextView timeView;
        private final AppCompatTextView courseNameView;
        private final AppCompatTextView applyReasonView;
        private final AppCompatTextView applicantView;
        private final REditText rejectReasonEdit;
        private ApprovalListener listener;
        /**
         * Starts at 1 (agree); the radio listener switches it between 1 and 2, so it always holds
         * the last checked option.
         */
        private int decision = 1;

        /**
         * Views are looked up once, right after setContentView; bindData and onClick rely on these
         * fields being non-null afterwards.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tea_approval_holiday_dialog);
            setAnimStyle(AnimStyles.ANIM_IOS);
            setGravity(Gravity.CENTER);
            timeView = findViewById(R.id.m_tv_time);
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
            setOnClickListener(confirmBtn, cancelBtn);
            // Picking reject shows the reason row; picking agree hides it but leaves any typed
            // text in place.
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
         * Only four fields are shown, and the time comes from getSsClassTime; returns this so
         * setListener can follow.
         */
        public Builder bindData(LeaveApply leaveApply) {
            timeView.setText(leaveApply.getSsClassTime());
            courseNameView.setText(leaveApply.getLessonName());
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
            // Closes the dialog first and then calls onCancel if a listener exists.
            if (id == R.id.m_tv_cancel) {
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            } else if (id == R.id.m_tv_confirm) {
                // The whole confirm path sits inside this check, so without a listener even the
                // empty-reason toast is skipped.
                if (listener != null) {
                    String reason = EditTextUtils.getText(rejectReasonEdit);
                    // For a reject, an empty field triggers a toast and returns early, leaving the
                    // dialog up for the user to type a reason.
                    if (decision == 2 && StringUtils.isEmpty(reason)) {
                        toast("请填写拒绝理由");
                        return;
                    }
                    // Reason is passed for agree too, and may hold leftover text from an earlier
                    // reject choice.
                    listener.onConfirm(getDialog(), decision, reason);
                }
            }
        }
    }

    // 审批同意/拒绝监听
    public interface ApprovalListener {
        void onConfirm(BaseDialog baseDialog, int decision, String reason);

        /**
         * Default onCancel forwards this listener and the dialog to a static helper; override it
         * to handle cancel directly.
         */
        default void onCancel(BaseDialog baseDialog) { app.ui.dialog.teacher.TeaApprovalHolidayDialogListeners.onCreate(this, baseDialog); }
    }
}
