/*
 * Shows a non-cancelable consent dialog whose message combines clickable agreement and privacy
 * links with a list of permission explanations. Taps on the two links and on the agree button are
 * forwarded, together with the dialog, to an optional Listener. Rejecting dismisses the dialog and
 * calls exitApp on AppHelper. The listener is read at click time, so setListener can be called
 * after construction.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import app.manager.AppHelper;
import core.ui.base.action.AnimStyles;

public final class ProtocolDialog {
    public static final class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Optional, and every callback site checks it for null. Without it, link taps do nothing
         * and agree only dismisses.
         */
        private Listener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.protocol_dialog);
            setAnimStyle(AnimStyles.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            // Back presses and outside taps cannot dismiss the dialog; only the two buttons
            // handled in onClick close it.
            setCancelable(false);

            AppCompatTextView messageView = findViewById(R.id.m_tv_message);
            messageView.setText(buildAgreementText());
            // LinkMovementMethod lets the ClickableSpans receive taps. The transparent highlight
            // hides the color that would otherwise be drawn behind a tapped link.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setHighlightColor(getColor(R.color.transparent));

            RTextView reject = findViewById(R.id.m_tv_reject);
            RTextView agree = findViewById(R.id.m_tv_agree);
            setOnClickListener(reject, agree);
        }

        // 构建协议内容
        private SpannableStringBuilder buildAgreementText() {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // The span offsets below are character indices into this string. 25 to 31 covers the
            // six characters of the bracketed user-agreement title, and 32 to 38 covers the
            // bracketed privacy-policy title. Any edit before or inside those titles must update
            // the offsets.
            SpannableString agreement = new SpannableString("　　请您在使用青竹书画院 app 前仔细阅读并同意《用户协议》及《隐私政策》，我们将严格按照政策内容使用和保护您的隐私。\n");
            agreement.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onUserAgreementClick(Builder.this.getDialog());
                    }
                }

                // Links are drawn in app_blue_text with no underline, and the second span repeats
                // the same styling.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColor(R.color.app_blue_text));
                    ds.setUnderlineText(false);
                }
            }, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            agreement.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onPrivacyClick(Builder.this.getDialog());
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColor(R.color.app_blue_text));
                    ds.setUnderlineText(false);
                }
            }, 32, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString subIntroduce = new SpannableString("　　在使用过程中会向您申请一些必要权限，请务必授予权限，否则会影响使用！具体使用情况如下：\n");
            SpannableString useInstructionOne = new SpannableString("1. 当保存文件时，会向您申请存储权限\n");
            SpannableString useInstructionTwo = new SpannableString("2. 当老师与学员需要进行电话沟通时，会向您申请电话权限\n");
            SpannableString useInstructionThree = new SpannableString("3. 当老师对作品进行点评时，会向您申请存储权限及录音权限\n");
            SpannableString useInstructionFour = new SpannableString("4. 当上传作品或修改头像时，会向您存储权限及相机权限\n");
            SpannableString useInstructionFive = new SpannableString("5. 在使用服务时,我们将收集你的设备信息、操作日志，发送到第三方服务器,用于数据推送、数据统计和安全风控。\n");
            SpannableString footer = new SpannableString("　　点击\"同意\"开始使用青竹书画院服务。\n");

            // Each section ends with a newline, so appending them in this order puts each one on
            // its own line.
            ssb.append(agreement);
            ssb.append(subIntroduce);
            ssb.append(useInstructionOne);
            ssb.append(useInstructionTwo);
            ssb.append(useInstructionThree);
            ssb.append(useInstructionFour);
            ssb.append(useInstructionFive);
            ssb.append(footer);
            return ssb;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Reject dismisses before calling exitApp. Agree dismisses before notifying the
            // listener, so the listener receives a dialog that has already been dismissed.
            if (v.getId() == R.id.m_tv_reject) {
                dismiss();
                AppHelper.getInstance().exitApp();
            } else if (v.getId() == R.id.m_tv_agree) {
                dismiss();
                if (this.listener != null) {
                    this.listener.onAgree(this.getDialog());
                }
            }
        }
    }
    /**
     * Each callback receives the dialog. The two link callbacks fire while the dialog stays open.
     */
    public interface Listener {
        void onUserAgreementClick(BaseDialog dialog);
        void onPrivacyClick(BaseDialog dialog);
        void onAgree(BaseDialog dialog);
    }
}
