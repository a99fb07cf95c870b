/*
 * Shows a list of class-schedule changes, one row per StudentClassSwitchBean, giving the course
 * and its old and new time. The base adapter supplies the shared data list, the inflate helper and
 * the row click listener. This class overrides its holder-creation and binding hooks: a
 * ChildHolder is built once per row view and refilled on each bind.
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
import com.ralsania.ximoqu.ximoqu.data.StudentClassSwitchBean;

import java.util.List;

public class RecyclerStuClassSwtichAdapter extends BaseRecylerAdapter<StudentClassSwitchBean> {




    public RecyclerStuClassSwtichAdapter(Context context, List<StudentClassSwitchBean> list, int resId, ItemClickListener itemClickListener) {
        super(list, resId, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.list_item_stu_class_switch);
        final ChildHolder holder = new ChildHolder(view);
        // The listener is attached once per holder and reads the holder's layout position only
        // when tapped, so after rows are inserted or removed a tap still maps to the item now
        // shown in that row.
        holder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        ChildHolder childHolder = (ChildHolder) holder;
        StudentClassSwitchBean course = dataList.get(position);

        // Each line joins a fixed label to the bean value, e.g. a course name of Math shows as
        // 调整课程：Math; a null value is joined as the text null.
        childHolder.courseName.setText("调整课程：" + course.getCourseName());
        childHolder.oldTime.setText("原时间点：" + course.getOldTime());
        childHolder.newTime.setText("调整到：" + course.getNewTime());


    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        TextView courseName, oldTime, newTime;
        RelativeLayout listItem;

        ChildHolder(View childView) {
            super(childView);
            courseName = childView.findViewById(R.id.tv_course_name);
            oldTime = childView.findViewById(R.id.tv_course_old_time);
            newTime = childView.findViewById(R.id.tv_course_new_time);

            listItem = childView.findViewById(R.id.list_item);
        }
    }
}
