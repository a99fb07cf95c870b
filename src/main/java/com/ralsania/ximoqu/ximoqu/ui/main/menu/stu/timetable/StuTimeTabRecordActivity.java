/*
 * Shows the signed-in student's class record list, loaded page by page through the paging support
 * of BaseListActivity. loadData adds the stored user id to the shared page parameters and requests
 * the records on an io thread. The result comes back on the main thread and goes to onLoadSuccess
 * or onLoadFail. The adapter is built before super.onCreate, so it already exists when the base
 * onCreate runs.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.timetable;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerStuClassRecordAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.StudentClassRecordBean;
import com.ralsania.ximoqu.ximoqu.data.StudentClassRecordStructure;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点名册记录列表
 */

public class StuTimeTabRecordActivity extends BaseListActivity {

    private int mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_stu_time_tab_record);
        ButterKnife.bind(this);
        setAdapter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // The id is read again on every load, and it falls back to 0 when no user id is stored.
        mUserId = userSharedPreferences.getInt("userId", 0);
        pageFiled.put("user_id", mUserId);
        retrofit.create(MainApiService.class).getStudentClassRecord(pageFiled).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<StudentClassRecordStructure>(this, false) {
            @Override
            public void onSuccess(StudentClassRecordStructure studentClassRecordStructure) {
                if (0 == studentClassRecordStructure.getError_code()) {

                    if(studentClassRecordStructure.getClassData()!=null){
                        total = studentClassRecordStructure.getClassData().size();
                        onLoadSuccess(studentClassRecordStructure.getClassData(),isRefresh,total);
                    }else {
                        total = 0;
                        // With no class data, the first page is treated as a refresh, so the list
                        // ends up empty. A later page appends nothing instead. Both cases report a
                        // total of 0.
                        if(1 == currentPage ){
                            onLoadSuccess( new ArrayList<StudentClassRecordBean>(),true,0);
                        }else {
                            onLoadSuccess( new ArrayList<StudentClassRecordBean>(),false,0);
                        }
                    }

                }else {
                    // Any nonzero error code is reported as a failed load of this kind.
                    onLoadFail(isRefresh,0);
                }

            }
        });
    }

    @Override
    public void onChildItemClick(Object object) {
        StudentClassRecordBean recordBean = (StudentClassRecordBean)object;
    }

    @Override
    public void setAdapter() {
        // The adapter starts from an empty list.
        adapter = new RecyclerStuClassRecordAdapter(this,new ArrayList<>(),0,this);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        // The exit animation is applied right after the screen is closed.
        finish();
        setActivityOutAnim();
    }
}
