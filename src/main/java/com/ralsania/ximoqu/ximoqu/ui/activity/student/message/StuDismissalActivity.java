/*
 * Shows a paged list of student messages requested with type id 1, with pull to refresh and load
 * more. The page field drives both paths: refresh resets it to 1 and replaces the adapter data,
 * load more increments it and appends, and a failed later page steps it back. Each response
 * decides whether load more stays enabled. Every request end stops both refresh indicators and
 * switches the status layout between empty and complete.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralsania.ximoqu.ximoqu.R;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import school.api.request.StudentMessageDetailsRequest;
import app.data.dashboard.MessageDetail;
import app.data.dashboard.MessageDetailsResult;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuDismissalAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;

import okhttp3.Call;

@Deprecated
public class StuDismissalActivity
        extends BaseActivity
        implements StatusView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StuDismissalAdapter adapter;

    /**
     * One-based page number of the latest request; loadMessages reads it both when building the
     * request and in the callback, where it chooses between replacing and appending.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.stu_dismissal_activity;
    }

    @Override
    public void initView()
    {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefresh();
        initAdapter();
    }

    private void initRefresh() {
        // The header is cast to CustomRefreshHeader, so the layout must supply that type; the gif
        // is set only when a header exists.
        CustomRefreshHeader header = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (header != null)
        {
            header.setGifDrawable(R.drawable.refresh_red);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                page = 1;
                loadMessages();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                page++;
                loadMessages();
            }
        });
    }



    private void initAdapter()
    {
        adapter = new StuDismissalAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData()
    {
        loadMessages();
    }

    private void loadMessages()
    {

        EasyHttp.post(this).api(new StudentMessageDetailsRequest().setTypeId(1)
                .setPage(page))
                .request(new HttpCallback<MessageDetailsResult>(this)
                {
                    @Override
                    public void onSucceed(MessageDetailsResult result) {
                        ArrayList<MessageDetail> messageDetails = result.getMessageDetails();
                        if (page == 1) {
                            adapter.setData(messageDetails);
                        } else {
                            adapter.addData(messageDetails);
                        }
                        // A null or empty page disables load more, so scrolling stops asking for
                        // pages past the last one; the next response with items turns it back on.
                        refreshLayout.setEnableLoadMore(!(messageDetails == null || messageDetails.isEmpty()));
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Page 1 is never decremented; when page 3 fails, page drops to 2, so the
                        // next load more asks for page 3 again.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Both finish calls run for either gesture, so whichever indicator is
                        // active is stopped after success or failure.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0)
                        {
                            showEmpty();
                        }
                        else
                        {
                            showComplete();
                        }
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }
}
