package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import android.view.View;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.WeekCourseMessageBean;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Inner adapter for the weekly sessions of one course. It fills the time and weekday name, and
 * shows the leave marker only when getIsLeve is not 0.
 */
class RecyclerCourseManageAdapter$5 extends CommonAdapter<WeekCourseMessageBean> {
    final RecyclerCourseManageAdapter adapter;

    RecyclerCourseManageAdapter$5(RecyclerCourseManageAdapter adapter, Context context, List list, int i) {
        super(context, list, i);
        this.adapter = adapter;
    }

    @Override
    protected void convert(int position, BaseViewHolder holder, WeekCourseMessageBean item) {
        holder.setText(R.id.tv_week_time,item.getTime());
        holder.setText(R.id.tv_week_name,item.getWeekName());
        // Setting visibility in both branches matters because item views are reused. Without the
        // GONE branch, a marker from an earlier item could stay visible.
        if (item.getIsLeve()==0){
            holder.setVisible(R.id.tv_is_leave,View.GONE);
        }else{
            holder.setVisible(R.id.tv_is_leave,View.VISIBLE);
        }
    }
}
