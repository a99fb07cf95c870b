/*
 * Lists activities for a student in pages and lets the student open one, either in a full preview
 * screen or in a dialog. loadDoingList pages through ActivityListRequest2 using the shared m_page
 * counter. It replaces the list for page 1 and appends for later pages, while pull-to-refresh and
 * load-more adjust m_page before each call. Each time an activity is opened, its id is also posted
 * through submitDoingId, whose reply is ignored.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import app.data.dashboard.Activity2;
import app.network.config.BaseResponse;
import school.api.request.ActivityListRequest2;
import school.api.request.ActivityPvRequest;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuDoingListAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.student.StuPreviewDoingDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import okhttp3.Call;

public class StuDoingListActivity extends BaseActivity implements StatusView {

    private SmartRefreshLayout m_refresh_layout;
    private RecyclerView m_recycler_view;

    private StuDoingListAdapter m_adapter;
    private int m_page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.stu_doing_list_activity;
    }

    @Override
    public void initData() {
        super.initData();
        // The page is reset so the first load replaces the adapter data instead of appending to
        // it.
        m_page = 1;
        loadDoingList();
    }

    @Override
    public void initView() {
        m_refresh_layout = findViewById(R.id.m_refresh_layout);
        m_recycler_view = findViewById(R.id.m_recycler_view);

        // This order still works because the refresh listeners reach m_adapter only from request
        // callbacks, and by then initAdapter has already run within this same call.
        initRefreshLayout();
        initAdapter();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    private void initAdapter() {
        m_adapter = new StuDoingListAdapter(this);
        m_adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                Activity2 doing = m_adapter.getItem(position);
                // Only items whose type is 2 open the preview screen on a row tap. Other types do
                // nothing here but can still be opened through the m_tv_look button.
                if (doing.getType() == 2) {
                    StuPreviewDoingActivity.start(StuDoingListActivity.this, doing);
                    submitDoingId(doing.getId());
                }
            }
        });

        // The m_tv_look button opens the preview dialog for any item type, unlike the row tap
        // above, and it also posts the id.
        m_adapter.setOnChildClickListener(R.id.m_tv_look, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                Activity2 doing = m_adapter.getItem(position);
                StuPreviewDoingDialog.Builder builder = new StuPreviewDoingDialog.Builder(StuDoingListActivity.this);
                builder.bind(doing).show();
                submitDoingId(doing.getId());
            }
        });
        m_recycler_view.setAdapter(m_adapter);
    }

    private void initRefreshLayout() {
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) m_refresh_layout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_red);
        }

        m_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                m_page = 1;
                loadDoingList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before loading; onFail rolls it back if the request fails,
                // so a retry asks for the same page.
                m_page++;
                loadDoingList();
            }
        });
    }

    private void loadDoingList() {
        EasyHttp.post(this)
                .api(new ActivityListRequest2().setPage(m_page))
                .request(new HttpCallback<BaseResponse<ArrayList<Activity2>>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<ArrayList<Activity2>> result) {
                        ArrayList<Activity2> doing = result.getData();
                        // Page 1 replaces the list and later pages append. A null or empty reply
                        // then turns load-more off until a refresh returns data.
                        if (m_page == 1) {
                            m_adapter.setData(doing);
                        } else {
                            m_adapter.addData(doing);
                        }
                        m_refresh_layout.setEnableLoadMore(doing == null || doing.isEmpty() ? false : true);

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (m_page > 1) {
                            m_page--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        m_refresh_layout.finishRefresh();
                        m_refresh_layout.finishLoadMore();
                        // The empty state follows the adapter's whole item count, so a failed or
                        // empty later page leaves the loaded rows visible.
                        if (m_adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }

    /**
     * Posts the opened activity's id through ActivityPvRequest. The success handler does nothing,
     * so the screen neither waits for the reply nor reacts to it.
     */
    private void submitDoingId(Integer id) {
        EasyHttp.post(this)
                .api(new ActivityPvRequest().setId(id))
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {

                    }
                });
    }
}
