/*
 * Shows the help centre as a pull-to-refresh list of articles fetched with a single HelpRequest,
 * and tapping a row opens that article in RichTextActivity. initView wires the refresh layout and
 * the RecyclerView, then initData starts the first load. Pull-to-refresh and load-more both go
 * back into loadData. The adapter is shared between the request callback, which fills it, and the
 * click listener, which reads from it.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import school.api.request.HelpRequest;
import app.data.dashboard.Article;
import app.data.dashboard.ArticleListResult;
import app.decoration.DividerDecoration;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.RichTextActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuHelpAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import common.lib.util.ResourceUtils;

/**
 * desc : 帮助中心
 */
public final class StuHelpActivity extends BaseActivity implements StatusView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Created in initRecyclerView. loadData's success callback writes into it, so it must exist
     * before any response arrives.
     */
    private StuHelpAdapter adapter;
    /**
     * The listener in initRefreshLayout resets this to 1 on refresh and increments it on each
     * load-more.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.stu_help_activity;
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
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Both the refresh gesture and the load-more gesture call this, and the callback cannot
        // tell which one started it, so success and failure each finish both animations to make
        // sure the active one stops.
        EasyHttp.post(this)
                .api(new HelpRequest())
                .request(new HttpCallback<ArticleListResult>(this) {
                    @Override
                    public void onSucceed(ArticleListResult result) {
                        // Hands the returned article list to the adapter; the animations are
                        // stopped only after the rows are set.
                        adapter.setData(result.getDataInfo());
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Calling super keeps the base callback's failure handling before the
                        // indicators are stopped.
                        super.onFail(e);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        adapter = new StuHelpAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The article is read from the adapter at the tapped position, so its id and title
                // match the row the user touched.
                Article article = adapter.getItem(position);
                RichTextActivity.start(getActivity(), article.getId(), article.getTitle());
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
        // The cast requires the layout's header to be a CustomRefreshHeader, and the null check
        // covers a layout with no header.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_red);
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
