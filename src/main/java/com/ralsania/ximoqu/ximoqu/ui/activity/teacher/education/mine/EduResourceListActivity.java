/*
 * Shows a searchable, paged list of education resources by posting an InfoListRequest with the
 * search text and a page number. The first load, each search edit and a pull-down refresh reset
 * the shared page field to 1 and replace the list, while load-more increments it and appends. A
 * successful response is applied only if its page is still current, and a failed later page is
 * rolled back. When a request ends, both refresh indicators are closed and the status layout
 * switches between empty and content.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.REditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.EduHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.EduResourceListAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.school.client.core.base.BaseActivity;
import app.network.config.BaseResponse;
import school.api.request.InfoListRequest;
import app.data.dashboard.LeadInfo2;
import app.status.StatusView;
import app.status.StatusViewHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import support.util.view.EditTextUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 教育资源列表
 */
public class EduResourceListActivity extends BaseActivity implements StatusView {

    /**
     * Finds the status layout by id on each call; StatusViewHelper is handed this activity as the
     * StatusView.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EduResourceListAdapter adapter;

    private REditText searchEdit;

    @Override
    public int getLayoutId() {
        return R.layout.edu_resource_list_activity;
    }

    @Override
    public void initData() {
        // Starts at the first page so the first response replaces the adapter data instead of
        // appending to it.
        page = 1;
        doLoadingData();
    }

    @Override
    public void initView() {

        searchEdit = findViewById(R.id.m_et_search);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        statusLayout = findViewById(R.id.m_status_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        // Both setup calls read refreshLayout and recyclerView, so they must run after the
        // findViewById assignments above.
        initRefresh();
        initAdapter();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, one keystroke included, restarts at page 1 and sends a new request
                // with the whole current text.
                page = 1;
                doLoadingData();
            }
        });
    }

    @Override
    public void onRightClick(View v) {
        EduHomeActivity.start(this, 2, 0);
    }

    private void initAdapter() {
        adapter = new EduResourceListAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // The cast throws if the layout's header is of another type; a missing header just skips
        // the gif.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                doLoadingData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request is sent, so the request asks for the new page;
                // onFail steps it back if that page fails.
                page++;
                doLoadingData();
            }
        });
    }

    /**
     * One-based page of the latest request, shared by every trigger; the callbacks compare it with
     * the page they captured.
     */
    private int page = 1;

    private void doLoadingData() {
        // Captured so the callbacks know which page this request asked for, even if page changes
        // while it is in flight.
        final int requestPage = page;
        EasyHttp.post(this)
                .api(new InfoListRequest()
                        .setKeyword(EditTextUtils.getText(searchEdit))
                        .setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<LeadInfo2>>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<ArrayList<LeadInfo2>> data) {
                        ArrayList<LeadInfo2> msgs = data.getData();
                        // The page value is taken when the request was sent; a response for a page
                        // that is no longer current is dropped. Page 1 replaces the whole list;
                        // any later page is appended to it.
                        if (requestPage != page) {
                            return;
                        }
                        if (requestPage == 1) {
                            // For a later page, e.g. 20 items held and 10 arriving, the count
                            // becomes 30 and item 30 - 10 - 1 = 19, the last old row, is redrawn.
                            adapter.setData(msgs);
                        } else if (msgs != null) {
                            adapter.addData(msgs);
                            adapter.notifyItemChanged(adapter.getItemCount() - msgs.size() - 1);
                        }
                        // Load-more stays on only while pages come back non-empty; an empty page 3
                        // turns it off until a later non-empty response, such as a refresh, turns
                        // it back on.
                        refreshLayout.setEnableLoadMore(!(msgs == null || msgs.isEmpty()));
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Only a current later page is rolled back, e.g. a failed page 3 sets page
                        // to 2 so the next load-more asks for 3 again; a failed page 1 leaves page
                        // at 1.
                        if (requestPage > 1 && requestPage == page) {
                            page--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Both are closed whichever gesture started the request, so neither
                        // indicator is left spinning after success or failure.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Driven by what the adapter holds, not by this response, so a failed
                        // refresh still shows content when older items remain.
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }



    /**
     * {@link StatusView}
     */

    @Override
    public void showLoading() {
        // Each StatusView method from here on forwards to StatusViewHelper, passing this activity.
        StatusViewHelper.showLoading(this);
    }

    @Override
    public void showErrorWithIcon(Drawable icon, CharSequence message, View.OnClickListener onRetryListener) {
        StatusViewHelper.showErrorWithIcon(this, icon, message, onRetryListener);
    }

    @Override
    public void showEmptyWithAction(int icon, String message, View.OnClickListener onEmptyListener) {
        StatusViewHelper.showEmptyWithAction(this, icon, message, onEmptyListener);
    }

    @Override
    public void showIcon(int icon) {
        StatusViewHelper.showIcon(this, icon);
    }

    @Override
    public void showErrorWithAction(int iconResId, int messageResId, View.OnClickListener onRetryListener) {
        StatusViewHelper.showErrorWithAction(this, iconResId, messageResId, onRetryListener);
    }

    @Override
    public void showMessage(String message) {
        StatusViewHelper.showMessage(this, message);
    }

    @Override
    public void showRetry(View.OnClickListener onRetryListener) {
        StatusViewHelper.showRetry(this, onRetryListener);
    }

    @Override
    public void showEmpty() {
        // Reached from onEnd when the adapter is empty, e.g. the first page came back empty or
        // failed before any items loaded.
        StatusViewHelper.showEmpty(this);
    }

    @Override
    public void showContent() {
        StatusViewHelper.showContent(this);
    }
}
