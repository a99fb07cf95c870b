/*
 * Shows a campus income ranking as a list that does not scroll, inside a status layout that
 * switches between an empty state and a content state. initView finds the recycler view and then
 * builds its adapter, layout manager and divider. showRankingList uses the adapter created there,
 * so it is only usable once initView has run.
 */
package app.teacher.education.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.EduHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.EduPlanIncomeRankingAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.base.BaseFragment;
import app.data.dashboard.CampusCost;
import app.decoration.DividerDecoration;

import common.lib.util.ResourceUtils;

import java.util.ArrayList;

public class EduIncomeRankingFragment extends BaseFragment<EduHomeActivity> implements StatusView {

    private RecyclerView recyclerView;
    private EduPlanIncomeRankingAdapter adapter;

    /**
     * Row clicks are registered with an empty handler, so tapping a ranking row has no effect.
     */
    private void initRecyclerView() {
        adapter = new EduPlanIncomeRankingAdapter(getAttachActivity());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });

        // With vertical scrolling disabled, any scrolling through the rows is left to whatever
        // contains this list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //返回false可以禁止RecyclerView滚动
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Adds a thin divider between rows in the common line color.
        DividerDecoration dividerDecoration = new DividerDecoration(getAttachContext(), 0, 1, ResourceUtils.getColor(R.color.common_line_color));
        recyclerView.addItemDecoration(dividerDecoration);
    }

    public static EduIncomeRankingFragment newInstance() {
        return new EduIncomeRankingFragment();
    }

    /**
     * A null or empty list shows the empty state and leaves the adapter's old rows in place. Any
     * other list shows the content state and replaces the adapter data.
     */
    public void showRankingList(ArrayList<CampusCost> list) {
        if (list == null || list.size() == 0) {
            showEmpty();
        } else {
            showContent();
            adapter.setData(list);
        }
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.m_recycler_view);

        initRecyclerView();
    }

    @Override
    public StatusLayout getStatusLayout() {
        // The status layout is looked up by id on every call instead of being cached in a field.
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public int getLayoutId() {

        return R.layout.edu_plan_income_ranking_fragment;
    }
}
