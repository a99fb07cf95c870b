/*
 * Lists a teacher's class records, one row per TeacherClassRecordBean, showing the course, its
 * time and the student's name. The holder is built once per row view, with a click handler that
 * passes the row's current item to the base listener. Binding only sets text, so no view state
 * needs resetting for recycled rows.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.TeacherClassRecordBean;

import java.util.List;

public class RecyclerTeaClassRecordAdapter extends BaseRecylerAdapter<TeacherClassRecordBean> {



    public RecyclerTeaClassRecordAdapter(Context context, List<TeacherClassRecordBean> list, int resId, ItemClickListener itemClickListener) {
        super(list, resId, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.list_item_tea_class_record);
        final ChildHolder holder = new ChildHolder(view);
        holder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads the layout position when tapped, not at creation, so the item
                // it passes matches what the row shows after list changes.
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        ChildHolder childHolder = (ChildHolder) holder;
        TeacherClassRecordBean bean = dataList.get(position);


        // Course and time get fixed labels, while the student name is shown bare, e.g. a course C
        // shows as 所上课程：C.
        childHolder.courseName.setText("所上课程："+bean.getCourseName());
        childHolder.courseTime.setText("上课时间："+bean.getCourseTime());
        childHolder.studentName.setText(bean.getStudentName());


    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        TextView courseName,courseTime,studentName;
        RelativeLayout listItem;

        ChildHolder(View childView) {
            super(childView);
            courseName = childView.findViewById(R.id.tv_course_name);
            courseTime = childView.findViewById(R.id.tv_course_time);
            studentName = childView.findViewById(R.id.tv_student_name);

            listItem = childView.findViewById(R.id.list_item);
        }
    }

}
