/*
 * Shows the current teacher's freeze-request history as a paged list and opens a read-only detail
 * screen for a tapped row. BaseListActivity drives the paging by calling loadData. loadData adds
 * the user id to the shared request map, fetches one page off the main thread and hands the rows
 * back through onLoadSuccess or onLoadFail on the main thread. A row tap copies that row's fields
 * into extras for TeaFreezingDetailActivity.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.freezing;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerTeaFreezingListAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.TeacherFreezingListBean;
import com.ralsania.ximoqu.ximoqu.data.TeacherFreezingListStructure;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The freeze requests already decided (agreed, refused or withdrawn), paged; a tap shows one
 * read-only. Written after TeaFreezingListActivity, the list of open requests.
 */
public class TeaFreezingHistoryListActivity extends BaseListActivity<TeacherFreezingListBean> {

    @Override
    public void setAdapter() {
        // The adapter starts with an empty list and is filled later through onLoadSuccess; the
        // activity itself is passed as the last argument.
        adapter = new RecyclerTeaFreezingListAdapter(this, new ArrayList<TeacherFreezingListBean>(), 0, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set, views bound and the adapter created before super.onCreate, so the
        // adapter is already non-null when the base class's onCreate runs.
        setContentView(R.layout.activity_tea_freezing_history_list);
        ButterKnife.bind(this);
        setAdapter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // The stored user id (0 when none is saved) goes into the same request map every page
        // uses; put replaces the earlier value, so repeated loads never duplicate it.
        pageFiled.put("user_id", userSharedPreferences.getInt("userId", 0));
        retrofit.create(MainApiService.class).getTeacherFreezingHistory(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TeacherFreezingListStructure>(this, false) {
                    @Override
                    public void onSuccess(TeacherFreezingListStructure structure) {
                        // A non-zero error code ends the load as a failure with reason 0, and no
                        // rows are added.
                        if (structure.getError_code() != 0) {
                            onLoadFail(isRefresh, 0);
                        } else if (structure.getData() != null) {
                            // The total is the size of this page alone, so a page of 10 rows
                            // passes total 10.
                            total = structure.getData().size();
                            onLoadSuccess(structure.getData(), isRefresh, total);
                        } else {
                            // With no data, an empty list is passed; it counts as a refresh only
                            // when currentPage is 1, and total 0 is passed with it.
                            total = 0;
                            onLoadSuccess(new ArrayList<TeacherFreezingListBean>(), 1 == currentPage, 0);
                        }
                    }
                });
    }

    @Override
    public void onChildItemClick(TeacherFreezingListBean bean) {
        Intent intent = new Intent(this, TeaFreezingDetailActivity.class);
        // The detail screen must read these extras under the same keys; type 2 is passed as a
        // fixed value for this list.
        intent.putExtra("type", 2);
        intent.putExtra("cfID", bean.getCf_id());
        intent.putExtra("studentName", bean.getStudent_name());
        intent.putExtra("courseName", bean.getClass_name());
        intent.putExtra("startTime", bean.getStart_time());
        intent.putExtra("endTime", bean.getEnd_time());
        intent.putExtra("state", bean.getCf_state());
        startActivity(intent);
        // The enter animation is started after startActivity so it applies to this transition.
        setActivityInAnim();
    }

    /**
     * Takes no view argument; it closes the screen and plays the exit animation.
     */
    public void onViewClicked() {
        finish();
        setActivityOutAnim();
    }
}
