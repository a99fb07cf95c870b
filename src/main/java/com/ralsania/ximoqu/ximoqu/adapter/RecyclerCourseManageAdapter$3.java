package com.ralsania.ximoqu.ximoqu.adapter;

import android.view.View;

/**
 * Leave button handler. It passes the current item and its position to childItemClickListener.
 */
class RecyclerCourseManageAdapter$3 implements View.OnClickListener {
    final RecyclerCourseManageAdapter adapter;
    final RecyclerCourseManageAdapter.ChildHolder holder;

    RecyclerCourseManageAdapter$3(RecyclerCourseManageAdapter adapter, RecyclerCourseManageAdapter.ChildHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // This throws if the holder has no valid layout position when clicked, because
        // dataList.get gets -1.
        adapter.childItemClickListener.onItemLeave(adapter.dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
    }
}
