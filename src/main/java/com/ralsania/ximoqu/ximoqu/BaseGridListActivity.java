/*
 * Base activity for a paged grid list driven by a SwipeToLoadLayout. onCreate finds the views,
 * picks a plain or staggered grid, hooks up the refresh and load-more listeners and a
 * bottom-of-list scroll trigger, then posts an initial refresh. onRefresh and onLoadMore keep the
 * "page" entry of pageFiled equal to currentPage and call the subclass's loadData. loadData must
 * report back through onLoadSuccess or onLoadFail, and both of these stop the spinners. The list,
 * the empty text and the failure text are switched by bringing one of them to the front.
 */
package com.ralsania.ximoqu.ximoqu;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralsania.ximoqu.ximoqu.adapter.BaseRecylerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseGridListActivity<E> extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, BaseRecylerAdapter.ItemClickListener<E> {

	/**
	 * These are the request parameters for loadData. Every path in this class that changes
	 * currentPage also writes it to the "page" key here.
	 */
	public Map<String,Object> pageFiled = new HashMap<>();

	public RecyclerView recyclerView;
	public TextView emptyContent;
	public TextView loadFail;
	public SwipeToLoadLayout swipeToLoadLayout;
	public BaseRecylerAdapter adapter;
	public int records = 0;
	public int spanCount = 2;
	public int currentPage = 1;
	/**
	 * onLoadMore reads this as a hint of whether another page exists, and it overwrites it there
	 * with 10 or 5.
	 */
	public int total = 0;
	/**
	 * This flag is read only in onCreate, so a subclass must set it, like spanCount and adapter,
	 * before this onCreate runs.
	 */
	public boolean isStaggered = false;
	public String flag;
	public boolean isPrepared;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageFiled.put("page", 1);
		// Views are looked up after super.onCreate, so the content view holding these ids must
		// already be set by then.
		recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
		emptyContent = (TextView) findViewById(R.id.empty_content);
		loadFail = (TextView) findViewById(R.id.load_fail);
		swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);

		if(isStaggered){
			// In staggered mode there are spanCount vertical columns. Gap handling is turned off,
			// so items are not moved between columns after layout.
			StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(staggeredGridLayoutManager);
			staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
			recyclerView.setItemAnimator(null);//取消被子view刷新引起的整行刷新
		}else{
			recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
		}
		// This uses the adapter field as it is now. setAdapter is not called here, so the subclass
		// must have filled the adapter earlier.
		recyclerView.setAdapter(adapter);
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		// When scrolling settles and the list cannot move further down, the layout is put into its
		// load-more state, as if the user had pulled up at the bottom.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if(newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)){
					swipeToLoadLayout.setLoadingMore(true);
				}
			}
		});
		// The refresh is posted so that it starts once the layout is attached. This first refresh
		// leads to onRefresh and loadData(true).
		swipeToLoadLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeToLoadLayout.setRefreshing(true);
			}
		});
	}

	public abstract void setAdapter();

	@Override
	public void onLoadMore() {
		// In this class currentPage only takes values from 1 up, so this branch replaces total on
		// every call. A total of 20 becomes 10 and page 2 is loaded. A total of 0 or 15 becomes 5
		// and the no-more-data toast is shown. Once total is 10 it stays 10 unless a subclass
		// changes it.
		if(currentPage >0 ){
			if(total > 0 && (total % 10) == 0){
				total = 10;
			}else{
				total = 5;
			}
		}
		if(total > 9 ){
			currentPage++;
			pageFiled.put("page",currentPage);
			loadData(false);
		}else{
			dismissLoadMoreOrRefresh();
			showToast("已无最新数据");
		}
	}

	@Override
	public void onRefresh() {
		// The page is reset to 1 before loading, and isRefresh true makes onLoadSuccess replace
		// the list rather than append to it.
		currentPage = 1;
		pageFiled.put("page",currentPage);
		loadData(true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// This ends any running spinner so it is not still showing when the activity comes back.
		dismissLoadMoreOrRefresh();
	}

	public abstract void loadData(boolean isRefresh);

	@Override
	public void onItemClick(E data) {
		onChildItemClick(data);
	}

	public abstract void onChildItemClick(E data);

	/**
	 * number is the count reported by the loader. On refresh, a value of 0 or less shows the empty
	 * text. In staggered mode it is passed to appendStaggered along with the new items. A null
	 * list leaves the adapter unchanged but still stops the spinner.
	 */
	public void onLoadSuccess(List list,boolean isRefresh,int number){
		if(swipeToLoadLayout != null){
			if(isRefresh){
				swipeToLoadLayout.bringToFront();
				if(list != null){
					adapter.setList(list);
				}
				if(number <= 0){
					emptyContent.bringToFront();
				}
			}else{
				swipeToLoadLayout.bringToFront();
				if(list != null){
					if(isStaggered){
						adapter.appendStaggered(list,number);//只对瀑布流有效,
					}else{
						adapter.append(list);
					}
				}
			}
			dismissLoadMoreOrRefresh();
		}
	}

	/**
	 * A failed refresh shows the failure text. A failed load-more steps the page back so the next
	 * attempt asks for the same page: if page 3 fails, currentPage and "page" return to 2.
	 */
	public void onLoadFail(boolean isRefresh,int reason){
		if(swipeToLoadLayout != null) {
			if (isRefresh) {
				loadFail.bringToFront();
			} else if (currentPage > 1) {
				currentPage--;
				pageFiled.put("page", currentPage);
			}
			dismissLoadMoreOrRefresh();
		}
	}

	/**
	 * Turns off whichever of the refresh and load-more indicators is running. It is called after
	 * every load result and on pause.
	 */
	private void dismissLoadMoreOrRefresh(){
		if(swipeToLoadLayout != null) {
			if (swipeToLoadLayout.isRefreshing()) {
				swipeToLoadLayout.setRefreshing(false);
			}
			if (swipeToLoadLayout.isLoadingMore()) {
				swipeToLoadLayout.setLoadingMore(false);
			}
		}
	}
}
