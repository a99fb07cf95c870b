/*
 * Shows the campus ranking as the second page of the home screen's ranking pager. The home
 * fragment passes CampusWelfare rows to setRankingData. A null or empty list switches the status
 * layout to empty; otherwise the status layout shows content and the adapter receives the rows.
 * initView wires the recycler view with its adapter, a layout manager that does not scroll
 * vertically, and a divider. The adapter only exists after initView, so the data call depends on
 * that order.
 */
package app.adviser.mine.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.AdvHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.advisor.AdvCampusRankingAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.base.BaseFragment;
import app.decoration.DividerDecoration;
import app.data.dashboard.CampusWelfare;
import app.status.StatusView;

import common.lib.util.ResourceUtils;

import java.util.ArrayList;

/**
 * @description (校区排行)
 */

public final class AdvCampusRankingFragment extends BaseFragment<AdvHomeActivity> implements StatusView {

    private RecyclerView                  recyclerView;
    /**
     * Null until initRecyclerView runs; setRankingData calls setData on it whenever the list has
     * rows.
     */
    private AdvCampusRankingAdapter adapter;

    public static AdvCampusRankingFragment newInstance() {
        return new AdvCampusRankingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adv_campus_ranking_fragment;
    }

    /**
     * 设置排行数据
     *
     * @param list 排行榜数据列表
     */
    public void setRankingData(ArrayList<CampusWelfare> list) {
        // For example, an empty list from the home response lands here. It shows the empty state
        // and leaves the adapter's earlier rows in place.
        if (list == null || list.size() == 0) {
            showEmpty();
        } else {
            showContent();
            // setData replaces the previous ranking instead of adding to it, so repeated home
            // reloads do not pile up rows.
            adapter.setData(list);
        }
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.m_recycler_view);
        // recyclerView is assigned first because initRecyclerView uses it straight away.
        initRecyclerView();
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Fetched from the view tree on every call. The StatusView defaults below use it.
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public void showEmptyCode(int code) {
        // This override and the others down to showContent pass through to the StatusView default
        // methods without change.
        StatusView.super.showEmptyCode(code);
    }

    @Override
    public void showEmptyWithAction(Drawable icon, CharSequence text, View.OnClickListener listener) {
        StatusView.super.showEmptyWithAction(icon, text, listener);
    }

    @Override
    public void showEmpty() {
        StatusView.super.showEmpty();
    }

    @Override
    public void showLoading() {
        StatusView.super.showLoading();
    }

    @Override
    public void showErrorWithAction(int icon, String text, View.OnClickListener listener) {
        StatusView.super.showErrorWithAction(icon, text, listener);
    }

    @Override
    public void showErrorCodeWithAction(int code, int icon, View.OnClickListener listener) {
        StatusView.super.showErrorCodeWithAction(code, icon, listener);
    }

    @Override
    public void showMessage(String message) {
        StatusView.super.showMessage(message);
    }

    @Override
    public void showRetry(View.OnClickListener listener) {
        StatusView.super.showRetry(listener);
    }

    @Override
    public void showContent() {
        StatusView.super.showContent();
    }

    /**
     * 初始化BaseRecyclerView
     */
    private void initRecyclerView() {
        // Adapter bound to the attached activity; clicks on rows are registered on it below.
        adapter = new AdvCampusRankingAdapter(getAttachActivity());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            // With vertical scrolling disabled, the list never scrolls by itself and lays out
            // every row. The enclosing WrapContentHeightViewPager then sizes itself to that
            // height.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Adds the shared line-coloured divider between ranking rows.
        DividerDecoration dividerDecoration = new DividerDecoration(getAttachContext(), 0, 1, ResourceUtils.getColor(R.color.common_line_color));
        recyclerView.addItemDecoration(dividerDecoration);

    }


}
