package com.ralsania.ximoqu.ximoqu.adapter;

/**
 * Row click listener that passes the item under the holder's current layout position to the
 * adapter's item listener.
 */
class RecyclerMyConversionAdapter$1
        implements android.view.View.OnClickListener {

    /**
     * The adapter whose list and listener are read on each click.
     */
    final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyConversionAdapter adapter;
    final com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyConversionAdapter.ChildHolder holder;

    RecyclerMyConversionAdapter$1(com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyConversionAdapter adapter, com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyConversionAdapter.ChildHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(android.view.View view) {
        // The position is read on each click, so a row reused for other data reports that data.
        this.adapter.itemClickListener.onItemClick(this.adapter.dataList.get(this.holder.getLayoutPosition()));
    }
}
