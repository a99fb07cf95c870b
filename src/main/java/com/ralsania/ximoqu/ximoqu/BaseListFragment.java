/*
 * Fragment base for a vertical paged list driven by a SwipeToLoadLayout. onViewCreated finds the
 * views, sets a LinearLayoutManager, hooks up the refresh and load-more listeners and a
 * bottom-of-list scroll trigger, then posts an initial refresh. onRefresh and onLoadMore keep the
 * "page" entry of pageFiled equal to currentPage and call the subclass's loadData. loadData
 * reports back through onLoadSuccess or onLoadFail, which stop the spinners. The list, the empty
 * text and the failure text are switched by bringing one to the front.
 */
package com.ralsania.ximoqu.ximoqu;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralsania.ximoqu.ximoqu.adapter.BaseRecylerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseListFragment<E> extends BaseFragment implements OnLoadMoreListener, OnRefreshListener,
		BaseRecylerAdapter.ItemClickListener<E> {

	/**
	 * These are the request parameters for loadData; the "page" key follows currentPage on every
	 * change made in this class.
	 */
	public Map<String, Object> pageFiled = new HashMap<>();
	public Map<String, Object> startFiled = new HashMap<>();
	public RecyclerView recyclerView;
	public TextView emptyContent;
	public TextView loadFail;
	public SwipeToLoadLayout swipeToLoadLayout;
	public BaseRecylerAdapter adapter;
	public int records = 0;
	public int currentPage = 1;
	/**
	 * onLoadMore reads this to decide whether another page exists, then overwrites it with 10 or
	 * 5.
	 */
	public int total = 0;
	/**
	 * Read once in onViewCreated, where any non-zero value disables item change animations.
	 */
	public int showAnimator = 0;//默认显示动画
	public String flag;
	public boolean isPrepared;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A clickable root consumes touches, so taps do not reach views under the fragment.
		view.setClickable(true);
		pageFiled.put("page", 1);
		recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
		emptyContent = (TextView) view.findViewById(R.id.empty_content);
		loadFail = (TextView) view.findViewById(R.id.load_fail);
		swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
		recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
		if(showAnimator != 0){
			((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		}
		// The adapter field is read only here, so a subclass must assign it before onViewCreated.
		recyclerView.setAdapter(adapter);
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		// When scrolling stops and the list cannot scroll further down, the layout enters its
		// load-more state as if pulled up.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if(newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)){
					swipeToLoadLayout.setLoadingMore(true);
				}
			}
		});
		// Posted so the refresh starts once the layout is attached; this leads to onRefresh and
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
		// currentPage is never below 1 in this class, so total is replaced on every call. 40
		// becomes 10 and the next page loads. 0 or 12 becomes 5 and the no-more-data toast is
		// shown. A total of 10 keeps loading until a subclass changes it.
		if(currentPage > 0 ){
			if(total > 0 && (total % 10) == 0){
				total = 10;
			}else{
				total =  5;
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
		currentPage = 1;
		pageFiled.put("page",currentPage);
		// loadData is skipped while the fragment has no activity; the page counter is still reset.
		if(getActivity() != null){
			loadData(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops any running spinner when the fragment is paused.
		dismissLoadMoreOrRefresh();
	}

	public abstract void loadData(boolean isRefresh);

	@Override
	public void onItemClick(E data) {
		onChildItemClick(data);
	}

	public abstract void onChildItemClick(E data);

	/**
	 * This and onChildItemCancel are empty hooks for subclasses; nothing in this class calls them.
	 */
	public void onChildItemDelete(E data, int position) {
	}

	public void onChildItemCancel(E data, int position) {
	}

	/**
	 * Refresh replaces the list and shows the empty text when number is 0 or less. Load-more
	 * appends. A null list changes nothing, but the spinners still stop.
	 */
	public void onLoadSuccess(List list, boolean isRefresh, int number) {
		if (swipeToLoadLayout != null) {
			if (isRefresh) {
				swipeToLoadLayout.bringToFront();
				if (list != null) {
					adapter.setList(list);
				}
				if (number <= 0) {
					emptyContent.bringToFront();
				}
			} else {
				swipeToLoadLayout.bringToFront();
				if (list != null) {
					adapter.append(list);
				}
			}
			dismissLoadMoreOrRefresh();
		}
	}

	/**
	 * A failed load-more steps the page back so a retry repeats it: page 2 failing returns to 1. A
	 * failed refresh shows the failure text.
	 */
	public void onLoadFail(boolean isRefresh, int reason) {
		if (swipeToLoadLayout != null) {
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
	 * Turns off whichever of the refresh and load-more indicators is on.
	 */
	private void dismissLoadMoreOrRefresh() {
		if (swipeToLoadLayout != null) {
			if (swipeToLoadLayout.isRefreshing()) {
				swipeToLoadLayout.setRefreshing(false);
			}
			if (swipeToLoadLayout.isLoadingMore()) {
				swipeToLoadLayout.setLoadingMore(false);
			}
		}
	}
}
