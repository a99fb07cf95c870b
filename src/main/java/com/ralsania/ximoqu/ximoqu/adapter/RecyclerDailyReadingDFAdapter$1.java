package com.ralsania.ximoqu.ximoqu.adapter;

import android.view.View;

/**
 * Reading row click handler. It passes the entire list and the holder's current layout position to
 * onClickChild.
 */
class RecyclerDailyReadingDFAdapter$1 implements View.OnClickListener {
    final RecyclerDailyReadingDFAdapter adapter;
    final RecyclerDailyReadingDFAdapter.MyHolder holder;

    RecyclerDailyReadingDFAdapter$1(RecyclerDailyReadingDFAdapter adapter, RecyclerDailyReadingDFAdapter.MyHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The receiver must check that the position is not -1 before indexing the list.
        adapter.onClickChild.onItemClick(adapter.list, holder.getLayoutPosition());
    }
}
