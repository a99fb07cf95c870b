package com.ralsania.ximoqu.ximoqu.adapter;

/**
 * Edit-checkbox listener that reports the item and its current layout position to the adapter's
 * ClickListener.
 */
class RecyclerMyLiveHistoryAdapter$2
        implements android.view.View.OnClickListener {

    /**
     * The adapter whose list and ClickListener are used on each click.
     */
    final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter adapter;
    final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter.ChildHolder holder;

    RecyclerMyLiveHistoryAdapter$2(com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter adapter, com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter.ChildHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(android.view.View view) {
        // The position is taken at click time, so a recycled holder reports its current item.
        this.adapter.clickListener.onEdit(this.adapter.dataList.get(this.holder.getLayoutPosition()), this.holder.getLayoutPosition());
    }
}
