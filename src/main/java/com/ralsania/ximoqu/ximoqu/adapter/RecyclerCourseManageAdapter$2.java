package com.ralsania.ximoqu.ximoqu.adapter;

import android.view.View;

/**
 * Freeze button handler. It passes the current item and its position to childItemClickListener.
 */
class RecyclerCourseManageAdapter$2 implements View.OnClickListener {
    final RecyclerCourseManageAdapter adapter;
    final RecyclerCourseManageAdapter.ChildHolder holder;

    RecyclerCourseManageAdapter$2(RecyclerCourseManageAdapter adapter, RecyclerCourseManageAdapter.ChildHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read twice, so both reads must agree, and the list must still contain
        // that index.
        adapter.childItemClickListener.onItemFreeze(adapter.dataList.get(holder.getLayoutPosition()), holder.getLayoutPosition());
    }
}
