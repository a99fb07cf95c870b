/*
 * Shows a centered notice that a student's monthly report is ready. showReport writes the greeting
 * into the single text view, and onClick closes the dialog on either button, with the confirm
 * button also opening the report screen.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuMonthReportActivity;

import core.ui.base.action.AnimStyles;

public final class StuMonthReportDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private final AppCompatTextView nameView;

        public Builder(Context context) {
            super(context);

            // The layout must be set before the views below are looked up; both buttons are routed
            // to onClick.
            setContentView(R.layout.stu_month_report_dialog);
            setAnimStyle(AnimStyles.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            nameView = findViewById(R.id.m_tv_name);
            RTextView confirmTextView = findViewById(R.id.m_tv_confirm);
            AppCompatImageView closeImage = findViewById(R.id.m_iv_close);

            setOnClickListener(confirmTextView, closeImage);
        }

        @SuppressLint("SetTextI18n")
        public Builder showReport(String name, Integer month){
            // For name "A" and month 3 the text is "A同学" followed by a line break and "3月月报来了"; a
            // null month is concatenated as "null".
            nameView.setText(name + "同学\n" + month + "月月报来了");
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Both buttons call dismiss(). Only confirm then passes StuMonthReportActivity to startActivity.
            if (id == R.id.m_tv_confirm) {
                dismiss();
                startActivity(StuMonthReportActivity.class);
            } else if (id == R.id.m_iv_close) {
                dismiss();
            }
        }

    }

}
