/*
 * Base activity for a vertical paged list driven by a SwipeToLoadLayout. onCreate finds the views,
 * sets a LinearLayoutManager, hooks up the refresh and load-more listeners and a bottom-of-list
 * scroll trigger, then posts an initial refresh. onRefresh and onLoadMore keep the "page" entry of
 * pageFiled equal to currentPage and call the subclass's loadData. loadData must answer through
 * onLoadSuccess or onLoadFail to stop the spinners. The list, the empty text and the failure text
 * are switched by bringing one of them to the front.
 */
package com.ralsania.ximoqu.ximoqu;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralsania.ximoqu.ximoqu.adapter.BaseRecylerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseListActivity<E> extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, BaseRecylerAdapter.ItemClickListener<E> {
	/**
	 * These are the request parameters for loadData, and every page change in this class also
	 * writes the "page" key.
	 */
	public Map<String,Object> pageFiled = new HashMap<>();
	public Map<String,Object> startFiled = new HashMap<>();
	public RecyclerView recyclerView;

	public TextView emptyContent;
	public TextView loadFail;
	public SwipeToLoadLayout swipeToLoadLayout;
	public BaseRecylerAdapter adapter;
	public int records = 0;
	public int currentPage = 1;
	public int total = 0;
	/**
	 * This is read once in onCreate, where any non-zero value turns off item change animations.
	 */
	public int showAnimator = 0;//默认显示动画
	public String flag;
	public boolean isPrepared;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageFiled.put("page", 1);
		// Views are looked up after super.onCreate, so the content view holding these ids must
		// already be set.
		recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
		emptyContent = (TextView) findViewById(R.id.empty_content);
		loadFail = (TextView) findViewById(R.id.load_fail);
		swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		if(showAnimator != 0){
			((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		}
		// The adapter field is read once here, so it must be filled before onCreate runs.
		recyclerView.setAdapter(adapter);
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		// When scrolling settles at the bottom edge, the layout enters its load-more state, as if
		// pulled up.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if(newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)){
					swipeToLoadLayout.setLoadingMore(true);
				}
			}
		});
		// Posted so the first refresh begins after layout; it leads to onRefresh and
		// loadData(true).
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
		// currentPage stays at 1 or above here, so total is always replaced. 30 becomes 10 and the
		// next page loads. 0 or 25 becomes 5 and the no-more-data toast is shown.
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
		// Resetting to page 1 with isRefresh true makes onLoadSuccess replace the list instead of
		// appending to it.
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
		dismissLoadMoreOrRefresh();
	}

	public abstract void loadData(boolean isRefresh);

	@Override
	public void onItemClick(E data) {
		onChildItemClick(data);
	}

	public abstract void onChildItemClick(E data);

	/**
	 * On refresh the list is replaced, and a number of 0 or less brings the empty text forward. On
	 * load-more the items are appended. A null list leaves the adapter unchanged.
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
					adapter.append(list);
				}
			}
			dismissLoadMoreOrRefresh();
		}
	}
	/**
	 * A failed load-more moves back one page, so a retry asks again for the same page: page 4
	 * failing returns currentPage to 3. A failed refresh shows the failure text instead.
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
	 * Called after each load result and on pause, so that no spinner is left running.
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
