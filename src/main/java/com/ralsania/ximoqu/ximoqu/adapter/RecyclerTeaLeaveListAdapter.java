/*
 * Lists a teacher's leave requests, one row per TeacherLeaveListBean, using BaseRecylerAdapter for
 * dataList and the click callback. createSelfViewHolder inflates list_item_tea_leave_list and
 * registers one click listener per holder. onBindSelfChildHolder writes the leave time, student,
 * course and class time into the four TextViews held by ChildHolder.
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
import com.ralsania.ximoqu.ximoqu.data.TeacherLeaveListBean;

import java.util.List;

public class RecyclerTeaLeaveListAdapter extends BaseRecylerAdapter<TeacherLeaveListBean> {
    private Context mContext;

    public RecyclerTeaLeaveListAdapter(Context context, List<TeacherLeaveListBean> data, int layoutResId, ItemClickListener itemClickListener) {
        super(data, layoutResId, itemClickListener);
        mContext = context;

    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(parent, R.layout.list_item_tea_leave_list);
        final ChildHolder holder = new RecyclerTeaLeaveListAdapter.ChildHolder(v);
        // The position is read with getLayoutPosition inside onClick rather than captured here.
        // This keeps the click tied to whichever row the recycled holder is bound to at the moment
        // of the tap.
        holder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder childHolder, int position) {
        ChildHolder holder = (ChildHolder) childHolder;
        TeacherLeaveListBean bean = dataList.get(position);
        // The top time view takes getLeave_time, while the last line takes getClass_time behind
        // its caption. The captioned lines are built from concatenated literals, which is why
        // SetTextI18n is suppressed.
        holder.timeView.setText(bean.getLeave_time());
        holder.studentNameView.setText("请假学员：" + bean.getStudent_name());
        holder.courseNameView.setText("请假课程：" + bean.getLeave_class_name());
        holder.courseTimeView.setText("上课时间点：" + bean.getClass_time());
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView studentNameView;
        TextView courseNameView;
        TextView courseTimeView;
        RelativeLayout listItem;


        /**
         * Each view is looked up once here, so a bind only has to set text. The ids must exist in
         * list_item_tea_leave_list, or these fields stay null.
         */
        ChildHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            studentNameView = (TextView) itemView.findViewById(R.id.tv_student_name);
            courseNameView = (TextView) itemView.findViewById(R.id.tv_course_name);
            courseTimeView = (TextView) itemView.findViewById(R.id.tv_course_time);
            listItem = (RelativeLayout) itemView.findViewById(R.id.list_item);

        }
    }
}
