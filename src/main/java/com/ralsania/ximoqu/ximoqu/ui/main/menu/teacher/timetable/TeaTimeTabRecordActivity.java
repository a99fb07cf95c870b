/*
 * Lists the leave requests of the current teacher's students, page by page, through
 * BaseListActivity. onCreate sets the layout and adapter before super.onCreate and then wires the
 * back view. loadData adds the user id to the shared request map, fetches one page off the main
 * thread and reports through onLoadSuccess or onLoadFail. Row taps do nothing.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.timetable;

import android.os.Bundle;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerTeaLeaveListAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.TeacherLeaveListBean;
import com.ralsania.ximoqu.ximoqu.data.TeacherLeaveListBeanStructure;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The teacher's class record: the leave requests of the teacher's students, paged. Written after
 * StuTimeTabRecordActivity, the student's record.
 */
public class TeaTimeTabRecordActivity extends BaseListActivity<TeacherLeaveListBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The adapter must exist before super.onCreate runs.
        setContentView(R.layout.activity_tea_time_tab_record);
        setAdapter();
        super.onCreate(savedInstanceState);
        // The back view finishes the screen and plays the exit animation.
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerTeaLeaveListAdapter(this, new ArrayList<TeacherLeaveListBean>(), 0, this);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // The user id defaults to 0 when none is stored; put overwrites it on each load.
        pageFiled.put("user_id", userSharedPreferences.getInt("userId", 0));
        retrofit.create(MainApiService.class).getTeacherLeaveList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TeacherLeaveListBeanStructure>(this, false) {
                    @Override
                    public void onSuccess(TeacherLeaveListBeanStructure structure) {
                        // A non-zero error code is reported as a failure with reason 0.
                        if (structure.getError_code() != 0) {
                            onLoadFail(isRefresh, 0);
                        } else if (structure.getData() != null) {
                            // The total is the size of this page only, so 7 rows give total 7.
                            total = structure.getData().size();
                            onLoadSuccess(structure.getData(), isRefresh, total);
                        } else {
                            // A null list is handled as an empty page, treated as a refresh only
                            // when currentPage is 1.
                            total = 0;
                            onLoadSuccess(new ArrayList<TeacherLeaveListBean>(), 1 == currentPage, 0);
                        }
                    }
                });
    }

    /**
     * Left empty, so tapping a leave row has no effect.
     */
    @Override
    public void onChildItemClick(TeacherLeaveListBean data) {
    }
}
