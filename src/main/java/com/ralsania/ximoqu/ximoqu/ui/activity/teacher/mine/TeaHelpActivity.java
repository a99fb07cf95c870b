/*
 * Sets up the teacher help screen: a refreshable list of articles separated by divider lines,
 * where tapping an article opens RichTextActivity with its id and title. initData sends no
 * request. The refresh and load-more listeners change pageIndex and call loadHelps, which only
 * ends the refresh and load-more animations, so the list shows whatever the adapter holds.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.RichTextActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaHelpAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import app.decoration.DividerDecoration;
import app.data.dashboard.Article;

import common.lib.util.ResourceUtils;

/**
 * 教师端--帮助
 */
public final class TeaHelpActivity extends BaseActivity implements StatusView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private TeaHelpAdapter adapter;
    /**
     * Reset to 1 on refresh and incremented on load-more; loadHelps does not read it.
     */
    private int pageIndex = 1;


    @Override
    public int getLayoutId() {
        return R.layout.tea_help_activity;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initData() {
    }

    /**
     * 帮助列表的加载，目前没有实现
     */
    private void loadHelps() {
        // Ending both animations here means a pull gesture finishes at once instead of spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void initRecyclerView() {
        adapter = new TeaHelpAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                Article item = adapter.getItem(position);
                // The tapped Article's id and title are passed to RichTextActivity, which shows
                // that article.
                RichTextActivity.start(getActivity(), item.getId(), item.getTitle());
            }
        });
        recyclerView.setAdapter(adapter);
        //分割线
        DividerDecoration divider = new DividerDecoration(getActivity(), 0, 1, ResourceUtils.getColor(R.color.common_line_color));
        recyclerView.addItemDecoration(divider);
    }

    /**
     * 刷新布局
     */
    private void initRefreshLayout() {
        // The cast expects the layout's header to be a CustomRefreshHeader; if it is null, the gif
        // is not set.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets paging to the first page before calling loadHelps.
                pageIndex = 1;
                loadHelps();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more increments the page before calling loadHelps; nothing lowers it again.
                pageIndex++;
                loadHelps();
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Looks up the status layout each time it is asked for instead of keeping it in a field.
        return findViewById(R.id.m_status_layout);
    }

}
