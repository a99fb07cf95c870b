package com.ralsania.ximoqu.ximoqu.adapter;

/**
 * Delete-button listener that reports the message and its current layout position to
 * ClickListener.
 */
class RecyclerNewMessageAdapter$1
        implements android.view.View.OnClickListener {

    /**
     * The adapter whose list and ClickListener are used on each click.
     */
    final com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter adapter;
    final com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter.ChildHolderEdit holder;

    RecyclerNewMessageAdapter$1(com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter recyclerNewMessageAdapter, com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter.ChildHolderEdit holder) {
        this.adapter = recyclerNewMessageAdapter;
        this.holder = holder;
    }

    public void onClick(android.view.View view) {
        // The position is read at click time, so a recycled holder reports the message it shows
        // now.
        this.adapter.clickListener.onDelete(this.adapter.dataList.get(this.holder.getLayoutPosition()), this.holder.getLayoutPosition());
    }
}
