package com.ralsania.ximoqu.ximoqu.adapter;

import android.view.View;

/**
 * Xufei button handler. It passes the current item and its position to childItemClickListener.
 */
class RecyclerCourseManageAdapter$4 implements View.OnClickListener {
    final RecyclerCourseManageAdapter adapter;
    final RecyclerCourseManageAdapter.ChildHolder holder;

    RecyclerCourseManageAdapter$4(RecyclerCourseManageAdapter adapter, RecyclerCourseManageAdapter.ChildHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // childItemClickListener must be non-null here, or a tap raises a NullPointerException.
        adapter.childItemClickListener.onItemXufei(adapter.dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
    }
}
