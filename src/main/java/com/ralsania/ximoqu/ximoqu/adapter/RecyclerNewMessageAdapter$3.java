package com.ralsania.ximoqu.ximoqu.adapter;

/**
 * Row-body listener that passes the message at the holder's current position to the base item
 * listener.
 */
class RecyclerNewMessageAdapter$3
        implements android.view.View.OnClickListener {

    /**
     * The adapter whose list and item listener are used on each click.
     */
    final com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter adapter;
    final com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter.ChildHolderEdit holder;

    RecyclerNewMessageAdapter$3(com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter recyclerNewMessageAdapter, com.ralsania.ximoqu.ximoqu.adapter.RecyclerNewMessageAdapter.ChildHolderEdit holder) {
        this.adapter = recyclerNewMessageAdapter;
        this.holder = holder;
    }

    public void onClick(android.view.View view) {
        // This goes to itemClickListener, not ClickListener, so it carries no index.
        this.adapter.itemClickListener.onItemClick(this.adapter.dataList.get(this.holder.getLayoutPosition()));
    }
}
