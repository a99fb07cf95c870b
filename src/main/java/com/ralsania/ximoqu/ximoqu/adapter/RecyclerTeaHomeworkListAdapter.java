/*
 * Shows a teacher's list of submitted homework in a RecyclerView, built on BaseRecylerAdapter,
 * which supplies dataList, inflate and itemClickListener. createSelfViewHolder inflates
 * list_item_tea_homework_list and attaches the row click listener. onBindSelfChildHolder then
 * fills in the time, student name and homework name for each position.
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
import com.ralsania.ximoqu.ximoqu.data.TeacherHomeWorkListBean;

import java.util.List;

public class RecyclerTeaHomeworkListAdapter extends BaseRecylerAdapter<TeacherHomeWorkListBean> {
    private Context mContext;

    public RecyclerTeaHomeworkListAdapter(Context context, List<TeacherHomeWorkListBean> list, int layoutResId, ItemClickListener itemClickListener) {
        super(list, layoutResId, itemClickListener);
        mContext = context;

    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(parent, R.layout.list_item_tea_homework_list);
        final ChildHolder holder = new RecyclerTeaHomeworkListAdapter.ChildHolder(v);
        // The listener is attached once per holder, not on every bind. It reads getLayoutPosition
        // when the row is clicked, so a holder that has been reused for another row still reports
        // the bean it currently shows.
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
        TeacherHomeWorkListBean bean = dataList.get(position);
        holder.timeView.setText(bean.getTime());
        // Both lines join a fixed Chinese caption with bean data, one for the student name and one
        // for the submitted homework. That string concatenation is why the SetTextI18n lint
        // warning is suppressed.
        holder.studentNameView.setText("学员名称：" + bean.getName());
        holder.homeworkNameView.setText("所交作业：" + bean.getLesson_name());
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView studentNameView;
        TextView homeworkNameView;
        RelativeLayout listItem;


        ChildHolder(View itemView) {
            super(itemView);

            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            studentNameView = (TextView) itemView.findViewById(R.id.tv_student_name);
            homeworkNameView = (TextView) itemView.findViewById(R.id.tv_homework_name);
            listItem = (RelativeLayout) itemView.findViewById(R.id.list_item);

        }
    }
}
