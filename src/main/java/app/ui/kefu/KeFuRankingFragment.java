/*
 * Shows one ranking list for the home dashboard. The type argument set in newInstance (0 for
 * online, 1 for offline in KeFuHomeFragment) becomes the adapter's view type. The parent fragment
 * calls showRanking, which either shows the status layout's empty state or hands the rows to the
 * adapter.
 */
package app.ui.kefu;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.kefu.KeFuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.kefu.KeFuHomeRankingAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.base.BaseFragment;
import app.decoration.DividerDecoration;
import app.data.dashboard.CampusRank;

import common.lib.util.ResourceUtils;

import java.util.ArrayList;

public class KeFuRankingFragment extends BaseFragment<KeFuHomeActivity> implements StatusView {

    private RecyclerView recyclerView;

    private KeFuHomeRankingAdapter rankingAdapter;

    public static KeFuRankingFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // The type is kept in the arguments rather than a field, so initRecyclerView reads it back
        // with getInt("type").
        bundle.putInt("type", type);
        KeFuRankingFragment fragment = new KeFuRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ke_fu_campus_ranking_fragment;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.m_recycler_view);
        initRecyclerView();
    }

    private void initRecyclerView() {
        rankingAdapter = new KeFuHomeRankingAdapter(getAttachActivity());
        rankingAdapter.setViewType(getInt("type"));
        rankingAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        // Vertical scrolling is turned off, so the list never scrolls by itself and depends on its
        // container for scrolling.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext()){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rankingAdapter);
        DividerDecoration divider11 = new DividerDecoration(requireContext(), 0, 1, ResourceUtils.getColor(R.color.common_line_color));
        recyclerView.addItemDecoration(divider11);
    }

    public void showRanking(ArrayList<CampusRank> data) {
        // Needs initView to have run, since rankingAdapter is created there. On an empty list, the
        // adapter keeps its previous rows and only the status layout switches to empty.
        if (data == null || data.size() == 0) {
            showEmpty();
            return;
        }
        showContent();
        rankingAdapter.setData(data);
    }


    @Override
    public StatusLayout getStatusLayout() {
        // The status layout is looked up again on every call instead of being cached.
        return findViewById(R.id.m_status_layout);
    }
}
