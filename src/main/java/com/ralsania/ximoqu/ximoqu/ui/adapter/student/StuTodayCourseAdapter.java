/*
 * Shows ClassLevelInfo records as rows of two texts: each TodayCourseViewHolder inflates
 * stu_today_course_item once and, on bind, copies the record at that position into the time and
 * name views. No images, extra view types or adapter state are involved.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.ClassLevelInfo;

public final class StuTodayCourseAdapter extends AppAdapter<ClassLevelInfo> {

    public StuTodayCourseAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TodayCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TodayCourseViewHolder();
    }

    public final class TodayCourseViewHolder extends AppAdapter<?>.ViewHolder {

        private final AppCompatTextView timeText;
        private final AppCompatTextView courseName;

        private TodayCourseViewHolder() {
            super(R.layout.stu_today_course_item);
            timeText = findViewById(R.id.m_tv_time);
            courseName = findViewById(R.id.m_tv_course_name);
        }

        @Override
        public void onBindView(int position) {
            ClassLevelInfo classLevelInfo = getItem(position);
            timeText.setText(classLevelInfo.getSyllabusTime());
            // The view named courseName is filled from getGradeName().
            courseName.setText(classLevelInfo.getGradeName());
        }
    }
}
