/*
 * Builds a course directory from Course records that mix two kinds of rows. getItemViewType maps
 * each record's getItemType to courseType or hintType, and onCreateViewHolder picks the matching
 * holder from that code. Hint rows show how many class sessions unlock the next lesson. Course
 * rows show name, content and either a progress percentage or a lock icon, and the last course row
 * gets extra bottom margin.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.Course;

import lib.common.display.DisplayUtils;

/**
 * 学习目录
 */
public class StuStudyAdapter extends AppAdapter<Course> {

    /**
     * These view-type codes equal the itemType values 0 and 1 that they are mapped from.
     */
    private final int courseType = 0;
    private final int hintType = 1;

    public StuStudyAdapter(Context context){
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == hintType){
            return new HintViewHolder();
        }
        if (viewType == courseType){
            return new CourseViewHolder();
        }
        // Any other view type falls back to a course row, including the -1 that getItemViewType
        // returns when itemType is neither 0 nor 1.
        return new CourseViewHolder();
    }
    @Override
    public int getItemViewType(int position) {
        Course item = getItem(position);
        if (item.getItemType() == 1){
            return hintType;
        }
        if (item.getItemType() == 0){
            return courseType;
        }
        return -1;
    }

    public final class HintViewHolder extends AppAdapter<?>.ViewHolder{

        private final AppCompatTextView hintText;

        private HintViewHolder() {
            super(R.layout.stu_study_hint_item);
            hintText = findViewById(R.id.m_tv_hint);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindView(int position) {
            Course item = getItem(position);
            // For example, getClassTimes() of 3 gives 完成3次消课解锁下一节.
            hintText.setText("完成" + item.getClassTimes() + "次消课解锁下一节");
        }
    }

    public final class CourseViewHolder extends AppAdapter<?>.ViewHolder{

        private final AppCompatTextView courseName;
        private final AppCompatTextView courseDetail;
        private final AppCompatTextView percentage;
        private final AppCompatImageView lockIcon;

        private CourseViewHolder() {
            super(R.layout.stu_study_list_item);
            courseName = findViewById(R.id.m_tv_course_name);
            courseDetail = findViewById(R.id.m_tv_course_detail);
            percentage = findViewById(R.id.m_tv_percentage);
            lockIcon = findViewById(R.id.m_iv_lock);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindView(int position) {
            Course item = getItem(position);
            courseName.setText(item.getCourseName());
            courseDetail.setText(item.getCourseContent());
            // A getIsUnlock() value of 2 marks a locked course: the lock icon shows and the
            // percentage view is hidden. Any other value shows the percentage, so 60 gives "60%".
            // Both branches set the visibility of both views, so a recycled row does not keep the
            // other state.
            if (item.getIsUnlock() == 2){
                lockIcon.setVisibility(View.VISIBLE);
                percentage.setVisibility(View.GONE);
                percentage.setText("锁");
            } else {
                lockIcon.setVisibility(View.GONE);
                percentage.setVisibility(View.VISIBLE);
                percentage.setText(item.getPercentage() + "%");
            }

            // Only the last row gets the DisplayUtils.dp2px(30.0F) bottom margin. Other rows reset it to 0
            // because holders are recycled between positions.
            if (position == getItemCount() - 1){
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                params.bottomMargin = DisplayUtils.dp2px(30.0F);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
                params.bottomMargin = 0;
            }


        }
    }

}
