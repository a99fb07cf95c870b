/*
 * Lists a student's class records, with one row per StudentClassRecordBean from the inherited
 * dataList showing the course name and when the class was held. Row taps are wired once per holder
 * and forward the bean at the current layout position to the inherited ItemClickListener.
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
import com.ralsania.ximoqu.ximoqu.data.StudentClassRecordBean;

import java.util.List;

/**
 * 功能：学生课程记录 adapter + holder
 */

public class RecyclerStuClassRecordAdapter extends BaseRecylerAdapter<StudentClassRecordBean> {
    public RecyclerStuClassRecordAdapter(Context context, List<StudentClassRecordBean> list, int layoutResId, ItemClickListener itemClickListener) {
        super(list, layoutResId, itemClickListener);

    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(parent, R.layout.list_item_stu_class_record);
        // Only the row layout gets a listener; the two text views are filled on every bind.
        final ChildHolder childHolder = new ChildHolder(v);
        childHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a recycled holder reports the bean it now
                // displays.
                itemClickListener.onItemClick(dataList.get(childHolder.getLayoutPosition()));
            }
        });

        return childHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        ChildHolder childHolder = (ChildHolder) holder;
        StudentClassRecordBean bean = dataList.get(position);
        // Each line is a fixed label followed by bean data; SetTextI18n is suppressed for these
        // concatenations.
        childHolder.courseNameText.setText("所上课程：" + bean.getGrade_name());
        // The date and time are joined by one space, so a date D and a time T show as the label
        // followed by "D T".
        childHolder.courseTimeText.setText("上课时间：" + bean.getSyllabus_date() + " " + bean.getSyllabus_time());
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        final RelativeLayout itemLayout;
        final TextView courseNameText;
        final TextView courseTimeText;

        ChildHolder(View v) {
            super(v);
            this.courseNameText = (TextView) v.findViewById(R.id.tv_course_name);
            this.courseTimeText = (TextView) v.findViewById(R.id.tv_course_time);
            this.itemLayout = (RelativeLayout) v.findViewById(R.id.list_item);

        }
    }
}
