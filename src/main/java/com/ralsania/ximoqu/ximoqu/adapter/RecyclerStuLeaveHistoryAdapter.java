/*
 * Lists a student's leave requests, one row per StudentLeaveHistoryBean, with the course name and
 * its class time. Taps on the row go to the base item listener, and taps on the cancel view go to
 * the childItemClick callback. Both handlers look up the item from the holder's position at the
 * moment of the click.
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
import com.ralsania.ximoqu.ximoqu.data.StudentLeaveHistoryBean;

import java.util.List;

public class RecyclerStuLeaveHistoryAdapter extends BaseRecylerAdapter<StudentLeaveHistoryBean> {

    private Context mContext;

    childItemClick childItemClick;

    public RecyclerStuLeaveHistoryAdapter(Context context, List<StudentLeaveHistoryBean> list, int resId, ItemClickListener itemClickListener, childItemClick childItemClick) {
        super(list, resId, itemClickListener);
        this.mContext = context;
        this.childItemClick = childItemClick;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.list_item_stu_leave_history);
        final ChildHolder holder = new ChildHolder(view);
        holder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });

        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClick.onCancel(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        // createSelfViewHolder in this adapter only ever returns a ChildHolder, which this cast
        // relies on.
        ChildHolder childHolder = (ChildHolder) holder;
        StudentLeaveHistoryBean bean = dataList.get(position);

        // Binding hides the cancel view on every row regardless of the item, so no row in this
        // list offers cancel.
        childHolder.cancel.setVisibility(View.GONE);
        // Labels are fixed strings joined to the bean values, e.g. a class time of T shows as
        // 上课时间点：T.
        childHolder.courseName.setText("请假课程：" + bean.getLeave_class_name());
        childHolder.courseTime.setText("上课时间点：" + bean.getClass_time());


    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        TextView cancel, courseName, courseTime;
        RelativeLayout listItem;

        ChildHolder(View childView) {
            super(childView);
            cancel = childView.findViewById(R.id.tv_cancel);
            courseName = childView.findViewById(R.id.tv_course_name);
            courseTime = childView.findViewById(R.id.tv_course_time);

            listItem = childView.findViewById(R.id.list_item);
        }
    }

    /**
     * Callback for the cancel view; it receives the leave record of the tapped row.
     */
    public interface childItemClick {

        void onCancel(StudentLeaveHistoryBean item);
    }
}
