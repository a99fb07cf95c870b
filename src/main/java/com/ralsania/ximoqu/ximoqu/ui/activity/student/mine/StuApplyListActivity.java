/*
 * Shows the student's applications of one kind: leave, freeze, class transfer or campus transfer.
 * The kind is held in the field type, and that field drives the highlighted tab, the confirm
 * button label, the request and the confirm routing. initView binds the views, the refresh layout
 * and the adapter, and initData uses those views, so it depends on them being bound. A tab click
 * sets type and starts autoRefresh, whose listener calls loadApplyList again. Each result row is
 * stamped with the kind it was queried under, so that a tap on its state view can open the
 * matching progress screen.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import school.api.request.ApplyRequest;
import app.data.dashboard.ApplyListResult;
import app.data.dashboard.LeaveApply;
import app.image.PreferenceUtils;
import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuApplyListAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import java.util.ArrayList;

import okhttp3.Call;

public class StuApplyListActivity extends BaseActivity implements StatusView {
    private RTextView tvLeave;
    private RTextView tvFreeze;
    private RTextView tvTransferClass;
    private RTextView tvTransferCampus;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RTextView tvConfirm;
    private StuApplyListAdapter adapter;

    /**
     * Shared by initData, onClick, loadApplyList and the confirm branch. A value outside 1 to 4
     * selects no tab, gets the leave label and matches no confirm branch.
     */
    private int type = 1; // 1请假 2冻结 3转班 4转校区

    /**
     * The extra is read back by initData with a default of 1. Callers that omit it, such as
     * StuCoursesReportedActivity's right click, land on the leave tab.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, StuApplyListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Defaults to leave (1) when no extra is given. The tab and confirm label are matched to
        // the type that arrives here.
        type = getInt("type", 1);
        tvLeave.setSelected(type == 1);
        tvFreeze.setSelected(type == 2);
        tvTransferClass.setSelected(type == 3);
        tvTransferCampus.setSelected(type == 4);
        // Any value not 2, 3 or 4 falls through to the leave label. For example, type 3 gives
        // "申请转班" and type 1 or 7 gives "申请请假".
        tvConfirm.setText(type == 2 ? "申请冻结" : type == 3 ? "申请转班" : type == 4 ? "申请转校" : "申请请假");
        loadApplyList();
    }

    private void loadApplyList() {
        // The kind is copied into a final local before the request starts. If the user switches
        // tab while it is in flight, the rows are still stamped with the kind they were fetched
        // for, not the newer field value.
        final int queryType = type;
        ApplyRequest api = new ApplyRequest().setType(queryType);
        EasyHttp.post(this).api(api).request(new HttpCallback<ApplyListResult>(this) {
            @Override
            public void onSucceed(ApplyListResult result) {
                ArrayList<LeaveApply> dataInfo = result.getDataInfo();
                for (LeaveApply item : dataInfo) {
                    // The stamp is what the state-view click handler in initAdapter branches on.
                    item.setQueryType(queryType);
                }
                // The previous list is replaced, not appended to.
                adapter.setData(dataInfo);
            }


            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // Judged from the adapter, not the response. If a reload fails, onSucceed never
                // runs, so the old rows stay and the content view is kept.
                if (adapter.getItemCount() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
            }

        });
    }

    @Override
    public void initView() {
        tvLeave = findViewById(R.id.m_tv_leave);
        tvFreeze = findViewById(R.id.m_tv_freeze);
        tvTransferClass = findViewById(R.id.m_tv_transfer_class);
        tvTransferCampus = findViewById(R.id.m_tv_transfer_campus);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        tvConfirm = findViewById(R.id.m_tv_confirm);
        // A provisional selection that initData overwrites from the extra.
        tvLeave.setSelected(true);

        initRefresh();
        initAdapter();
        // Routes all five views to onClick.
        setOnClickListeners(tvLeave, tvFreeze, tvTransferClass, tvTransferCampus, tvConfirm);
    }

    private void initAdapter() {
        adapter = new StuApplyListAdapter(this);
        // Only taps on the row's state view are handled. Leave items (query type 1) do nothing.
        // Kinds 2 to 4 open the progress timeline with the row's status; for example, a freeze row
        // with status 3 calls start(context, 2, 3).
        adapter.setOnChildClickListener(R.id.m_tv_state, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                LeaveApply item = adapter.getItem(position);
                if (item.getQueryType()==1){
                    return;
                }
                if (item.getQueryType()==2){
                    StuApplyProgressActivity.start(getContext(), item.getQueryType(), item.getStatus());
                    return;
                }
                if (item.getQueryType()==3){
                    StuApplyProgressActivity.start(getContext(), item.getQueryType(), item.getStatus());
                    return;
                }
                if (item.getQueryType()==4){
                    StuApplyProgressActivity.start(getContext(), item.getQueryType(), item.getStatus());
                    return;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            // Reads a stored preference also named "type", which is separate from the activity's
            // type field. It shadows the field inside this block. A stored 1 picks the red GIF and
            // anything else picks gold.
            Integer type = PreferenceUtils.getInt2("type", 1);
            if (type == 1) {
                refreshHeader.setGifDrawable(R.drawable.refresh_red);
            } else {
                refreshHeader.setGifDrawable(R.drawable.refresh_gold);
            }
        }
        // Reloads using whatever the type field holds when the refresh fires.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadApplyList();
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Looked up on each call rather than kept in a field.
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every tab branch follows the same pattern: clear the other three tabs, set type and the
        // confirm label, then start autoRefresh. autoRefresh shows the header and triggers the
        // listener, which calls loadApplyList.
        if (view.getId() == R.id.m_tv_leave) {
            tvLeave.setSelected(true);
            tvFreeze.setSelected(false);
            tvTransferClass.setSelected(false);
            tvTransferCampus.setSelected(false);

            type = 1;
            tvConfirm.setText("申请请假");

            refreshLayout.autoRefresh();
        } else if (id == R.id.m_tv_freeze) {
            tvLeave.setSelected(false);
            tvFreeze.setSelected(true);
            tvTransferClass.setSelected(false);
            tvTransferCampus.setSelected(false);

            type = 2;
            tvConfirm.setText("申请冻结");

            refreshLayout.autoRefresh();
        } else if (id == R.id.m_tv_transfer_class) {
            tvLeave.setSelected(false);
            tvFreeze.setSelected(false);
            tvTransferClass.setSelected(true);
            tvTransferCampus.setSelected(false);

            type = 3;
            tvConfirm.setText("申请转班");

            refreshLayout.autoRefresh();
        } else if (id == R.id.m_tv_transfer_campus) {
            tvLeave.setSelected(false);
            tvFreeze.setSelected(false);
            tvTransferClass.setSelected(false);
            tvTransferCampus.setSelected(true);

            type = 4;
            tvConfirm.setText("申请转校");

            refreshLayout.autoRefresh();
        } else if (id == R.id.m_tv_confirm) {
            // 进行申请
            if (type == 1) {
                // 进行申请请假
                StuHomeActivity.start(this, 1);
            } else if (type == 2) {
                // 进行申请冻结
                startActivity(StuCoursesReportedActivity.class);
                // After opening the course list for a freeze or class transfer, this screen is
                // closed. That course list's right action opens a fresh instance of this activity.
                finish();
            } else if (type == 3) {
                // 进行申请转班
                startActivity(StuCoursesReportedActivity.class);
                // Same handling as the freeze case. Both kinds are started from a class row in the
                // course list.
                finish();
            } else if (type == 4) {
                // 进行转校
                StuHomeActivity.start(this, 4);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.stu_apply_list_activity;
    }
}
