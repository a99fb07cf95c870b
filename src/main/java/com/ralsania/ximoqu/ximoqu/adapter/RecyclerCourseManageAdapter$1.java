package com.ralsania.ximoqu.ximoqu.adapter;

import android.view.View;

/**
 * Row click handler. It forwards the item at the holder's current layout position to the base
 * listener.
 */
class RecyclerCourseManageAdapter$1 implements View.OnClickListener {
    final RecyclerCourseManageAdapter adapter;
    final RecyclerCourseManageAdapter.ChildHolder holder;

    RecyclerCourseManageAdapter$1(RecyclerCourseManageAdapter adapter, RecyclerCourseManageAdapter.ChildHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // This throws if the position is -1 or no longer inside dataList.
        adapter.itemClickListener.onItemClick(adapter.dataList.get(holder.getLayoutPosition()));
    }
}
