package com.ralsania.ximoqu.ximoqu.adapter;

import android.view.View;

/**
 * Chapter row click handler. It passes the chapter at the holder's current position, and that
 * position, to onClickChild.
 */
class RecyclerCourseMuLuAdapter$1 implements View.OnClickListener {
    final RecyclerCourseMuLuAdapter adapter;
    final RecyclerCourseMuLuAdapter.MyHolder holder;

    RecyclerCourseMuLuAdapter$1(RecyclerCourseMuLuAdapter adapter, RecyclerCourseMuLuAdapter.MyHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.onClickChild.onItemClick(adapter.chapters.get(holder.getLayoutPosition()), holder.getLayoutPosition());
    }
}
