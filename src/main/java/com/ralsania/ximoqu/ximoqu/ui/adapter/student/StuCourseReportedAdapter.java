/*
 * Lists the courses a student has signed up for, one row per ClassSchedule. Each row shows the
 * lesson and group names, the service period, the teacher, and the total and remaining lesson
 * counts. The holder caches six text views when it is created, and onBindView copies the item's
 * fields into them with no branching, so every row uses the same layout and formatting.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.ClassSchedule;

public class StuCourseReportedAdapter extends AppAdapter<ClassSchedule> {

    public StuCourseReportedAdapter (Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CourseReportedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseReportedHolder();
    }

    public final class CourseReportedHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView courseNameText;
        private final AppCompatTextView courseTypeText;
        private final AppCompatTextView timeText;
        private final AppCompatTextView teacherNameText;
        private final AppCompatTextView totalCountText;
        private final AppCompatTextView surplusCountText;

        private CourseReportedHolder() {
            super(R.layout.stu_courses_reported_item);
            courseNameText = findViewById(R.id.m_tv_course_name);
            courseTypeText = findViewById(R.id.m_tv_course_type);
            timeText = findViewById(R.id.m_tv_time);
            teacherNameText = findViewById(R.id.m_tv_teacher_name);
            totalCountText = findViewById(R.id.m_tv_total_count);
            surplusCountText = findViewById(R.id.m_tv_surplus_count);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            ClassSchedule item = getItem(position);
            courseNameText.setText(item.getLessonName());
            courseTypeText.setText(item.getGroupName());
            // The service period is the begin and end values joined by a tilde, giving begin~end.
            timeText.setText(item.getServiceBegan() + "~" + item.getServiceEnd());
            teacherNameText.setText(item.getTeacherName());
            // Both counts are followed by the lesson unit character, so a total of 20 shows as
            // 20节, and the remaining count is formatted the same way.
            totalCountText.setText(item.getTotalCount() + "节");
            surplusCountText.setText(item.getSurplusCount() + "节");
        }
    }
}
