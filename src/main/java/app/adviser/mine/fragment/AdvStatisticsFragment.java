/*
 * Shows the adviser's statistics as three cards built from one FeeBreakdown, each a clone tagged
 * with item type 1, 2 or 3. loadData fills the cards with "0" placeholders, and loadStatistics
 * posts StatisticalIndexRequest and replaces them with the server's breakdown when it succeeds.
 * The request runs on every visibility change and on pull-to-refresh. Tapping a card opens a
 * detail screen chosen by its item type.
 */
package app.adviser.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.statistics.AdvTargetCompletionActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.statistics.AdvTotalTransferActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics.RecSalesBreakdownActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.advisor.AdvStatisticsAdapter;

import app.base.BaseFragment;
import app.network.config.BaseResponse;
import school.api.request.StatisticalIndexRequest;
import app.data.dashboard.FeeBreakdown;
import app.ui.media.CopyActivity;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 顾问：统计
 */
public class AdvStatisticsFragment extends BaseFragment<CopyActivity> {

	public static AdvStatisticsFragment newInstance() {
		return new AdvStatisticsFragment();
	}

	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private AdvStatisticsAdapter adapter;

	/**
	 * Number of cards; the loops build types 1 through tabCount, which must match the three
	 * branches in the click listener.
	 */
	private final int tabCount = 3;

	@Override
	public int getLayoutId() {
		return R.layout.adv_statistics_fragment;
	}

	@Override
	public void loadData() {
		// Placeholder data so the cards can render before the request returns; every field is the
		// string "0".
		ArrayList<FeeBreakdown> list = new ArrayList<>();
		FeeBreakdown feeBreakdown = new FeeBreakdown();
		feeBreakdown.setTarget("0");
		feeBreakdown.setWcMoney("0");
		feeBreakdown.setWcZb("0");
		feeBreakdown.setYxZy("0");
		feeBreakdown.setSmZy("0");
		feeBreakdown.setCdZy("0");
		feeBreakdown.setXcCd("0");
		feeBreakdown.setMxNum("0");
		feeBreakdown.setMxYingShou("0");
		feeBreakdown.setMxShiShou("0");
		feeBreakdown.setMxYouHui("0");
		for (int i = 1; i <= tabCount; i++) {
			// clone gives each card its own object, so setting the type on one card does not
			// change the others.
			list.add(feeBreakdown.clone().setItemType(i));
		}
		adapter.setData(list);
	}

	@Override
	public void initView() {
		refreshLayout = findViewById(R.id.m_refresh_layout);
		recyclerView = findViewById(R.id.m_recycler_view);
		initAdapter();
		initRefreshLayout();
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		super.onVisibilityChanged(isVisible);
		// Runs whether the fragment became visible or hidden, so each switch sends a new request.
		loadStatistics();
	}

	/**
	 * 加载统计
	 */
	private void loadStatistics() {
		EasyHttp.post(this)
				.api(new StatisticalIndexRequest())
				.request(new HttpCallback<BaseResponse<FeeBreakdown>>(this) {

					@Override
					public void onSucceed(BaseResponse<FeeBreakdown> response) {
						FeeBreakdown breakdown = response.getData();
						ArrayList<FeeBreakdown> list = new ArrayList<>();
						for (int i = 1; i <= tabCount; i++) {
							// Same construction as in loadData but from the server's single
							// breakdown, so all three cards carry the same figures under different
							// types.
							list.add(breakdown.clone().setItemType(i));
						}
						adapter.setData(list);
					}
				});
	}

	private void initAdapter() {
		adapter = new AdvStatisticsAdapter(getContext());
		adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(RecyclerView recyclerView, View view, int position) {
				// Positions whose type is not 1, 2 or 3 fall through every branch and open
				// nothing.
				int itemType = adapter.getItemViewType(position);
				if (itemType == 1) {
					startActivity(RecSalesBreakdownActivity.class);
				} else if (itemType == 2) {
					startActivity(AdvTargetCompletionActivity.class);
				} else if (itemType == 3) {
					startActivity(AdvTotalTransferActivity.class);
				}
			}
		});
		recyclerView.setAdapter(adapter);
	}

	/**
	 * 初始化刷新布局
	 */
	private void initRefreshLayout() {
		CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
		if (refreshHeader != null) {
			refreshHeader.setGifDrawable(R.drawable.refresh_gold);
		}
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(@NonNull RefreshLayout layout) {
				// A pull reloads the statistics. They also reload through
				// onVisibilityChanged.
				loadStatistics();
				// Finishes the refresh animation right after sending the request, without waiting
				// for the response.
				refreshLayout.finishRefresh();
			}
		});
	}

	@Override
	public boolean isLazyLoadEnabled() {
		// Inverts the base class default: if the base returns true this fragment returns false,
		// and the other way round.
		return !super.isLazyLoadEnabled();
	}
}
