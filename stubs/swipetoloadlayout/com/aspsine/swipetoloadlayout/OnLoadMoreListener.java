// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves; written from the app's calls.
package com.aspsine.swipetoloadlayout;

/** Called when the layout starts loading more. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
