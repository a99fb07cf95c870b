/*
 * Lists freeze requests for a teacher to review. Each row shows the submission time, a state
 * label, the student, the course and the freeze period. Row taps pass the tapped item to the base
 * listener, and the stored Context resolves the state label colours during binding.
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
import com.ralsania.ximoqu.ximoqu.data.TeacherFreezingListBean;

import java.util.List;

public class RecyclerTeaFreezingListAdapter extends BaseRecylerAdapter<TeacherFreezingListBean> {




    private Context mContext;



    public RecyclerTeaFreezingListAdapter(Context context, List<TeacherFreezingListBean> list, int resId, ItemClickListener itemClickListener) {
        super(list, resId, itemClickListener);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.list_item_tea_freezing_list);
        final ChildHolder holder = new ChildHolder(view);
        holder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up by layout position at click time, so it stays correct
                // after rows are inserted or removed.
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        ChildHolder childHolder = (ChildHolder) holder;
        TeacherFreezingListBean bean = dataList.get(position);


        // The submission time is shown without a label, unlike the other text fields.
        childHolder.time.setText(bean.getAdd_time());

        // State 0 hides the label. State 1 shows agreed in green, 2 shows refused in red, and 3
        // shows withdrawn in the content text colour.
        switch (bean.getCf_state()){
            case 0:
                childHolder.freezingState.setVisibility(View.GONE);
                break;
            case 1:
                childHolder.freezingState.setText("已同意");
                childHolder.freezingState.setTextColor(mContext.getResources().getColor(R.color.color_green));
                // Each shown state sets the label back to VISIBLE, because a recycled holder last
                // bound to state 0 would still be hidden.
                childHolder.freezingState.setVisibility(View.VISIBLE);
                break;
            case 2:
                childHolder.freezingState.setText("已拒绝");
                childHolder.freezingState.setTextColor(mContext.getResources().getColor(R.color.color_red));
                childHolder.freezingState.setVisibility(View.VISIBLE);
                break;
            case 3:
                childHolder.freezingState.setText("已撤销");
                childHolder.freezingState.setTextColor(mContext.getResources().getColor(R.color.text_color_content_text));
                childHolder.freezingState.setVisibility(View.VISIBLE);
                break;
            // Other codes clear the label.
            default:
                childHolder.freezingState.setText("");
                break;
        }
        // These fields don't depend on the state, so they are set after the switch on every path,
        // e.g. a start time T shows as 开始时间：T.
        childHolder.studentName.setText("申请学员："+bean.getStudent_name());
        childHolder.courseName.setText("冻结课程："+bean.getClass_name());
        childHolder.startTime.setText("开始时间："+bean.getStart_time());
        childHolder.endTime.setText("结束时间："+bean.getEnd_time());
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        TextView time,freezingState,studentName,courseName,startTime,endTime;
        RelativeLayout listItem;

        /**
         * Looks up all six text views and the clickable row once per holder, so binding needs no
         * view searches.
         */
        ChildHolder(View childView) {
            super(childView);
            time = childView.findViewById(R.id.tv_time);
            freezingState = childView.findViewById(R.id.tv_freezing_state);
            studentName = childView.findViewById(R.id.tv_student_name);
            courseName = childView.findViewById(R.id.tv_course_name);
            startTime = childView.findViewById(R.id.tv_start_time);
            endTime = childView.findViewById(R.id.tv_end_time);

            listItem = childView.findViewById(R.id.list_item);
        }
    }

}
