/*
 * Hosts a monthly-report list with pull-to-refresh, load-more and divider lines between rows.
 * initView binds the refresh layout and RecyclerView, sets the gray GIF header and refresh
 * listeners, and attaches TeaMonthReportListAdapter. Both gestures change page and call loadData,
 * which ends the refresh and load-more animations.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaMonthReportListAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import app.decoration.DividerDecoration;

import common.lib.util.ResourceUtils;

public final class TeaMonthReportListActivity extends BaseActivity implements StatusView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private TeaMonthReportListAdapter adapter;

    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.tea_month_report_list_activity;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefresh();
        initAdapter();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return (StatusLayout) findViewById(R.id.m_status_layout);
    }

    /**
     * Ends both the refresh and load-more animations, because loadData is shared by both gestures
     * and does not know which one called it.
     */
    private void loadData() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void initAdapter() {
        adapter = new TeaMonthReportListAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        // Adds a divider between rows, drawn in the common line colour from resources.
        DividerDecoration decoration = new DividerDecoration(getActivity(), 0, 1, ResourceUtils.getColor(R.color.common_line_color));
        recyclerView.addItemDecoration(decoration);
    }

    private void initRefresh() {
        // The refresh header is cast to the app's custom header, and the gray GIF is set only when
        // a header is present.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gray);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh sets page back to 1 before calling loadData.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more raises page by one before calling loadData.
                page++;
                loadData();
            }
        });
    }
}
