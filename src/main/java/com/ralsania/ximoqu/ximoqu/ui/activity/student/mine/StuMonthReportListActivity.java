/*
 * Shows a pull-to-refresh list of monthly reports with a date label, and tapping any row opens
 * StuMonthReportActivity. initView wires the date click, the refresh layout and the RecyclerView.
 * Refresh and load-more both go to loadData, which stops the indicators. initData adds nothing
 * after the views are set up.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import app.decoration.DividerDecoration;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuMonthReportListAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import common.lib.util.ResourceUtils;

public final class StuMonthReportListActivity extends BaseActivity implements StatusView {

    /**
     * Registered with setOnClickListener in initView, so its taps reach onClick with id m_tv_date.
     */
    private TextView dateText;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private StuMonthReportListAdapter adapter;
    /**
     * Set back to 1 on refresh and incremented on each load-more.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.stu_month_report_list_activity;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);

        dateText = findViewById(R.id.m_tv_date);

        setOnClickListener(dateText);

        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.m_tv_date){

        }
    }

    /**
     * Only ends the refresh and load-more animations. No request is made here, so the list keeps
     * its current content.
     */
    private void loadData() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        adapter = new StuMonthReportListAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Opens the report with no extras, so every row leads to the same screen, which
                // fetches its own data.
                startActivity(StuMonthReportActivity.class);
            }
        });
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemDecoration decoration = new DividerDecoration(
                getActivity(),
                0,
                1,
                ResourceUtils.getColor(R.color.common_line_color));
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // The cast needs the header to be a CustomRefreshHeader, and a null header is skipped.
        // This screen sets the gray gif, while the help list sets the red one.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gray);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
    }

    // <editor-fold desc="状态视图">

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    // </editor-fold>
}
