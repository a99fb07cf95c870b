/*
 * Lists a student's class records, one row per ClassLevelInfo, showing the session date, the
 * course and teacher names and a colored attendance-state badge. Each bind reads the item at the
 * position and joins its syllabus date, time and weekday into one line. It then maps the integer
 * class state to a label and colors, and gives only the last row a 30dp bottom margin. The margin
 * is written on every bind, both the 30dp and the zero, because holders are reused and would
 * otherwise keep a margin from an earlier position.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.ClassLevelInfo;

import lib.common.display.DisplayUtils;

public final class StuClassRecordAdapter extends AppAdapter<ClassLevelInfo> {

    public StuClassRecordAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ClassRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassRecordHolder();
    }

    /**
     * Caches the four views of one record row once, when the holder is created, so each bind only
     * sets values.
     */
    public final class ClassRecordHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView dateText;
        private final AppCompatTextView courseNameText;
        private final AppCompatTextView teacherNameText;
        private final RTextView stateText;

        private ClassRecordHolder() {
            super(R.layout.stu_class_record_item);
            dateText = findViewById(R.id.m_tv_date);
            courseNameText = findViewById(R.id.m_tv_course_name);
            teacherNameText = findViewById(R.id.m_tv_teacher_name);
            stateText = findViewById(R.id.m_tv_state);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            ClassLevelInfo item = getItem(position);
            String date = item.getSyllabusDate();
            String time = item.getSyllabusTime();
            String weeks = item.getSyllabusWeeks();
            // The parts are joined with single spaces in date, time, weekday order. String
            // concatenation turns a null part into the word null rather than failing.
            dateText.setText(date + " " + time + " " + weeks);
            courseNameText.setText(item.getGradeName());
            teacherNameText.setText(item.getTeacherName());
            int classState = item.getClassState();
            // State 1 uses grey text on a pale fill. States 2 and 3 and the default share the
            // theme color on a light pink fill and differ only in their label.
            switch (classState) {
                case 1: // 已完结
                    stateText.setText("已完结");
                    stateText.setTextColor(getColor(R.color.color_88));
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.color_f9));
                    break;
                case 2: // 请假
                    stateText.setText("请假");
                    stateText.setTextColor(getColor(R.color.student_theme_normal_color));
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.app_pink_light_normal));
                    break;
                case 3: // 旷课
                    stateText.setText("旷课");

                    stateText.setTextColor(getColor(R.color.student_theme_normal_color));
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.app_pink_light_normal));
                    break;
                // Any state other than 1, 2 or 3, including 0 or an unexpected value, falls here
                // and is shown as not signed in.
                default: // 未签到
                    stateText.setText("未签到");

                    stateText.setTextColor(getColor(R.color.student_theme_normal_color));
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.app_pink_light_normal));
                    break;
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
