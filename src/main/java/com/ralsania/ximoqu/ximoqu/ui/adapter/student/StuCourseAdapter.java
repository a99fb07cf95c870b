/*
 * Lists the sessions of one selected day, one row per ClassLevelInfo, with the time, course name,
 * lesson count, teacher avatar and name, and a leave button. The button's text and enabled state
 * depend on the class state and on whether the selected day is today or later. The adapter keeps
 * two day values in milliseconds: today, fixed when the adapter is built, and selectedDate, set by
 * the caller through setSelectedDate. Each bind compares the two, so the caller should set the
 * date before the list is filled or refreshed. A rejection-reason row appears only when the item
 * carries one, and only the last row gets a 30dp bottom margin.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.ClassLevelInfo;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import lib.common.display.DisplayUtils;
import support.util.text.StringUtils;
import lib.common.util.DateUtils;

public final class StuCourseAdapter extends AppAdapter<ClassLevelInfo> {

    // 今天的日期
    private final long today;
    // 选中的日期
    private long selectedDate;

    /**
     * today is the current date formatted as yyyy-MM-dd and parsed back. This drops the time of
     * day, so the value lines up with selectedDate, which is parsed from the same pattern. It is
     * not recomputed if the adapter outlives the day.
     */
    public StuCourseAdapter(Context context) {
        super(context);
        today = DateUtils.string2Millis(DateUtils.getNowString("yyyy-MM-dd"), "yyyy-MM-dd");
    }

    /**
     * Parses a yyyy-MM-dd string to the millisecond start of that day. Until this is called,
     * selectedDate is 0, which is below today, so a class not yet consumed shows the grey past-day
     * label instead of the leave button. Rows already on screen change only after the caller
     * rebinds them.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = DateUtils.string2Millis(selectedDate, "yyyy-MM-dd");
    }

    @NonNull
    @Override
    public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseHolder();
    }

    public final class CourseHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView timeText;
        private final AppCompatTextView courseNameText;
        private final AppCompatTextView countText;
        private final AppCompatImageView avatarImage;
        private final AppCompatTextView teacherNameText;
        private final AppCompatTextView rejectReasonText;
        private final RTextView leaveButton;

        private CourseHolder() {
            super(R.layout.stu_course_item);
            timeText = findViewById(R.id.m_tv_time);
            courseNameText = findViewById(R.id.m_tv_course_name);
            countText = findViewById(R.id.m_tv_count);
            avatarImage = findViewById(R.id.m_iv_avatar);
            teacherNameText = findViewById(R.id.m_tv_teacher_name);
            rejectReasonText = findViewById(R.id.m_tv_reject_reason);
            leaveButton = findViewById(R.id.m_tv_leave);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            ClassLevelInfo item = getItem(position);

            timeText.setText(item.getSyllabusTime());
            courseNameText.setText(item.getGradeName());
            String courseClassNum = item.getCourseClassNum();
            String courseClass = item.getCourseClass();
            // Shown as the two strings with a slash between them, so 3 and 10 give 3/10.
            countText.setText(courseClassNum + "/" + courseClass);

            // Loads the teacher's image cropped to a circle, using the default teacher avatar both
            // while loading and when loading fails.
            ImageLoader.with(getContext()).load(item.getTeacherHeaderImg()).circleCrop().placeholder(R.drawable.avatar_teacher).error(R.drawable.avatar_teacher).into(avatarImage);

            teacherNameText.setText(item.getTeacherName());
            int state = item.getClassState();
            // The button is disabled first on every bind, so a recycled row that was enabled for
            // an earlier item does not stay tappable. Only the state-0, today-or-later case turns
            // it back on.
            leaveButton.setEnabled(false);
            if (state == 0) { // 未消课
                // Both values are day starts, so a class on the current day still counts:
                // selecting today gives equal values and offers leave.
                if (selectedDate >= today) {
                    leaveButton.setEnabled(true);
                    leaveButton.setText("请假");
                    leaveButton.setTextColor(getColor(R.color.student_theme_normal_color));
                } else {
                    leaveButton.setTextColor(getColor(R.color.color_88));
                    leaveButton.setText("未消课");
                }
            } else if (state == 1) { // 已消课
                leaveButton.setText("已消课");
                leaveButton.setTextColor(getColor(R.color.color_88));
            } else if (state == 2) { // 已请假
                leaveButton.setText("已请假");
                leaveButton.setTextColor(getColor(R.color.color_88));
            } else if (state == 3) { // 已旷课
                leaveButton.setText("已旷课");
                leaveButton.setTextColor(getColor(R.color.color_88));
            } else {
                // An unknown state gets empty text and stays disabled.
                leaveButton.setText("");
            }
            String levelContent = item.getLevelContent();
            // A non-empty levelContent is shown after a rejection-reason prefix. Otherwise the
            // view is removed from the layout with GONE.
            if (StringUtils.isNotEmpty(levelContent)) {
                rejectReasonText.setVisibility(View.VISIBLE);
                rejectReasonText.setText("拒绝理由：" + levelContent);
            } else {
                rejectReasonText.setVisibility(View.GONE);
            }

            // 最后一项添加底部边距
            if (position == getItemCount() - 1) {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = DisplayUtils.dp2px(30f);
            } else {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = 0;
            }
        }
    }
}
