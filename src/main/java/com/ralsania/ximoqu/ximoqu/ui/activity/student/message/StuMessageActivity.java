/*
 * Shows a paged list of student messages for one message type, which launch passes in as the type
 * extra. initData reads that type, sets a screen title for types 1 to 6 and loads page 1. Refresh
 * and load more reuse the same type with the page field, replacing data on page 1 and appending
 * otherwise. Tapping a message whose isCheck value is 2 opens another student screen, chosen by
 * that message's own type. Each request end stops both refresh indicators and shows the empty or
 * complete status.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.message;

import android.content.Intent;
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
import com.ralsania.ximoqu.ximoqu.ui.activity.student.course.StuClassRecordActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuApplyListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuPersonalWorksActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuMessageAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class StuMessageActivity
        extends BaseActivity
        implements StatusView
{
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StuMessageAdapter adapter;

    /**
     * One-based page of the latest request; refresh resets it, load more increments it, and a
     * failed page above 1 steps it back.
     */
    private int page = 1;
    /**
     * Message type id read from the type extra in initData and sent as the type id of every
     * request, including refreshes and later pages.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.stu_message_activity;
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
        // The cast requires a CustomRefreshHeader in the layout; a missing header only skips
        // setting the gif.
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

    /**
     * Starts this screen for a result, storing the given type under the type extra that initData
     * reads back; the callback is handed to the caller's startActivityForResult.
     */
    public static void launch(BaseActivity context, int type, BaseActivity.OnActivityCallback callback)
    {
        Intent intent = new Intent(context, StuMessageActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, callback);
    }

    private void initAdapter()
    {
        adapter = new StuMessageAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                MessageDetail item = adapter.getItem(position);
                // Only messages with isCheck 2 navigate; other messages ignore the tap. Type 6
                // opens StuPersonalWorksActivity, types 7 to 10 open StuApplyListActivity with 1
                // to 4 (type minus 6, so type 9 passes 3), type 11 opens StuClassRecordActivity,
                // and any other type does nothing.
                if (
                        item.getIsCheck() == 2
                )
                {
                    if (item.getType() == 6)
                    {
                        StuMessageActivity.this.startActivity(StuPersonalWorksActivity.class);
                    }
                    else if (item.getType() == 7)
                    {
                        StuApplyListActivity.start(StuMessageActivity.this.getActivity(), 1);
                    }
                    else if (item.getType() == 8)
                    {
                        StuApplyListActivity.start(StuMessageActivity.this.getActivity(), 2);
                    }
                    else if (item.getType() == 9)
                    {
                        StuApplyListActivity.start(StuMessageActivity.this.getActivity(), 3);
                    }
                    else if (item.getType() == 10)
                    {
                        StuApplyListActivity.start(StuMessageActivity.this.getActivity(), 4);

                    }
                    else if (item.getType() == 11)
                    {

                        StuMessageActivity.this.startActivity(StuClassRecordActivity.class);
                    }

                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData()
    {
        // Titles exist only for types 1 to 6; any other value leaves the title unchanged but still
        // loads messages for that type.
        type = getInt("type");
        if (type == 1) {
            setTitle("消课消息");
        } else if (type == 2) {
            setTitle("任课老师消息");
        } else if (type == 3) {
            setTitle("系统消息");
        } else if (type == 4) {
            setTitle("上课提醒消息");
        } else if (type == 5) {
            setTitle("所报班级课次不足提醒");
        } else if (type == 6) {
            setTitle("其它消息");
        }
        loadMessages();
    }

    private void loadMessages()
    {

        EasyHttp.post(this).api(new StudentMessageDetailsRequest().setTypeId(type)
                        .setPage(page))
                        .request(new HttpCallback<MessageDetailsResult>(this)
                        {
                            @Override
                            public void onSucceed(MessageDetailsResult result) {
                                // On page 1 the result replaces the whole list, so a refresh drops
                                // messages loaded from earlier pages.
                                ArrayList<MessageDetail> messageDetails = result.getMessageDetails();
                                if (page == 1) {
                                    adapter.setData(messageDetails);
                                } else {
                                    adapter.addData(messageDetails);
                                }
                                // A null or empty page turns load more off; a later refresh that
                                // returns items turns it on again.
                                refreshLayout.setEnableLoadMore(!(messageDetails == null || messageDetails.isEmpty()));
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                // A failed later page is asked for again on the next load more.
                                if (page > 1) {
                                    page--;
                                }
                            }

                            @Override
                            public void onEnd(Call call) {
                                super.onEnd(call);
                                // Both indicators are finished after success or failure, whichever
                                // gesture started the request, and the empty state appears only
                                // when the adapter holds no messages at all.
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
