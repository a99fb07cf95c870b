package com.ralsania.ximoqu.ximoqu.ui.dialog.student;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import app.school.client.core.aop.SingleClick;
import com.ralsania.ximoqu.ximoqu.action.ImageAdapterCallback;
import app.shared.core.common.util.PickerUtils;

import d.d.a.d.b_2;
import d.d.a.f.a_2;
import d.d.a.f.g_2;
import core.ui.base.action.AnimStyles;

import e.a.e.q0;
import e.a.f.l_2;

import java.util.Calendar;
import java.util.Date;

/**
 *    desc   : 申请课程冻结对话框
 */
public class StuApplyFreezeDialog {

    /**
     * Builder for the freeze request. It collects a start date at least five days ahead, an end
     * date one to six months after the start, and a typed reason, and returns all three through
     * FreezeListener.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> implements ImageAdapterCallback {

        //开始时间
        @Nullable
        private b_2 startDatePickerBuilder;
        @Nullable
        private d.d.a.h.b_2 startDatePicker;

        //结束时间
        @Nullable
        private b_2 endDatePickerBuilder;
        @Nullable
        private d.d.a.h.b_2 endDatePicker;

        //存储选择的时间（毫秒）
        private long startMillis = -1;
        /**
         * -1 means no date has been picked yet. Both pick callbacks and the end-date tap test for
         * this value.
         */
        private long endMillis = -1;

        //存储开始和结束时间（yyyy-MM-dd）
        @Nullable
        private String startDateText;
        /**
         * These hold the yyyy-MM-dd text that goes to onConfirm, and the start text is also parsed
         * for the end range. They are null before a valid pick, and endDateText becomes empty
         * after a start change clears it.
         */
        @Nullable
        private String endDateText;

        //显示开始和结束时间（yyyy年MM月dd日）
        private final RTextView startDateView;
        private final RTextView endDateView;

        //原因
        private final REditText reasonInput;

        //回调
        @Nullable
        private FreezeListener listener;

        public Builder(Context context) {
            super(context);
            J(R.layout.stu_apply_freeze_dialog);
            z(AnimStyles.ANIM_SCALE);
            L(Gravity.CENTER);

            AppCompatImageView cancelView = findViewById(R.id.m_iv_cancel);
            startDateView = findViewById(R.id.m_tv_start_date);
            endDateView = findViewById(R.id.m_tv_end_date);
            reasonInput = findViewById(R.id.m_et_reason);
            RTextView confirmView = findViewById(R.id.m_tv_confirm);

            k(cancelView, startDateView, endDateView, confirmView);

            // Only the start picker is fully built here. The end picker needs the chosen start
            // date for its range, so it is built on each tap.
            initStartDatePicker();
            initEndDatePicker();
        }

        /**
         * 初始化开始日期选择器
         */
        private void initStartDatePicker() {
            // One calendar, now plus five days, is both the default and the first bound. The
            // second bound is null, so only the earliest day is limited.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 5); // 在当前日期基础上加5天，确保申请时间至少在5天内之后开始
            startDatePickerBuilder = new b_2(getContext(), new g_2() {
                @Override
                public void a(Date date, View view) {

                    startMillis = date.getTime();

                    // 开始时间不能在结束时间之后的提示
                    if (endMillis != -1 && startMillis > endMillis) {
                        toast("开始时间应小于或等于结束时间");
                        return;
                    }

                    // Two formats are kept: yyyy-MM-dd for the listener and the 年月日 form for
                    // display.
                    startDateText = l_2.b(date, "yyyy-MM-dd");
                    // 设置开始日期信息
                    startDateView.setText(l_2.b(date, "yyyy年MM月dd日"));

                    // 同时清除结束日期信息
                    endMillis = -1;
                    // A new start moves the one-to-six-month window, so the old end is cleared and
                    // must be picked again.
                    endDateText = "";
                    endDateView.setText("");
                }
            })
                    .s(R.layout.picker_time_common, new a_2() {
                        @Override
                        public void a(View view) {
                            // 应用通用配置
                            PickerUtils.setupLayout(view, "选择开始日期",
                                    v -> startDatePicker.f(),
                                    v -> {
                                        // The lambdas read startDatePicker when clicked, and by
                                        // then the field has been assigned.
                                        startDatePicker.I();
                                        startDatePicker.f();
                                    });
                        }
                    })
                    .l(calendar)              // 设置默认时间为当前日期加5天
                    .x(calendar, null) // 设置可选择的开始时间范围（确保申请时间至少在5天内之后开始）
                    .J(new boolean[]{true, true, true, false, false, false}) // 是否显示"年月日时分秒"
                    .t(2.5f)
                    .n(q0.y(R.color.common_line_color))
                    .B(q0.y(R.color.student_theme_normal_color))
                    .C(q0.y(R.color.common_text_hint_color))
                    .q(5)
                    .f(true);

            // 创建选择器实例
            startDatePicker = startDatePickerBuilder.b();
            PickerUtils.setupPicker(startDatePicker);
        }

        /**
         * 初始化结束日期选择器
         */
        private void initEndDatePicker() {
            // Only the builder is stored here. The end range is set and the picker created when
            // the end date view is tapped.
            endDatePickerBuilder = new b_2(getContext(), new g_2() {
                @Override
                public void a(Date date, View view) {

                    endMillis = date.getTime();

                    // 结束时间不能在开始时间之前的提示
                    if (startMillis != -1 && endMillis < startMillis) {
                        toast("结束时间应大于等于开始时间");
                        return;
                    }

                    endDateText = l_2.b(date, "yyyy-MM-dd");
                    // 设置结束日期信息
                    endDateView.setText(l_2.b(date, "yyyy年MM月dd日"));
                }
            })
                    .s(R.layout.picker_time_common, new a_2() {
                        @Override
                        public void a(View view) {
                            // 应用通用配置
                            PickerUtils.setupLayout(view, "选择截止日期",
                                    v -> endDatePicker.f(),
                                    v -> {
                                        endDatePicker.I();
                                        endDatePicker.f();
                                    });
                        }
                    })
                    .J(new boolean[]{true, true, true, false, false, false}) // 是否显示"年月日时分秒"
                    .t(2.5f)
                    .n(q0.y(R.color.common_line_color))
                    .B(q0.y(R.color.student_theme_normal_color))
                    .C(q0.y(R.color.common_text_hint_color))
                    .q(5)
                    .f(true);

        }

        @SingleClick
        @Override
        public void onClick(View v) {

            int viewId = v.getId();

            if (viewId == R.id.m_tv_start_date) {
                startDatePicker.x();
            } else if (viewId == R.id.m_tv_end_date) {
                // 当选择结束日期时，若开始日期为空，弹出一个提示
                if (startMillis == -1) {
                    // Without a start date there is no range to compute, and startDateText would
                    // be null below.
                    toast("请选择开始时间");
                    return;
                }

                // These offsets fit yyyy-MM-dd with exclusive ends: year 0 to 4, month 5 to 7, day
                // 8 to 10.
                String startDateYear = startDateText.substring(0, 4);
                String startDateMonth = startDateText.substring(5, 7);
                String startDateDay = startDateText.substring(8, 10);

                Calendar endCalendar = Calendar.getInstance();
                // Calendar months are zero-based, so month text 03 becomes 2. set leaves the
                // current time of day in place.
                endCalendar.set(Integer.parseInt(startDateYear), Integer.parseInt(startDateMonth) - 1, Integer.parseInt(startDateDay));
                // Adding a month to the 31st clamps to the last day of a shorter month, and the
                // same applies to the six-month bound.
                endCalendar.add(Calendar.MONTH, 1); // 申请冻结时长最少1个月

                Calendar minCalendar = Calendar.getInstance();
                minCalendar.set(Integer.parseInt(startDateYear), Integer.parseInt(startDateMonth) - 1, Integer.parseInt(startDateDay));
                minCalendar.add(Calendar.MONTH, 6); // 申请冻结时长最多6个月

                // 结束日期范围为开始日期后1到6个月
                endDatePickerBuilder.l(endCalendar); // 设置默认时间为计算后的日期
                endDatePickerBuilder.x(endCalendar, minCalendar); // 设置可选择的结束时间范围

                // The picker is rebuilt on every tap so its bounds follow the latest start.
                // endDatePicker stays null until the first tap made with a start date.
                endDatePicker = endDatePickerBuilder.b();
                PickerUtils.setupPicker(endDatePicker);

                endDatePicker.x();
            } else if (viewId == R.id.m_tv_confirm) {
                if (listener != null) {
                    // Dates are passed exactly as stored, so the listener can receive null or
                    // empty end text if no end was picked.
                    listener.onConfirm(r(), startDateText, endDateText, reasonInput.getText().toString());
                }
            } else if (viewId == R.id.m_iv_cancel) {
                // 取消
                o();
                if (listener != null) {
                    listener.onCancel(r());
                }
            }
        }

        /**
         * 设置回调监听器
         */
        public Builder setListener(FreezeListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * 回调接口
     */
    public interface FreezeListener {

        /**
         * 点击确定按钮
         */
        void onConfirm(BaseDialog dialog, String startDate, String endDate, String reason);

        /**
         * 点击取消按钮
         */
        void onCancel(BaseDialog dialog);
    }
}
