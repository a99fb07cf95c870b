/*
 * Lists the classes for the id passed to start and reloads them each time the screen resumes. The
 * same id is sent as the student id in the class request and is also passed to the add-class
 * screen opened from the right click, so returning from that screen refreshes the list through
 * onResume. Pull-to-refresh reuses the same load. When a request ends, the spinner stops and the
 * screen shows the empty or content state, chosen by the adapter's item count.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralsania.ximoqu.ximoqu.R;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import school.api.request.StudentClassRequest;
import app.data.dashboard.ServiceOverview;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.advisor.AdvClassListAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import java.util.List;

import okhttp3.Call;

public final class AdvClassListActivity extends BaseActivity implements StatusView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private AdvClassListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.adv_class_list_activity;
    }

    /**
     * The id is stored as an int extra under "id", which getInt reads back in onRightClick and
     * loadData.
     */
    public static void start(Context context, int id){
        Intent intent = new Intent(context, AdvClassListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.m_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);
        initRefresh();
        initAdapter();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return (StatusLayout) findViewById(R.id.m_status_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initData means both the first display and every return to
        // this screen fetch fresh data.
        loadData();
    }

    @Override
    public void onRightClick(View v) {
        // Hands the same id to the add-class screen; onResume reloads the list when the user comes
        // back.
        AdvAddClassActivity.start(this, getInt("id"));
    }

    private void loadData() {
        // getInt is called for each request, so the id is read from the intent every time.
        EasyHttp.post(this).api(new StudentClassRequest().setStudentId(getInt("id")))
                .request(new HttpCallback<ServiceOverview>(this) {

                    @Override
                    public void onSucceed(ServiceOverview overview) {
                        adapter.setData((List) overview.getData());
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Runs when the request finishes, whether it succeeded or not, so the
                        // spinner stops; after a failed load, the previous rows decide between
                        // empty and content.
                        super.onEnd(call);

                        refreshLayout.finishRefresh();

                        if (adapter.getItemCount() == 0){
                            showEmpty();
                        }else {
                            showContent();
                        }
                    }
                });
    }

    private void initAdapter() {
        adapter = new AdvClassListAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // Only the GIF differs from the campus list screen; the setup is skipped when the layout
        // provides no header.
        CustomRefreshHeader header = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (header != null) {
            header.setGifDrawable(R.drawable.refresh_red);
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }
}
