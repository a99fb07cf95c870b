/*
 * Binds StudentService records to rows of adv_class_list_item, one card per service showing its
 * add date, lesson and teacher names, two status labels, the service period and lesson counts. The
 * add time is read as a string of whole seconds and turned into milliseconds before DateUtils
 * formats it. Numeric codes in the record choose the text and colours of the course-state and
 * activity labels. Only the first row gets a 10dp top margin.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.StudentService;
import lib.common.util.DateUtils;

import lib.common.display.DisplayUtils;
import lib.common.util.DateUtils;

import java.util.Date;

/**
 *  类描述:适配器--班级列表
 */
public final class AdvClassListAdapter extends AppAdapter<StudentService> {

    public AdvClassListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ClassListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassListHolder();
    }

    /**
     * Each holder finds its nine views once in the private constructor and rewrites them in
     * onBindView.
     */
    public final class ClassListHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView dateView;
        private final AppCompatTextView classNameView;
        private final AppCompatTextView teacherNameView;
        private final RTextView courseStateView;
        private final AppCompatTextView activeStateView;
        private final AppCompatTextView startDateView;
        private final AppCompatTextView endDateView;
        private final AppCompatTextView surplusCountView;
        private final AppCompatTextView totalCountView;

        private ClassListHolder() {
            super(R.layout.adv_class_list_item);
            dateView = (TextView) findViewById(R.id.m_tv_date);
            classNameView = (AppCompatTextView) findViewById(R.id.m_tv_class_name);
            teacherNameView = (AppCompatTextView) findViewById(R.id.m_tv_teacher_name);
            courseStateView = (RTextView) findViewById(R.id.m_tv_course_state);
            activeStateView = (AppCompatTextView) findViewById(R.id.m_tv_active_state);
            startDateView = (AppCompatTextView) findViewById(R.id.m_tv_start_date);
            endDateView = (AppCompatTextView) findViewById(R.id.m_tv_end_date);
            surplusCountView = (AppCompatTextView) findViewById(R.id.m_tv_surplus_count);
            totalCountView = (AppCompatTextView) findViewById(R.id.m_tv_total_count);
        }

        @Override
        public void onBindView(int position) {
            StudentService item = getItem(position);
            // Appending "000" to the seconds value multiplies it by 1000 before parsing, e.g. "1"
            // becomes 1000 ms. The same conversion runs twice: once for the formatted date, and
            // once for the Date whose day-of-week value, minus one, is passed to getWeekName.
            // Long.parseLong throws if the combined text is not a whole number.
            String datetime = DateUtils.formatMillis(Long.parseLong(item.getAddTime() + "000"), "yyyy年MM月dd日") +
                    " " + DateUtils.getWeekName(DateUtils.getDayOfWeek(new Date(Long.parseLong(item.getAddTime() + "000"))) - 1);
            SpannableString spannableString = new SpannableString(datetime);
            // The fixed pattern puts the unit characters at known indices: 年 at 4, 月 at 7, 日 at
            // 10, then a space at 11 and the week name from 12 to the end. These four spans shrink
            // those characters to 10sp so the digits stand out. The indices hold only while the
            // year has four digits.
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10)), 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10)), 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10)), 10, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10)), 12, datetime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            dateView.setText(spannableString);
            classNameView.setText(item.getLessonName());
            teacherNameView.setText(item.getTeacherName());
            // isEnd codes 1 to 4 each set the label text together with matching border and text
            // colours. Code 1 uses the normal colour and codes 2, 3 and 4 the exception colour;
            // any other code leaves the label as it was.
            if (item.getIsEnd() == 1) {
                courseStateView.setText("未结业");
                courseStateView.getHelper().setBorderColorNormal(getColor(R.color.adviser_class_normal));
                courseStateView.getHelper().setTextColorNormal(getColor(R.color.adviser_class_normal));
            } else if (item.getIsEnd() == 2) {
                courseStateView.setText("已结业");
                courseStateView.getHelper().setBorderColorNormal(getColor(R.color.adviser_class_exception));
                courseStateView.getHelper().setTextColorNormal(getColor(R.color.adviser_class_exception));
            } else if (item.getIsEnd() == 3) {
                courseStateView.setText("欠费");
                courseStateView.getHelper().setBorderColorNormal(getColor(R.color.adviser_class_exception));
                courseStateView.getHelper().setTextColorNormal(getColor(R.color.adviser_class_exception));
            } else if (item.getIsEnd() == 4) {
                courseStateView.setText("退费");
                courseStateView.getHelper().setBorderColorNormal(getColor(R.color.adviser_class_exception));
                courseStateView.getHelper().setTextColorNormal(getColor(R.color.adviser_class_exception));
            }
            // Status 1 and 3 end in the normal colour, and 4 and 5 in the exception colour. Status
            // 2 and any other value clear the text.
            if (item.getStatus() == 1) {
                activeStateView.setText("正常");
                activeStateView.setTextColor(getColor(R.color.color_33));
                activeStateView.setTextColor(getColor(R.color.adviser_class_normal));
            } else if (item.getStatus() == 3) {
                activeStateView.setText("活跃");
                activeStateView.setTextColor(getColor(R.color.adviser_class_normal));
            } else if (item.getStatus() == 4) {
                activeStateView.setText("僵尸");
                activeStateView.setTextColor(getColor(R.color.adviser_class_exception));
            } else if (item.getStatus() == 5) {
                activeStateView.setText("冻结");
                activeStateView.setTextColor(getColor(R.color.adviser_class_exception));
            } else {
                activeStateView.setText("");
            }
            startDateView.setText(item.getServiceBegan());
            endDateView.setText(item.getServiceEnd());
            surplusCountView.setText(item.getClassTimes());
            totalCountView.setText(item.getTotalClassTimes());
            // Only position 0 gets a 10dp top margin, and every other position, including the
            // last, is set back to 0 so a recycled first row does not carry its margin elsewhere.
            // With a single item, position 0 is also the last, and the first branch wins.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
            if (position == 0) {
                layoutParams.topMargin = DisplayUtils.dp2px(10);
            } else if (position == getItemCount() - 1) {
                layoutParams.topMargin = DisplayUtils.dp2px(0);
            } else {
                layoutParams.topMargin = DisplayUtils.dp2px(0);
            }
        }
    }
}
