/*
 * Shows a centered dialog announcing a teacher's monthly report. Its confirm button closes the
 * dialog and opens TeaMonthReportActivity; its close icon only closes it. The caller fills in the
 * message with setReportText. There is no listener, so onClick handles navigation on its own.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaMonthReportActivity;

import core.ui.base.action.AnimStyles;

public final class TeaMonthReportDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private final AppCompatTextView nameView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tea_month_report_dialog);
            setAnimStyle(AnimStyles.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            nameView = findViewById(R.id.m_tv_name);
            RTextView confirmView = findViewById(R.id.m_tv_confirm);
            AppCompatImageView closeView = findViewById(R.id.m_iv_close);

            setOnClickListener(confirmView, closeView);
        }

        /**
         * Builds a two-line message: the name with the teacher suffix, a line break, then the
         * month followed by the report phrase. For name 李 and month 5 the text is 李老师, a newline,
         * then 5月月报来了. A null month is concatenated as the text null.
         */
        @SuppressLint("SetTextI18n")
        public Builder setReportText(String name, Integer month){
            nameView.setText(name + "老师" + "\n" + month + "月月报来了");
            return this;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.m_tv_confirm){
                // Dismisses first, then opens the report screen through the builder's
                // startActivity helper.
                dismiss();
                startActivity(TeaMonthReportActivity.class);
            }
            else if (viewId == R.id.m_iv_close){
                dismiss();
            }
        }
    }
}
