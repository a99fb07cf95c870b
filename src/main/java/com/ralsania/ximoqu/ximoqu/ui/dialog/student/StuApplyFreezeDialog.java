/*
 * Builds a dialog where a student picks a freeze start date, an end date and a reason, then hands
 * them to a FreezeListener. The start picker is built once in the constructor, and its earliest
 * choice is five days from that moment. The end picker is rebuilt on every tap of the end field,
 * so its range follows the chosen start, one to six months later. Both pickers share the
 * millisecond and date-text fields. Accepting a new start clears the end, so the start must come
 * first, and onClick refuses to open the end picker until a start exists.
 */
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
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import core.ui.base.action.AnimStyles;

import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 *    desc   : 申请课程冻结对话框
 */
public class StuApplyFreezeDialog {

    /**
     * Each instance owns one dialog view and its two pickers; the chosen dates stay only in these
     * fields until confirm reads them.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> implements ImageAdapterCallback {

        //开始时间
        @Nullable
        private TimePickerBuilder startDatePickerBuilder;
        /**
         * Built once in the constructor and reused for every open.
         */
        @Nullable
        private com.bigkoo.pickerview.view.TimePickerView startDatePicker;

        //结束时间
        @Nullable
        private TimePickerBuilder endDatePickerBuilder;
        /**
         * Null until the end field is first tapped after a start is chosen; onClick replaces it
         * with a new instance on every such tap.
         */
        @Nullable
        private com.bigkoo.pickerview.view.TimePickerView endDatePicker;

        //存储选择的时间（毫秒）
        private long startMillis = -1;
        /**
         * Both millisecond fields use -1 for "not chosen"; onClick and both pickers compare
         * against it, so clearing a date must restore -1.
         */
        private long endMillis = -1;

        //存储开始和结束时间（yyyy-MM-dd）
        @Nullable
        private String startDateText;
        /**
         * Null until an end is picked, and set to the empty string when a new start clears it, so
         * confirm may pass either.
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

        /**
         * The end picker is only configured here; its default date, range and instance are set in
         * onClick once a start exists.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.stu_apply_freeze_dialog);
            setAnimStyle(AnimStyles.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            AppCompatImageView cancelView = findViewById(R.id.m_iv_cancel);
            startDateView = findViewById(R.id.m_tv_start_date);
            endDateView = findViewById(R.id.m_tv_end_date);
            reasonInput = findViewById(R.id.m_et_reason);
            RTextView confirmView = findViewById(R.id.m_tv_confirm);

            // The reason input needs no click handling because confirm reads its text directly.
            setOnClickListener(cancelView, startDateView, endDateView, confirmView);

            initStartDatePicker();
            initEndDatePicker();
        }

        /**
         * 初始化开始日期选择器
         */
        private void initStartDatePicker() {
            // Read once when the dialog is built, so the earliest start stays five days after
            // construction for as long as this dialog lives.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 5); // 在当前日期基础上加5天，确保申请时间至少在5天内之后开始
            startDatePickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {

                    // 开始时间不能在结束时间之后的提示
                    if (endMillis != -1 && date.getTime() > endMillis) {
                        toast("开始时间应小于或等于结束时间");
                        return;
                    }

                    // Reached only when no end is set or the new start is not after it; with an
                    // end already chosen, a later start is rejected and every field keeps its old
                    // value.
                    startMillis = date.getTime();

                    // The dash form is what confirm sends and what onClick slices by fixed
                    // positions, so the pattern must stay yyyy-MM-dd with zero-padded fields.
                    startDateText = DateUtils.format(date, "yyyy-MM-dd");
                    // 设置开始日期信息
                    startDateView.setText(DateUtils.format(date, "yyyy年MM月dd日"));

                    // 同时清除结束日期信息
                    endMillis = -1;
                    // Any accepted start, even an earlier one, discards the end, because the end
                    // picker's allowed range was computed from the old start.
                    endDateText = "";
                    endDateView.setText("");
                }
            })
                    .setLayoutRes(R.layout.picker_time_common, new CustomListener() {
                        @Override
                        public void customLayout(View view) {
                            // 应用通用配置
                            PickerUtils.setupLayout(view, "选择开始日期",
                                    v -> startDatePicker.dismiss(),
                                    v -> {
                                        // returnData hands the wheels' current date to the
                                        // OnTimeSelectListener above; the lambda reads the
                                        // startDatePicker field when tapped, after build() has
                                        // assigned it.
                                        startDatePicker.returnData();
                                        startDatePicker.dismiss();
                                    });
                        }
                    })
                    .setDate(calendar)              // 设置默认时间为当前日期加5天
                    .setRangDate(calendar, null) // 设置可选择的开始时间范围（确保申请时间至少在5天内之后开始）
                    .setType(new boolean[]{true, true, true, false, false, false}) // 是否显示"年月日时分秒"
                    .setLineSpacingMultiplier(2.5f)
                    .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                    .setTextColorCenter(ResourceUtils.getColor(R.color.student_theme_normal_color))
                    .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                    .setItemVisibleCount(5)
                    .isAlphaGradient(true);

            // 创建选择器实例
            startDatePicker = startDatePickerBuilder.build();
            PickerUtils.setupPicker(startDatePicker);
        }

        /**
         * 初始化结束日期选择器
         */
        private void initEndDatePicker() {
            // No default date or range here; onClick sets both on this builder right before each
            // build.
            endDatePickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {

                    endMillis = date.getTime();

                    // 结束时间不能在开始时间之前的提示
                    if (startMillis != -1 && endMillis < startMillis) {
                        toast("结束时间应大于等于开始时间");
                        return;
                    }

                    // Only these dash-form strings reach the listener, never the millisecond
                    // values.
                    endDateText = DateUtils.format(date, "yyyy-MM-dd");
                    // 设置结束日期信息
                    endDateView.setText(DateUtils.format(date, "yyyy年MM月dd日"));
                }
            })
                    .setLayoutRes(R.layout.picker_time_common, new CustomListener() {
                        @Override
                        public void customLayout(View view) {
                            // 应用通用配置
                            PickerUtils.setupLayout(view, "选择截止日期",
                                    v -> endDatePicker.dismiss(),
                                    v -> {
                                        // Same pattern as the start picker: deliver the wheel's
                                        // date to the listener, then close.
                                        endDatePicker.returnData();
                                        endDatePicker.dismiss();
                                    });
                        }
                    })
                    .setType(new boolean[]{true, true, true, false, false, false}) // 是否显示"年月日时分秒"
                    .setLineSpacingMultiplier(2.5f)
                    .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                    .setTextColorCenter(ResourceUtils.getColor(R.color.student_theme_normal_color))
                    .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                    .setItemVisibleCount(5)
                    .isAlphaGradient(true);

        }

        @SingleClick
        @Override
        public void onClick(View v) {

            int viewId = v.getId();

            if (viewId == R.id.m_tv_start_date) {
                startDatePicker.show();
            } else if (viewId == R.id.m_tv_end_date) {
                // 当选择结束日期时，若开始日期为空，弹出一个提示
                if (startMillis == -1) {
                    toast("请选择开始时间");
                    return;
                }

                // The startMillis guard above means startDateText holds a yyyy-MM-dd value here:
                // characters 0-3 are the year, 5-6 the month and 8-9 the day.
                String startDateYear = startDateText.substring(0, 4);
                String startDateMonth = startDateText.substring(5, 7);
                String startDateDay = startDateText.substring(8, 10);

                Calendar endCalendar = Calendar.getInstance();
                // Calendar months are zero-based, so a month text of 03 parses to 3 and is set as
                // 2; set(y, m, d) leaves the hour and minute at the current time.
                endCalendar.set(Integer.parseInt(startDateYear), Integer.parseInt(startDateMonth) - 1, Integer.parseInt(startDateDay));
                endCalendar.add(Calendar.MONTH, 1); // 申请冻结时长最少1个月

                // A separate Calendar is needed because add() changes its receiver in place; this
                // one becomes the latest allowed end at the range call below.
                Calendar minCalendar = Calendar.getInstance();
                minCalendar.set(Integer.parseInt(startDateYear), Integer.parseInt(startDateMonth) - 1, Integer.parseInt(startDateDay));
                // Calendar.add clamps the day, so a start on day 31 followed by a 30-day month
                // gives day 30 as the earliest end.
                minCalendar.add(Calendar.MONTH, 6); // 申请冻结时长最多6个月

                // 结束日期范围为开始日期后1到6个月
                endDatePickerBuilder.setDate(endCalendar); // 设置默认时间为计算后的日期
                endDatePickerBuilder.setRangDate(endCalendar, minCalendar); // 设置可选择的结束时间范围

                // A fresh picker is built on each tap so the new default and range take effect;
                // the previous instance in the field is replaced.
                endDatePicker = endDatePickerBuilder.build();
                PickerUtils.setupPicker(endDatePicker);

                endDatePicker.show();
            } else if (viewId == R.id.m_tv_confirm) {
                if (listener != null) {
                    // Dates go out as text, unchecked here: startDateText is null before any pick,
                    // and endDateText is empty after a start change clears it.
                    listener.onConfirm(getDialog(), startDateText, endDateText, reasonInput.getText().toString());
                }
            } else if (viewId == R.id.m_iv_cancel) {
                // 取消
                dismiss();
                // The listener is told only after the dialog has been dismissed.
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            }
        }

        /**
         * 设置回调监听器
         */
        public Builder setListener(FreezeListener listener) {
            // The listener is read only when a button is tapped; with none set, confirm does
            // nothing and cancel only dismisses.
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
        default void onCancel(BaseDialog dialog) { app.ui.dialog.student.StuApplyFreezeDialogListeners.onCreate(this, dialog); }
    }
}
