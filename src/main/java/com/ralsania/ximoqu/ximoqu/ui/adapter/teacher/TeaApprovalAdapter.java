/*
 * Shows an approval list of LeaveApply rows, and each row's queryType picks one of five view
 * holders with its own layout. Every holder formats the apply time the same way, as a date string
 * whose unit characters, time and week are drawn smaller. Each holder then maps the row's status
 * to the text and enabled state of the state button, and most also decide whether the
 * reject-reason block shows. Status numbers mean different stages in each holder. Freeze, transfer
 * and campus rows also read the stored "type_code" preference (default 46), and campus rows read
 * the adapter-wide canApprove flag as well.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.LeaveApply;
import app.image.PreferenceUtils;

import lib.common.display.DisplayUtils;
import support.util.text.StringUtils;
import lib.common.util.DateUtils;

/**
 * describe：审批列表
 */

public class TeaApprovalAdapter extends AppAdapter<LeaveApply> {
    /**
     * Read only by CampusViewHolder, for status 4 when the type code is 46. It starts false, so
     * those rows show "查看" until setCanApprove(true) is called.
     */
    private boolean canApprove = false;
    public TeaApprovalAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the row's queryType from getItemViewType. Type 1 gets the holiday holder, 2
        // freeze, 3 transfer, 4 to 6 campus and 7 lesson point.
        if(viewType == 1){
            return new HolidayViewHolder();
        }else if(viewType == 2){
            return new FreezeViewHolder();
        }else if(viewType == 3){
            return new TransferClassViewHolder();
        }else if(viewType == 4 || viewType == 5 || viewType == 6){
            return new CampusViewHolder();
        }else if(viewType == 7){
            return new LessonPointViewHolder();
        }else{
            // Any other queryType, such as 0 or 8, falls back to the holiday layout.
            return new HolidayViewHolder();
        }

    }

    /**
     * Only stores the flag and triggers no refresh. Rows already on screen keep their state text
     * until the list rebinds them.
     */
    public void setCanApprove(boolean canApprove) {
        this.canApprove = canApprove;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView reuses a holder only for rows of the same view type, so each holder class
        // binds only rows whose queryType led to it in onCreateViewHolder.
        return getItem(position).getQueryType();
    }

    /**
     * 请假
     */
    public final class HolidayViewHolder extends ViewHolder {
        private final AppCompatTextView tvDate = findViewById(R.id.m_tv_date);
        private final AppCompatTextView tvTime = findViewById(R.id.m_tv_time);
        private final AppCompatTextView tvCourseName = findViewById(R.id.m_tv_course_name);
        private final LinearLayout layoutRejectReason = findViewById(R.id.m_layout_reject_reason);
        private final AppCompatTextView tvRejectReason = findViewById(R.id.m_tv_reject_reason);
        private final RTextView tvState = findViewById(R.id.m_tv_state);
        private final AppCompatTextView tvApplicant = findViewById(R.id.m_tv_applicant);
        private final AppCompatTextView tvApplyReason = findViewById(R.id.m_tv_apply_reason);
        private HolidayViewHolder() {
            super(R.layout.tea_approval_holiday_item);
        }
        /**
         * Fills one holiday row. Status 1 enables the button as "审批", 2 disables it as "已完成", and
         * 3 disables it as "已拒绝" and shows the reject reason. Any other status leaves the button
         * and reason block as the previous bind set them.
         */
        @Override
        public void onBindView(int position) {
            LeaveApply item = getItem(position);
            // addTime must match "yyyy-MM-dd HH:mm". It is reformatted with unit characters after
            // year, month and day, and the week text is appended after a space.
            String date = DateUtils.formatDate(DateUtils.parseDate(item.getAddTime(), "yyyy-MM-dd HH:mm"),
                    "yyyy年MM月dd日 HH:mm") + " " + item.getWeek();
            SpannableString spannableString = new SpannableString(date);

            // The offsets assume the fixed-width prefix. Indices 0-3 are year digits and 4 is the
            // year unit. Then 5-6 are month digits and 7 the month unit, and 8-9 are day digits
            // and 10 the day unit. So these spans shrink only the three unit characters to 10sp.
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 4, 5,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 7, 8,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 10, 11,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Index 11 is the space after the day unit, so this span covers the whole "HH:mm" time
            // plus the appended week, down to the end.
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 12, date.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvDate.setText(spannableString);
            tvTime.setText(item.getSsClassTime());
            tvCourseName.setText(item.getLessonName());
            if(item.getStatus() == 1){
                tvState.setEnabled(true);
                tvState.setText("审批");
                layoutRejectReason.setVisibility(View.GONE);
            }else if(item.getStatus() == 2){
                tvState.setEnabled(false);
                tvState.setText("已完成");
                layoutRejectReason.setVisibility(View.GONE);
            }else if(item.getStatus() == 3){
                tvState.setEnabled(false);
                tvState.setText("已拒绝");
                layoutRejectReason.setVisibility(View.VISIBLE);
                String rejectReason = item.getNoContent();
                // An empty reason clears the text of tvRejectReason.
                if(StringUtils.isNotEmpty(rejectReason)){
                    tvRejectReason.setText(rejectReason);
                }else{
                    tvRejectReason.setText("");
                }
            }
            // Applicant and reason are set for every status, outside the status branches.
            tvApplicant.setText(item.getUserName());
            tvApplyReason.setText(item.getApplyReason());
        }
    }

    /**
     * 冻结
     */
    @SuppressLint("SetTextI18n")
    public final class FreezeViewHolder extends ViewHolder {
        private final AppCompatTextView tvDate = findViewById(R.id.m_tv_date);
        private final AppCompatTextView tvFreezeStartTime = findViewById(R.id.m_tv_freeze_start_time);
        private final AppCompatTextView tvFreezeEndTime = findViewById(R.id.m_tv_freeze_end_time);
        private final AppCompatTextView tvCourseName = findViewById(R.id.m_tv_course_name);
        private final AppCompatTextView tvApplicant = findViewById(R.id.m_tv_applicant);
        private final AppCompatTextView tvTotalCount = findViewById(R.id.m_tv_total_count);
        private final AppCompatTextView tvSurplusCount = findViewById(R.id.m_tv_surplus_count);
        private final AppCompatTextView tvApplyReason = findViewById(R.id.m_tv_apply_reason);
        private final LinearLayout layoutRejectReason = findViewById(R.id.m_layout_reject_reason);
        private final AppCompatTextView tvRejectReason = findViewById(R.id.m_tv_reject_reason);
        private final RTextView tvState = findViewById(R.id.m_tv_state);
        private FreezeViewHolder() {
            super(R.layout.tea_approval_freeze_item);
        }
        /**
         * Fills one freeze row: freeze period, course, and total and remaining class counts. Here
         * status 1 means pending, 2 is pending with its text set by the stored type code, 3 is
         * rejected and 4 is completed.
         */
        @Override
        public void onBindView(int position) {
            LeaveApply item = getItem(position);
            String date = DateUtils.formatDate(DateUtils.parseDate(item.getAddTime(), "yyyy-MM-dd HH:mm"),
                    "yyyy年MM月dd日 HH:mm") + " " + item.getWeek();
            SpannableString spannableString = new SpannableString(date);

            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 4, 5,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 7, 8,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 10, 11,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 12, date.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvDate.setText(spannableString);
            tvFreezeStartTime.setText(item.getFreezeStartTime());
            tvFreezeEndTime.setText(item.getFreezeEndTime());
            tvCourseName.setText(item.getLessonName());
            // Concatenating the "节" suffix gives setText a String. The holder-level SuppressLint
            // covers this kind of concatenation.
            tvTotalCount.setText(item.getTotalClassTimes() + "节");
            tvSurplusCount.setText(item.getClassTimes() + "节");

            if(item.getStatus() == 1){
                tvState.setEnabled(true);
                tvState.setText("审批");
                layoutRejectReason.setVisibility(View.GONE);
            }else if(item.getStatus() == 2){
                // With no stored value, getInt2 returns the default 46, and the row then reads
                // "审批". Any other stored code shows "查看", and the button stays enabled either way.
                int typeCode = PreferenceUtils.getInt2("type_code", 46);
                tvState.setEnabled(true);
                if(typeCode == 46){
                    tvState.setText("审批");
                }else{
                    tvState.setText("查看");
                }
                layoutRejectReason.setVisibility(View.GONE);
            }else if(item.getStatus() == 3){
                // Only this status reveals the reject block, and the other branches hide it again
                // so a recycled row shows no stale reason.
                tvState.setEnabled(false);
                tvState.setText("已拒绝");
                layoutRejectReason.setVisibility(View.VISIBLE);
                String rejectReason = item.getNoContent();
                if(StringUtils.isNotEmpty(rejectReason)){
                    tvRejectReason.setText(rejectReason);
                }else{
                    tvRejectReason.setText("");
                }
            }else if(item.getStatus() == 4){
                tvState.setEnabled(false);
                tvState.setText("已完成");
                layoutRejectReason.setVisibility(View.GONE);
            }
            tvApplicant.setText(item.getUserName());
            tvApplyReason.setText(item.getApplyReason());
        }
    }

    /**
     * 转班
     */
    @SuppressLint("SetTextI18n")
    public final class TransferClassViewHolder extends ViewHolder {
        private final AppCompatTextView tvDate = findViewById(R.id.m_tv_date);
        private final AppCompatTextView tvClassName = findViewById(R.id.m_tv_class_name);
        private final AppCompatTextView tvApplicant = findViewById(R.id.m_tv_applicant);
        private final AppCompatTextView tvTotalCount = findViewById(R.id.m_tv_total_count);
        private final AppCompatTextView tvSurplusCount = findViewById(R.id.m_tv_surplus_count);
        private final AppCompatTextView tvApplyReason = findViewById(R.id.m_tv_apply_reason);
        private final LinearLayout layoutRejectReason = findViewById(R.id.m_layout_reject_reason);
        private final AppCompatTextView tvRejectReason = findViewById(R.id.m_tv_reject_reason);
        private final RTextView tvState = findViewById(R.id.m_tv_state);
        private TransferClassViewHolder() {
            super(R.layout.tea_approval_transfer_class_item);
        }
        /**
         * Fills one transfer row with the class name and counts. Its status scale runs to 5: 3 is
         * enabled "查看" with no reason, 4 is completed, and 5 is the rejected state that shows the
         * reason.
         */
        @Override
        public void onBindView(int position) {
            LeaveApply item = getItem(position);
            String date = DateUtils.formatDate(DateUtils.parseDate(item.getAddTime(), "yyyy-MM-dd HH:mm"),
                    "yyyy年MM月dd日 HH:mm") + " " + item.getWeek();
            SpannableString spannableString = new SpannableString(date);

            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 4, 5,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 7, 8,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 10, 11,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 12, date.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvDate.setText(spannableString);
            tvClassName.setText(item.getClassName());
            tvTotalCount.setText(item.getTotalClassTimes() + "节");
            tvSurplusCount.setText(item.getClassTimes() + "节");

            // Statuses 1 to 3 keep the button enabled, so it stays clickable. Only 4 and 5 disable
            // it.
            if(item.getStatus() == 1){
                tvState.setEnabled(true);
                tvState.setText("审批");
                layoutRejectReason.setVisibility(View.GONE);
            }else if(item.getStatus() == 2){
                // Same preference lookup and default as in the freeze holder. Code 46 or an absent
                // value shows "审批", and anything else shows "查看".
                int typeCode = PreferenceUtils.getInt2("type_code", 46);
                tvState.setEnabled(true);
                if(typeCode == 46){
                    tvState.setText("审批");
                }else{
                    tvState.setText("查看");
                }
                layoutRejectReason.setVisibility(View.GONE);
            }else if(item.getStatus() == 3){
                tvState.setEnabled(true);
                tvState.setText("查看");
                layoutRejectReason.setVisibility(View.GONE);
            }else if(item.getStatus() == 4){
                tvState.setEnabled(false);
                tvState.setText("已完成");
                layoutRejectReason.setVisibility(View.GONE);
            }else if(item.getStatus() == 5){
                tvState.setEnabled(false);
                tvState.setText("已拒绝");
                layoutRejectReason.setVisibility(View.VISIBLE);
                String rejectReason = item.getNoContent();
                if(StringUtils.isNotEmpty(rejectReason)){
                    tvRejectReason.setText(rejectReason);
                }else{
                    tvRejectReason.setText("");
                }
            }
            tvApplicant.setText(item.getUserName());
            tvApplyReason.setText(item.getApplyReason());
        }
    }

    /**
     * 划校区
     */
    public final class CampusViewHolder extends ViewHolder {
        private final AppCompatTextView tvDate = findViewById(R.id.m_tv_date);
        private final AppCompatTextView tvCampusName = findViewById(R.id.m_tv_campus_name);
        private final AppCompatTextView tvTransferCampus = findViewById(R.id.m_tv_transfer_campus);
        private final AppCompatTextView tvApplicant = findViewById(R.id.m_tv_applicant);
        private final AppCompatTextView tvApplyReason = findViewById(R.id.m_tv_apply_reason);
        private final LinearLayout layoutRejectReason = findViewById(R.id.m_layout_reject_reason);
        private final AppCompatTextView tvRejectReason = findViewById(R.id.m_tv_reject_reason);
        private final RTextView tvState = findViewById(R.id.m_tv_state);
        private CampusViewHolder() {
            super(R.layout.tea_approval_campus_item);
        }

        /**
         * Fills one campus row. tvCampusName gets the old campus name from getOldCampusName, and
         * tvTransferCampus gets the name from getCampusName. The status scale runs to 6, and
         * statuses 1 to 4 all leave the button enabled.
         */
        @Override
        public void onBindView(int position) {
            LeaveApply item = getItem(position);
            String date = DateUtils.formatDate(DateUtils.parseDate(item.getAddTime(), "yyyy-MM-dd HH:mm"),
                    "yyyy年MM月dd日 HH:mm") + " " + item.getWeek();
            SpannableString spannableString = new SpannableString(date);

            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 4, 5,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 7, 8,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 10, 11,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 12, date.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDate.setText(spannableString);
            tvCampusName.setText(item.getOldCampusName());
            tvTransferCampus.setText(item.getCampusName());

            if(item.getStatus() == 1){
                layoutRejectReason.setVisibility(View.GONE);
                tvState.setEnabled(true);
                tvState.setText("审批");
            }else if(item.getStatus() == 2){
                layoutRejectReason.setVisibility(View.GONE);
                tvState.setEnabled(true);
                // Status 2 follows the type-code rule of the other holders. An absent preference
                // counts as 46 and shows "审批".
                int typeCode = PreferenceUtils.getInt2("type_code", 46);
                if(typeCode == 46){
                    tvState.setText("审批");
                }else{
                    tvState.setText("查看");
                }

            }else if(item.getStatus() == 3){
                layoutRejectReason.setVisibility(View.GONE);
                tvState.setEnabled(true);
                // For status 3 both branches set "查看", so the shown text never depends on the type
                // code.
                int typeCode = PreferenceUtils.getInt2("type_code", 46);
                if(typeCode == 46){
                    tvState.setText("查看");
                }else{
                    tvState.setText("查看");
                }
            }else if(item.getStatus() == 4){
                layoutRejectReason.setVisibility(View.GONE);
                tvState.setEnabled(true);
                // Status 4 shows "审批" only when the type code is 46 and the adapter's canApprove
                // is true. For example, with code 46 and canApprove false the row reads "查看".
                int typeCode = PreferenceUtils.getInt2("type_code", 46);
                if(typeCode == 46){
                    if(canApprove){
                        tvState.setText("审批");
                    }else{
                        tvState.setText("查看");
                    }
                }else{
                    tvState.setText("查看");
                }
            }else if(item.getStatus() == 5){
                layoutRejectReason.setVisibility(View.GONE);
                tvState.setEnabled(false);
                tvState.setText("已完成");
            }else if(item.getStatus() == 6){
                layoutRejectReason.setVisibility(View.VISIBLE);
                tvState.setEnabled(false);
                tvState.setText("已拒绝");
                String rejectReason = item.getNoContent();
                if(StringUtils.isNotEmpty(rejectReason)){
                    tvRejectReason.setText(rejectReason);
                }else{
                    tvRejectReason.setText("");
                }
            }

            // As in the other holders, applicant and reason are filled after the status branches,
            // whatever the status.
            tvApplicant.setText(item.getUserName());
            tvApplyReason.setText(item.getApplyReason());
        }
    }

    /**
     * 上课点
     */
    public final class LessonPointViewHolder extends ViewHolder {
        private final AppCompatTextView tvDate = findViewById(R.id.m_tv_date);
        private final AppCompatTextView tvTeacher = findViewById(R.id.m_tv_teacher);
        private final AppCompatTextView tvStudent = findViewById(R.id.m_tv_student);
        private final AppCompatTextView tvTime = findViewById(R.id.m_tv_time);
        private final AppCompatTextView tvCourseName = findViewById(R.id.m_tv_course_name);
        private final RTextView tvState = findViewById(R.id.m_tv_state);
        private LessonPointViewHolder() {
            super(R.layout.rec_approval_lesson_point_item);
        }
        /**
         * Fills one lesson-point row with teacher, student and the two name fields. This layout
         * has no reject-reason block. Status 1 enables "审批", 2 disables "已完成", 3 disables "已拒绝",
         * and other values keep the last bind's state.
         */
        @Override
        public void onBindView(int position) {
            LeaveApply item = getItem(position);
            String date = DateUtils.formatDate(DateUtils.parseDate(item.getAddTime(), "yyyy-MM-dd HH:mm"),
                    "yyyy年MM月dd日 HH:mm") + " " + item.getWeek();
            SpannableString spannableString = new SpannableString(date);

            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 4, 5,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 7, 8,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 10, 11,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)), 12, date.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvDate.setText(spannableString);
            tvTeacher.setText(item.getTeacherName());
            tvStudent.setText(item.getStudentName());
            tvTime.setText(item.getSlName());
            tvCourseName.setText(item.getSgName());

            if(item.getStatus() == 1){
                tvState.setEnabled(true);
                tvState.setText("审批");
            }else if(item.getStatus() == 2){
                tvState.setEnabled(false);
                tvState.setText("已完成");
            }else if(item.getStatus() == 3){
                tvState.setEnabled(false);
                tvState.setText("已拒绝");
            }
        }
    }
}
