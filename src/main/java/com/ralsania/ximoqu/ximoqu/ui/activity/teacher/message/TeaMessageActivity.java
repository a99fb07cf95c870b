/*
 * Shows one category of teacher messages as a paged, pull-to-refresh list and routes taps on
 * approval-style entries to the matching screen. The category arrives as the "type" extra set by
 * start, is read in initData, and is sent with every request from loadMessages. pageIndex is the
 * shared cursor: refresh resets it to 1, load-more raises it, a failed later page lowers it again,
 * and the success handler uses it to choose between replacing and appending adapter data. initView
 * must have created the views and adapter before initData fires the first request.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.AdvHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvRenewActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.EduHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing.EduDoingDetailsActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaApprovalListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaReviewsWorkActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.mine.RecDoingApprovalActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaMessageAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import school.api.request.TeacherMessageDetailsRequest;
import app.data.dashboard.MessageDetail;
import app.data.dashboard.MessageDetailsResult;
import app.image.PreferenceUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class TeaMessageActivity extends BaseActivity
        implements StatusView {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TeaMessageAdapter mAdapter;
    /**
     * Message category from the launching intent; it picks the title and is sent as the request's
     * type id.
     */
    private int type;
    /**
     * Page to fetch next; the value 1 means the list is replaced rather than appended to.
     */
    private int pageIndex = 1;


    private void initAdapter() {
        mAdapter = new TeaMessageAdapter(this);
        // Only entries whose own type is 2 navigate, and inside them the nested data type picks
        // the target. Data types 2, 3, 4, 5 and 7 open the approval list with types 1, 2, 3, 4 and
        // 7, so data type 5 gives approval type 4. Any other data type, or an outer type other
        // than 2, leaves the tap with no effect.
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                MessageDetail detail = mAdapter.getItem(position);
                if (detail.getType()==2) {
                    if (detail.getData().getType() ==1) {
                        startActivity(TeaReviewsWorkActivity.class);
                    } else if (detail.getData().getType() ==2) {//请假审批详情
                        TeaApprovalListActivity.start(TeaMessageActivity.this,1);
                    } else if (detail.getData().getType() ==3) {//冻结审批详情
                        TeaApprovalListActivity.start(TeaMessageActivity.this,2);
                    } else if (detail.getData().getType() ==4) {//转班审批详情
                        TeaApprovalListActivity.start(TeaMessageActivity.this,3);
                    } else if (detail.getData().getType() ==5) {//转校审批详情
                        TeaApprovalListActivity.start(TeaMessageActivity.this,4);
                    } else if (detail.getData().getType() ==7) {//课点删除审批详情
                        TeaApprovalListActivity.start(TeaMessageActivity.this, 7);
                    } else if (detail.getData().getType() ==8) {

                        // Data types 8 and 9 act only when the stored "type" is 2 and "type_code"
                        // is 49; a missing "type" reads as 1 and a missing "type_code" as 46, so
                        // with neither stored nothing opens.
                        if (PreferenceUtils.getInt("type", 1)==2) {
                            if (PreferenceUtils.getInt("type_code", 46)==49) {
                                AdvHomeActivity.start(TeaMessageActivity.this,2);
                            }
                        }
                    } else if (detail.getData().getType() ==9) {//续费报名详情
                        if (PreferenceUtils.getInt("type", 1)==2) {
                            if (PreferenceUtils.getInt("type_code", 46)==49) {
                                startActivity(AdvRenewActivity.class);
                            }
                        }

                    } else if (detail.getData().getType() ==10) {

                        if (PreferenceUtils.getInt("type", 1)==2) {
                            // With "type_code" unset the default 46 applies, so data type 10 then
                            // opens RecDoingApprovalActivity; 50 opens EduHomeActivity with this
                            // entry's id, and any other code does nothing.
                            int typeCode = PreferenceUtils.getInt("type_code", 46);
                            if (typeCode==46) {
                                //审批列表
                                startActivity(RecDoingApprovalActivity.class);
                            } else if (typeCode==50) {

                                EduHomeActivity.start(TeaMessageActivity.this, 1,detail.getData().getId());
                            }
                        }
                    } else if (detail.getData().getType() ==18) {
                        if (PreferenceUtils.getInt("type", 1)==2) {
                            EduDoingDetailsActivity.open(TeaMessageActivity.this, detail.getData().getId());
                        }
                    }
                }


            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }


    private void initRefresh() {

        // The null check covers a layout whose refresh header is not set; casting null itself does
        // not throw.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) mRefreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold); //使用GIF刷新头
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Raised before the request so loadMessages asks for the following page; onFail
                // lowers it again for pages after the first.
                pageIndex++;
                loadMessages();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so the success handler replaces the list instead of appending to
                // it.
                pageIndex = 1;
                loadMessages();
            }

        });

    }


    /**
     * Opens the list for result; a type outside 1 to 9 still loads but sets no title.
     */
    public static void start(BaseActivity context, int type, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(context, TeaMessageActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, callback);
    }

    private void loadMessages() {
        EasyHttp.post(this)
                .api(new TeacherMessageDetailsRequest()
                        .setTypeId(type)
                        .setPage(pageIndex))
                .request(new HttpCallback<MessageDetailsResult>(this) {
                    @Override
                    public void onSucceed(MessageDetailsResult result) {
                        // Example: a refresh fetches page 1 and replaces the list; two load-mores
                        // then fetch pages 2 and 3 and append each.
                        ArrayList<MessageDetail> messageDetails = result.getMessageDetails();
                        if (pageIndex==1) {
                            mAdapter.setData(messageDetails);
                        } else {
                            mAdapter.addData(messageDetails);
                        }
                        // Load-more stays on only while the last page returned something; a null
                        // or empty page, say page 4 after three full ones, turns it off until a
                        // refresh brings data again.
                        mRefreshLayout.setEnableLoadMore(messageDetails!=null && !messageDetails.isEmpty());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed later page is asked for again on the next load-more.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }


                    @Override
                    public void onEnd(Call call) {
                        // Runs after success or failure, so both spinners stop whichever gesture
                        // started the call, and the status view is chosen from the adapter's item
                        // count after the result was applied.
                        super.onEnd(call);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (mAdapter.getItemCount()==0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.tea_message_activity;
    }

    @Override
    public void initData() {

        // Titles exist for types 1 to 9; any other value loads data with no title set.
        type = getInt("type");

        if (type==1) {

            setTitle("消课提醒");
        } else if (type==2) {
            setTitle("学员作品点评提醒");
        } else if (type==3) {
            setTitle("上课提醒");
        } else if (type==4) {
            setTitle("学员课次不足");
        } else if (type==5) {
            setTitle("系统消息");
        } else if (type==6) {
            setTitle("其他");
        } else if (type==7) {
            setTitle("审批消息");
        } else if (type==8) {
            setTitle("新资源消息");
        } else if (type==9) {
            setTitle("活动提醒");
        }

        // The first load uses pageIndex 1, so it replaces the adapter data; it needs mAdapter and
        // mRefreshLayout from initView.
        loadMessages();
    }


    @Override
    public void initView() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.m_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);
        initRefresh();
        initAdapter();
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Looked up on each call rather than kept in a field.
        return (StatusLayout) findViewById(R.id.m_status_layout);
    }


}
