/*
 * Shows a searchable list of campus statistics fetched from the server and lets the user open one
 * campus's student list. initView binds the views, sets up pull-to-refresh and the adapter, then
 * attaches a search watcher; initData starts the first load. Every load posts the current search
 * text, and a counter shared by all loads lets only the newest request's response replace the
 * adapter's data. When a request ends, the refresh spinner stops and the status layout switches
 * between empty and content based on the adapter's item count.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.ruffian.library.widget.REditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralsania.ximoqu.ximoqu.R;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import app.network.config.BaseResponse;
import school.api.request.StudentSchoolRequest;
import app.data.dashboard.CampusStatistics;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.advisor.AdvCampusStatisticsAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import support.util.view.EditTextUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class AdvCampusStatisticsActivity extends BaseActivity implements StatusView {

    private REditText etSearch;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;

    private AdvCampusStatisticsAdapter adapter;

    /**
     * Counts issued loads; each request captures its own value so that a late response from an
     * older search can be recognised and ignored.
     */
    private int requestSeq;

    @Override
    public int getLayoutId() {
        return R.layout.adv_campus_statistics_activity;
    }

    @Override
    public void initView() {
        etSearch = (REditText) findViewById(R.id.m_et_search);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.m_refresh_layout);
        statusLayout = (StatusLayout) findViewById(R.id.m_status_layout);
        recyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);

        initRefresh();
        initAdapter();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reloads on every edit, including deletions, so clearing the box also sends a
                // fresh request with the empty text.
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        // Pre-increment makes this request the newest; for example, typing two characters quickly
        // issues seq 1 then seq 2, and requestSeq ends at 2.
        final int seq = ++requestSeq;
        EasyHttp.post(this).api(new StudentSchoolRequest().setSchoolName(EditTextUtils.getText(etSearch)))
                .request(new HttpCallback<BaseResponse<ArrayList<CampusStatistics>>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<ArrayList<CampusStatistics>> response) {
                        // If seq 1 answers after seq 2, its seq no longer matches requestSeq, so
                        // its list is dropped instead of overwriting the newer results.
                        if (seq != requestSeq) {
                            return;
                        }
                        adapter.setData(response.getData());
                    }

                    @Override
                    public void onEnd(Call call) {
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
        adapter = new AdvCampusStatisticsAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Passes the clicked CampusStatistics item itself to the student screen, which
                // reads it back from the intent extra.
                AdvCampusStudentActivity.start(getContext(), adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // The header comes from the layout; the null check skips the GIF setup when none is
        // attached.
        CustomRefreshHeader header = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (header != null){
            header.setGifDrawable(R.drawable.refresh_gold);
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return (StatusLayout) findViewById(R.id.m_status_layout);
    }
}
