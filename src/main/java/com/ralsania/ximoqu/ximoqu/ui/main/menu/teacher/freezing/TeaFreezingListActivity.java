/*
 * Shows a teacher's paged list of freezing records, fetched from
 * MainApiService.getTeacherFreezingList with the page and user_id held in the base class's
 * pageFiled map. BaseListActivity drives paging through loadData, and each response goes back to
 * it through onLoadSuccess or onLoadFail. Tapping a row opens TeaFreezingDetailActivity with the
 * row's fields as extras, and the header either opens the history list or closes the screen.
 * Returning to the screen starts paging again from page 1.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.freezing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerTeaFreezingListAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.TeacherFreezingListBean;
import com.ralsania.ximoqu.ximoqu.data.TeacherFreezingListStructure;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeaFreezingListActivity extends BaseListActivity {

    @Override
    public void setAdapter() {
        // The list starts empty and is filled through onLoadSuccess. The activity is passed as the
        // item-click callback that leads to onChildItemClick.
        adapter=new RecyclerTeaFreezingListAdapter(this, new ArrayList<TeacherFreezingListBean>(),0,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_tea_freezing_list);
        ButterKnife.bind(this);

        // The layout, view binding and adapter are all set up before super.onCreate, so the
        // adapter field already holds this adapter while the base onCreate runs.
        setAdapter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen resets paging to page 1 in both currentPage and the
        // request map, then reloads with isRefresh set to true.
        currentPage = 1;
        pageFiled.put("page",1);
        loadData(true);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // If the userId preference is missing, the value falls back to 0, and 0 is still sent as
        // user_id.
        final int userId = userSharedPreferences.getInt("userId",0);
        pageFiled.put("user_id",userId);
        Subscriber<TeacherFreezingListStructure> teacherFreezingListSub = new BaseSubscriber<TeacherFreezingListStructure>(this,false){
            @Override
            public void onSuccess(TeacherFreezingListStructure structure) {
                if(structure.getError_code() == 0){
                    if(structure.getData()!=null){
                        // total is the size of this page only, not a count across pages.
                        total = structure.getData().size();
                        onLoadSuccess(structure.getData(),isRefresh,total);

                    }else{
                        total = 0;
                        // A null data list is reported as an empty page: on page 1 as a refresh,
                        // and on a later page as an append whatever isRefresh was. For example,
                        // currentPage 3 gives onLoadSuccess(empty, false, 0).
                        if(1 == currentPage){
                            onLoadSuccess(new ArrayList(), true, 0);
                        }else{
                            onLoadSuccess(new ArrayList(), false, 0);
                        }
                    }
                }else{
                    // Any nonzero error_code is reported as a failed load of the requested kind.
                    onLoadFail(isRefresh,0);
                }
            }
        };
        // The request runs on the io scheduler and the result arrives on the Android main thread,
        // so onSuccess can update the adapter and views.
        retrofit.create(MainApiService.class).getTeacherFreezingList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(teacherFreezingListSub);
    }

    @Override
    public void onChildItemClick(Object obj) {
        // The cast assumes the adapter reports TeacherFreezingListBean items; any other object
        // throws ClassCastException.
        TeacherFreezingListBean teacherFreezingListBean = (TeacherFreezingListBean) obj;
        Intent intent = new Intent(TeaFreezingListActivity.this,TeaFreezingDetailActivity.class);
        // type is always 1 from this screen, while cfID and the name and time extras come from the
        // tapped row.
        intent.putExtra("type",1);
        intent.putExtra("cfID",teacherFreezingListBean.getCf_id());
        intent.putExtra("studentName",teacherFreezingListBean.getStudent_name());
        intent.putExtra("courseName",teacherFreezingListBean.getClass_name());
        intent.putExtra("startTime",teacherFreezingListBean.getStart_time());
        intent.putExtra("endTime",teacherFreezingListBean.getEnd_time());
        startActivity(intent);
        setActivityInAnim();
    }

    @OnClick({R.id.back, R.id.tv_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_history:
                startActivity(new Intent(TeaFreezingListActivity.this, TeaFreezingHistoryListActivity.class));
                setActivityInAnim();
                break;
        }
    }
}
