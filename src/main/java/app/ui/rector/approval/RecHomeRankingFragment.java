/*
 * Shows one ranking list inside the home pager as a non-scrolling RecyclerView, with a status
 * layout for the empty case. Lists can arrive through setRankingList before the page's views
 * exist, so the method stores them in fields that initView replays once initRecyclerView has
 * created the adapter.
 */
package app.ui.rector.approval;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.RecHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.RecHomeRankingAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.base.BaseFragment;
import app.decoration.DividerDecoration;
import app.data.dashboard.CampusCost;

import common.lib.util.ResourceUtils;

import java.util.ArrayList;

public class RecHomeRankingFragment extends BaseFragment<RecHomeActivity> implements StatusView {

    private RecyclerView recyclerView;

    private RecHomeRankingAdapter rankingAdapter;

    /**
     * Most recent non-empty list; an empty push never clears it.
     */
    private ArrayList<CampusCost> rankingData;

    /**
     * Most recent list passed in, empty or not, which initView replays to choose the status.
     */
    private ArrayList<CampusCost> lastRankingList;

    /**
     * Whether setRankingList has run at all; while false, initView leaves the status alone.
     */
    private boolean rankingReceived;

    public static RecHomeRankingFragment newInstance(int pos) {
        Bundle bundle = new Bundle();
        // The page index is stored under the "type" key.
        bundle.putInt("type", pos);

        RecHomeRankingFragment fragment = new RecHomeRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecyclerView() {
        rankingAdapter = new RecHomeRankingAdapter(getAttachActivity());
        rankingAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            }
        });

        // 列表嵌在外层滚动视图中，自身不滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rankingAdapter);

        // 添加分隔线
        DividerDecoration divider = new DividerDecoration(
                getHostContext(),
                0,
                1,
                ResourceUtils.getColor(R.color.common_line_color)
        );
        recyclerView.addItemDecoration(divider);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rec_home_ranking_fragment;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.m_recycler_view);

        initRecyclerView();
        // Restores the last non-empty data first, then the replay chooses between empty and
        // complete status; e.g. a non-empty push followed by an empty one before the views existed
        // keeps the first list's rows in the adapter while showing the empty status.
        if (rankingData != null) rankingAdapter.setData(rankingData);
        if (rankingReceived) setRankingList(lastRankingList);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    /**
     * A page the pager made but has not shown yet keeps the list until its views are set up. An empty or
     * null list switches to the empty status and leaves earlier adapter data in place. A non-empty
     * list replaces it.
     */
    public void setRankingList(ArrayList<CampusCost> rankingList) {
        rankingReceived = true;
        lastRankingList = rankingList;
        if (rankingList != null && rankingList.size() > 0) rankingData = rankingList;
        // Before initView the adapter does not exist; the fields set above let initView replay
        // this call.
        if (rankingAdapter == null) return;
        if (rankingList == null || rankingList.size() == 0) {
            showEmpty();
        } else {
            showComplete();
            rankingAdapter.setData(rankingList);
        }
    }
}
