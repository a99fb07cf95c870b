/*
 * Shows LeaveApply records in four card layouts chosen by each item's getQueryType: 1, 2, 3 and 4
 * map to the holiday, freeze, class-transfer and campus-transfer holders, and any other value
 * falls back to the holiday holder. Every holder binds in the same order. It parses the add time
 * and shrinks the unit characters and week text through spans, then fills its own fields. Next it
 * maps the integer status to the tvState label and the reject-reason row, and finally gives only
 * the last row a 56dp bottom margin. The status codes mean different things in each holder, so
 * each holder's branches must be read on their own.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.LeaveApply;

import lib.common.display.DisplayUtils;
import support.util.text.StringUtils;
import lib.common.util.DateUtils;

public class StuApplyListAdapter extends AppAdapter<LeaveApply> {

    public StuApplyListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any viewType outside 1 to 4, such as 0 or 5, reaches the final else and uses the holiday
        // layout.
        if (viewType == 1) {
            return new HolidayViewHolder();
        } else if (viewType == 2) {
            return new FreezeViewHolder();
        } else if (viewType == 3) {
            return new TransferClassViewHolder();
        } else if (viewType  == 4){
            return new TransferCampusViewHolder();
        } else {
            return new HolidayViewHolder();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The raw query type is the view type, so RecyclerView reuses a holder only for items with
        // the same query type, and onCreateViewHolder receives that same number.
        return getItem(position).getQueryType();
    }

    /**
     * Card for query type 1 and for any unknown type. It shows the time slot, course name, teacher
     * and reason, with a badge that this holder never enables.
     */
    public final class HolidayViewHolder extends ViewHolder {

        private final AppCompatTextView tvDate;
        private final AppCompatTextView tvTime;

        private final AppCompatTextView tvCourseName;
        private final AppCompatTextView tvTeacherName;
        private final AppCompatTextView tvApplyReason;
        private final LinearLayout layoutRejectReason;
        private final AppCompatTextView tvRejectReason;
        private final RTextView tvState;

        {
            // Instance initializers run after the super(...) call with the layout id returns, so
            // these lookups follow the base ViewHolder's construction. The same pattern repeats in
            // every holder below.
            tvDate = findViewById(R.id.m_tv_date);
            tvTime = findViewById(R.id.m_tv_time);

            tvCourseName = findViewById(R.id.m_tv_course_name);
            tvTeacherName = findViewById(R.id.m_tv_teacher_name);
            tvApplyReason = findViewById(R.id.m_tv_apply_reason);

            layoutRejectReason = findViewById(R.id.m_layout_reject_reason);
            tvRejectReason = findViewById(R.id.m_tv_reject_reason);

            tvState = findViewById(R.id.m_tv_state);
        }

        /**
         * Private, so only onCreateViewHolder creates these holders; the layout id is fixed for
         * each holder class.
         */
        private HolidayViewHolder() {
            super(R.layout.stu_approval_holiday_item);
        }

        @Override
        public void onBindView(int position) {
            LeaveApply item = getItem(position);

            // Parses the add time as yyyy-MM-dd and reformats it into four year digits, 年, two
            // month digits, 月, two day digits, 日, a space and then the week text. The span indices
            // below depend on exactly this shape.
            String dateStr = DateUtils.formatDate(DateUtils.parseDate(item.getAddTime(), "yyyy-MM-dd"), "yyyy年MM月dd日")  + " " + item.getWeek();
            SpannableString applyTime = new SpannableString(dateStr);
            //缩小年、月、日和星期的字号
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 10, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Index trace for the fixed pattern: 0 to 3 are year digits, 4 is 年, 5 and 6 are the
            // month, 7 is 月, 8 and 9 are the day, 10 is 日, 11 is the space, and 12 onward is the
            // week. Spans [4,5), [7,8), [10,11) and [12,end) therefore shrink only the unit
            // characters and the week to 10sp. An empty week gives the zero-length span [12,12).
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 12, dateStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            tvDate.setText(applyTime);

            tvTime.setText(item.getSsClassTime());
            tvCourseName.setText(item.getLessonName());
            //根据申请状态显示文本
            tvState.setEnabled(false);
            // Only codes 1 to 3 are handled here, and tvState gets only its text. For any other
            // status, the reject row's visibility and tvState's text stay as the previous bind of
            // this recycled holder left them.
            if (item.getStatus() == 1) {
                //待审批
                layoutRejectReason.setVisibility(View.GONE);

                tvState.setText("审批中");
            } else if (item.getStatus() == 2) {
                //已通过
                layoutRejectReason.setVisibility(View.GONE);

                tvState.setText("已同意");
            } else if (item.getStatus() == 3) {
                //已驳回
                layoutRejectReason.setVisibility(View.VISIBLE);

                tvState.setText("已拒绝");
                //Reason不为空则显示
                String reason = item.getNoContent();
                // An empty reason clears any text left in tvRejectReason from an earlier bind.
                if (StringUtils.isNotEmpty(reason)) {
                    tvRejectReason.setText(reason);
                } else {
                    // The reject row stays visible for status 3 even when the text is empty.
                    tvRejectReason.setText("");
                }
            }

            tvTeacherName.setText(item.getTeacherName());
            tvApplyReason.setText(item.getApplyReason());

            // Holders are recycled, so both branches set the margin: the last row gets 56dp of
            // bottom space and every other row is reset to 0. Without the reset, a holder that
            // once showed the last row would keep the gap. The cast requires the item view's
            // params to be RecyclerView.LayoutParams.
            if (position == getItemCount() - 1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                layoutParams.bottomMargin = DisplayUtils.dpToPx(56);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                layoutParams.bottomMargin = 0;
            }
        }
    }

    /**
     * Card for query type 2, with freeze start and end times and the getTotalClassTimes and
     * getClassTimes counts. Its status codes are 1 and 2 (enabled 查看), 3 (rejected, reason row
     * shown) and 4 (disabled, grey).
     */
    public final class FreezeViewHolder extends ViewHolder {

        private final AppCompatTextView tvDate;
        private final AppCompatTextView tvFreezeStartTime;
        private final AppCompatTextView tvFreezeEndTime;

        private final AppCompatTextView tvCourseName;
        private final AppCompatTextView tvTeacherName;
        private final AppCompatTextView tvTotalCount;
        private final AppCompatTextView tvSurplusCount;
        private final AppCompatTextView tvApplyReason;
        private final LinearLayout layoutRejectReason;
        private final AppCompatTextView tvRejectReason;
        private final RTextView tvState;

        {
            tvDate = findViewById(R.id.m_tv_date);
            tvFreezeStartTime = findViewById(R.id.m_tv_freeze_start_time);
            tvFreezeEndTime = findViewById(R.id.m_tv_freeze_end_time);

            tvCourseName = findViewById(R.id.m_tv_course_name);
            tvTeacherName = findViewById(R.id.m_tv_teacher_name);
            tvTotalCount = findViewById(R.id.m_tv_total_count);
            tvSurplusCount = findViewById(R.id.m_tv_surplus_count);
            tvApplyReason = findViewById(R.id.m_tv_apply_reason);

            layoutRejectReason = findViewById(R.id.m_layout_reject_reason);
            tvRejectReason = findViewById(R.id.m_tv_reject_reason);

            tvState = findViewById(R.id.m_tv_state);
        }

        private FreezeViewHolder() {
            super(R.layout.stu_approval_freeze_item);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            LeaveApply item = getItem(position);

            // Same date formatting and span indices as the holiday holder; the indices hold only
            // for the yyyy年MM月dd日 prefix.
            String dateStr = DateUtils.formatDate(DateUtils.parseDate(item.getAddTime(), "yyyy-MM-dd"), "yyyy年MM月dd日")  + " " + item.getWeek();
            SpannableString applyTime = new SpannableString(dateStr);
            //缩小年、月、日和星期的字号
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 10, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 12, dateStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            tvDate.setText(applyTime);

            // Start and end times are shown exactly as the item returns them, without parsing.
            tvFreezeStartTime.setText(item.getFreezeStartTime());
            tvFreezeEndTime.setText(item.getFreezeEndTime());
            tvCourseName.setText(item.getLessonName());
            // Counts get the 节 unit appended, so a count of 12 shows as 12节.
            tvTotalCount.setText(item.getTotalClassTimes() + "节");
            tvSurplusCount.setText(item.getClassTimes() + "节");

            //根据申请状态显示文本
            if (item.getStatus() == 1){
                layoutRejectReason.setVisibility(View.GONE);

                // Unlike in the holiday holder, every branch here sets the enabled state, text
                // color and both background colors. RTextView keeps these between binds, and a
                // recycled holder may last have shown a different status.
                tvState.setEnabled(true);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.app_pink_light_normal));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.app_pink_light_press));

                tvState.setText("查看");
            } else if (item.getStatus() == 2) {
                layoutRejectReason.setVisibility(View.GONE);

                tvState.setEnabled(true);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.app_pink_light_normal));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.app_pink_light_press));

                tvState.setText("查看");
            } else if (item.getStatus() == 3) {
                //已驳回
                layoutRejectReason.setVisibility(View.VISIBLE);

                // Status 3 is the rejected case here: the reason row is shown and the badge is
                // disabled but keeps the pink colors.
                tvState.setEnabled(false);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.app_pink_light_normal));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.app_pink_light_press));

                tvState.setText("已拒绝");

                //Reason不为空则显示
                String reason = item.getNoContent();
                // An empty reason clears any text left in tvRejectReason from an earlier bind.
                if (StringUtils.isNotEmpty(reason)){
                    tvRejectReason.setText(reason);
                } else {
                    tvRejectReason.setText("");
                }
            } else if (item.getStatus() == 4){
                //通过
                layoutRejectReason.setVisibility(View.GONE);

                tvState.setEnabled(false);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                // Status 4 is the only grey case in this holder. The normal and pressed
                // backgrounds both use color_e3, so pressing shows no change.
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.color_e3));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.color_e3));

                tvState.setText("已同意");
            }

            // Statuses outside 1 to 4 skip every branch above, so the badge and reject row keep
            // what the previous bind set.
            tvTeacherName.setText(item.getTeacherName());
            tvApplyReason.setText(item.getApplyReason());

            // Same last-row margin rule as the holiday holder.
            if (position == getItemCount() - 1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                layoutParams.bottomMargin = DisplayUtils.dpToPx(56);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                layoutParams.bottomMargin = 0;
            }
        }
    }

    /**
     * Card for query type 3, with the class name and the two lesson counts. Here codes 1 to 3 all
     * show an enabled 查看, 4 is agreed and 5 is rejected with its reason.
     */
    public final class TransferClassViewHolder extends ViewHolder {

        private final AppCompatTextView tvDate;

        private final AppCompatTextView tvClassName;
        private final AppCompatTextView tvTeacherName;
        private final AppCompatTextView tvTotalCount;
        private final AppCompatTextView tvSurplusCount;
        private final AppCompatTextView tvApplyReason;
        private final LinearLayout layoutRejectReason;
        private final AppCompatTextView tvRejectReason;
        private final RTextView tvState;

        {
            tvDate = findViewById(R.id.m_tv_date);

            tvClassName = findViewById(R.id.m_tv_class_name);
            tvTeacherName = findViewById(R.id.m_tv_teacher_name);
            tvTotalCount = findViewById(R.id.m_tv_total_count);
            tvSurplusCount = findViewById(R.id.m_tv_surplus_count);
            tvApplyReason = findViewById(R.id.m_tv_apply_reason);

            layoutRejectReason = findViewById(R.id.m_layout_reject_reason);
            tvRejectReason = findViewById(R.id.m_tv_reject_reason);

            tvState = findViewById(R.id.m_tv_state);
        }

        private TransferClassViewHolder() {
            super(R.layout.stu_approval_transfer_class_item);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            LeaveApply item = getItem(position);

            // Same date string and span layout as the other holders.
            String dateStr = DateUtils.formatDate(DateUtils.parseDate(item.getAddTime(), "yyyy-MM-dd"), "yyyy年MM月dd日")  + " " + item.getWeek();
            SpannableString applyTime = new SpannableString(dateStr);
            //缩小年、月、日和星期的字号
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 10, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 12, dateStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            tvDate.setText(applyTime);

            tvClassName.setText(item.getClassName());
            // Same 节 suffix as in the freeze holder: a count of n shows as n节.
            tvTotalCount.setText(item.getTotalClassTimes() + "节");
            tvSurplusCount.setText(item.getClassTimes() + "节");
            //根据申请状态显示文本
            if (item.getStatus() == 1){
                layoutRejectReason.setVisibility(View.GONE);

                tvState.setEnabled(true);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.app_pink_light_normal));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.app_pink_light_press));

                tvState.setText("查看");
            } else if (item.getStatus() == 2) {
                layoutRejectReason.setVisibility(View.GONE);

                tvState.setEnabled(true);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.app_pink_light_normal));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.app_pink_light_press));

                tvState.setText("查看");
            } else if (item.getStatus() == 3) {
                // Status 3 is not a rejection in this holder. It is bound like 1 and 2, with the
                // reject row hidden and the badge enabled.
                layoutRejectReason.setVisibility(View.GONE);

                tvState.setEnabled(true);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.app_pink_light_normal));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.app_pink_light_press));

                tvState.setText("查看");
            } else if (item.getStatus() == 4) {
                //已同意
                layoutRejectReason.setVisibility(View.GONE);

                tvState.setEnabled(false);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.color_e3));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.color_e3));

                tvState.setText("已同意");
            } else if (item.getStatus() == 5) {
                //已拒绝
                layoutRejectReason.setVisibility(View.VISIBLE);

                // Status 5 is this holder's rejected case: the reason row is shown and the badge
                // is disabled and greyed with color_e3, unlike the freeze holder's pink rejected
                // badge.
                tvState.setEnabled(false);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.color_e3));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.color_e3));

                tvState.setText("已拒绝");

                //Reason不为空则显示
                String reason = item.getNoContent();
                // An empty reason clears any text left in tvRejectReason from an earlier bind.
                if (StringUtils.isNotEmpty(reason)){
                    tvRejectReason.setText(reason);
                } else {
                    tvRejectReason.setText("");
                }
            }

            // Statuses outside 1 to 5 fall through, leaving the badge and reject row as the
            // previous bind left them.
            tvTeacherName.setText(item.getTeacherName());
            tvApplyReason.setText(item.getApplyReason());
            // Last-row margin rule again: 56dp below the final item and 0 elsewhere.
            if (position == getItemCount() - 1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                layoutParams.bottomMargin = DisplayUtils.dpToPx(56);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                layoutParams.bottomMargin = 0;
            }
        }
    }

    /**
     * Card for query type 4, showing two campus names. Codes 1 to 4 show an enabled 查看, 5 is
     * agreed and 6 is rejected with its reason.
     */
    public final class TransferCampusViewHolder extends ViewHolder {

        private final AppCompatTextView tvDate;
        private final AppCompatTextView tvCampusName;
        private final AppCompatTextView tvTransferCampus;

        private final AppCompatTextView tvTeacherName;
        private final AppCompatTextView tvApplyReason;
        private final LinearLayout layoutRejectReason;
        private final AppCompatTextView tvRejectReason;
        private final RTextView tvState;

        {
            tvDate = findViewById(R.id.m_tv_date);
            tvCampusName = findViewById(R.id.m_tv_campus_name);
            tvTransferCampus = findViewById(R.id.m_tv_transfer_campus);

            tvTeacherName = findViewById(R.id.m_tv_teacher_name);
            tvApplyReason = findViewById(R.id.m_tv_apply_reason);

            layoutRejectReason = findViewById(R.id.m_layout_reject_reason);
            tvRejectReason = findViewById(R.id.m_tv_reject_reason);

            tvState = findViewById(R.id.m_tv_state);
        }

        private TransferCampusViewHolder() {
            super(R.layout.stu_approval_transfer_campus_item);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            LeaveApply item = getItem(position);

            // Same date string and span layout as the other holders.
            String dateStr = DateUtils.formatDate(DateUtils.parseDate(item.getAddTime(), "yyyy-MM-dd"), "yyyy年MM月dd日")  + " " + item.getWeek();
            SpannableString applyTime = new SpannableString(dateStr);
            //缩小年、月、日和星期的字号
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 10, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            applyTime.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(10)), 12, dateStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            tvDate.setText(applyTime);

            // tvCampusName gets getOldCampusName, and tvTransferCampus gets the item's
            // getCampusName.
            tvCampusName.setText(item.getOldCampusName());
            tvTransferCampus.setText(item.getCampusName());
            //根据申请状态显示文本
            if (item.getStatus() == 1){
                layoutRejectReason.setVisibility(View.GONE);

                tvState.setEnabled(true);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.app_pink_light_normal));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.app_pink_light_press));

                tvState.setText("查看");
            } else if (item.getStatus() == 2) {
                layoutRejectReason.setVisibility(View.GONE);

                tvState.setEnabled(true);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.app_pink_light_normal));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.app_pink_light_press));

                tvState.setText("查看");
            } else if (item.getStatus() == 3) {
                layoutRejectReason.setVisibility(View.GONE);

                tvState.setEnabled(true);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.app_pink_light_normal));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.app_pink_light_press));

                tvState.setText("查看");
            } else if (item.getStatus() == 4) {
                // Status 4 is still bound exactly like 1 to 3 in this holder.
                layoutRejectReason.setVisibility(View.GONE);

                tvState.setEnabled(true);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.app_pink_light_normal));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.app_pink_light_press));

                tvState.setText("查看");
            } else if (item.getStatus() == 5) {
                //已同意
                layoutRejectReason.setVisibility(View.GONE);

                tvState.setEnabled(false);
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.color_e3));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.color_e3));

                tvState.setText("已同意");
            } else if (item.getStatus() == 6) {
                //已拒绝
                layoutRejectReason.setVisibility(View.VISIBLE);

                // Here the colors are applied before setEnabled(false). The result is the same
                // grey, disabled badge as status 5, with the reason row added.
                tvState.setTextColor(getColor(R.color.student_theme_normal_color));
                tvState.getHelper().setBackgroundColorNormal(getColor(R.color.color_e3));
                tvState.getHelper().setBackgroundColorPressed(getColor(R.color.color_e3));
                tvState.setEnabled(false);

                tvState.setText("已拒绝");

                //Reason不为空则显示
                String reason = item.getNoContent();
                // An empty reason clears any text left in tvRejectReason from an earlier bind.
                if (StringUtils.isNotEmpty(reason)){
                    tvRejectReason.setText(reason);
                } else {
                    tvRejectReason.setText("");
                }
            }

            // Statuses outside 1 to 6 leave the previous bind's badge and reject row as they were.
            tvTeacherName.setText(item.getTeacherName());
            tvApplyReason.setText(item.getApplyReason());

            // Last-row margin rule shared by all four holders.
            if (position == getItemCount() - 1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                layoutParams.bottomMargin = DisplayUtils.dpToPx(56);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                layoutParams.bottomMargin = 0;
            }
        }
    }

}
