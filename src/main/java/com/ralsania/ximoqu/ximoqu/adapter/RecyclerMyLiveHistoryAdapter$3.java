package com.ralsania.ximoqu.ximoqu.adapter;

/**
 * Row-body listener that reports the item, its current position and the row view to the adapter's
 * ClickListener.
 */
class RecyclerMyLiveHistoryAdapter$3
        implements android.view.View.OnClickListener {

    final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter adapter;
    final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter.ChildHolder holder;
    /**
     * The row view captured when the holder was created. It is handed to onClick instead of the
     * clicked child view.
     */
    final android.view.View itemView;

    RecyclerMyLiveHistoryAdapter$3(com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter adapter, com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter.ChildHolder holder, android.view.View view) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemView = view;
    }

    public void onClick(android.view.View view) {
        // The view passed on is the whole row, not the clicked view argument.
        this.adapter.clickListener.onClick(this.adapter.dataList.get(this.holder.getLayoutPosition()), this.holder.getLayoutPosition(), this.itemView);
    }
}
