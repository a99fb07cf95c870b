package com.ralsania.ximoqu.ximoqu.adapter;

/**
 * Delete-button listener that reports the item and its current layout position to the adapter's
 * ClickListener.
 */
class RecyclerMyLiveHistoryAdapter$1
        implements android.view.View.OnClickListener {

    /**
     * The adapter whose list and ClickListener are used on each click.
     */
    final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter adapter;
    final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter.ChildHolder holder;

    RecyclerMyLiveHistoryAdapter$1(com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter adapter, com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter.ChildHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(android.view.View view) {
        // The position is read twice, once for the lookup and once as the index. Both reads come
        // from the same moment, so they match.
        this.adapter.clickListener.onDelete(this.adapter.dataList.get(this.holder.getLayoutPosition()), this.holder.getLayoutPosition());
    }
}
