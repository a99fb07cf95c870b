/*
 * Lists the student's course-freeze requests and lets each one be withdrawn. loadData asks the
 * server for the user's whole list in one request, hands it to the base list handling, and then
 * turns off pull-to-refresh and load-more. A cancel from the adapter opens a confirmation dialog.
 * Confirming sends the request's id with the user id, and a success reloads the list as a refresh.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.freezing_course;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerStuFreezingHisAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.StudentFreezingListBean;
import com.ralsania.ximoqu.ximoqu.data.StudentFreezingListStructure;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.CommentDialogFragment;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreezingCourseHistoryActivity extends BaseListActivity implements RecyclerStuFreezingHisAdapter.childItemClick {

    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and adapter are set up before super.onCreate, so both already exist when the
        // base class's onCreate runs.
        setContentView(R.layout.activity_freezing_course_history);
        ButterKnife.bind(this);
        setAdapter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // freezingCancel also reads userId. A cancel can only come from a row loaded here, after
        // userId has been set.
        userId = userSharedPreferences.getInt("userId", 0);
        pageFiled.put("user_id",userId);
        // With page removed, the request carries user_id and whatever else pageFiled holds, so one
        // call returns the list unpaged. The response size is then passed on as total.
        pageFiled.remove("page");//删除page字段
        retrofit.create(MainApiService.class).getStudentFreezingHistory(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<StudentFreezingListStructure>(this, false) {
                    @Override
                    public void onSuccess(StudentFreezingListStructure structure) {
                        if(structure.getError_code() == 0){
                            if (structure.getData() != null){
                                total = structure.getData().size();
                                onLoadSuccess(structure.getData(),isRefresh,total);
                            }else {
                                total = 0;
                                // A null list is still reported as an empty load: as a refresh
                                // when currentPage is 1, and as a load-more otherwise.
                                if (1 == currentPage){
                                    onLoadSuccess(new ArrayList<StudentFreezingListBean>(), true, 0);
                                }else {
                                    onLoadSuccess(new ArrayList<StudentFreezingListBean>(), false, 0);
                                }
                            }
                            // Both gestures are switched off after every successful response,
                            // whatever the list size.
                            swipeToLoadLayout.setRefreshEnabled(false);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        }else {
                            // Any non-zero error code is reported as a failed load of this kind.
                            onLoadFail(isRefresh,0);
                        }
                    }
                });
    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerStuFreezingHisAdapter(this, new ArrayList<StudentFreezingListBean>(),0,this,this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
        setActivityOutAnim();
    }

    @Override
    public void onChildItemClick(Object data) {
        //Nothing
    }

    @Override
    public void onCancel(final StudentFreezingListBean bean) {
        // The callback is attached after show. Only the result string "true" leads to the cancel
        // request, and any other result does nothing here.
        CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
        commentDialogFragment.setContent("您是否确定撤销申请？");
        commentDialogFragment.show(getSupportFragmentManager(),null);
        commentDialogFragment.setClickCallBack(new CommentDialogFragment.ClickCallBack() {
            @Override
            public void callBack(String result) {
                if ("true".equals(result)){
                    freezingCancel(bean);
                }
            }
        });
    }

    /**
     * Sends the bean's cf_id with the userId stored by loadData. On error code 0 it shows a toast
     * and reloads with isRefresh true. Otherwise it only shows a toast, and the list stays as it
     * was.
     */
    final void freezingCancel(StudentFreezingListBean bean){
        retrofit.create(MainApiService.class).
                studentFreezeCancel(bean.getCf_id(),userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this,false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getError_code() == 0){
                            showToast("冻结撤销成功");
                            loadData(true);
                        }else {
                            showToast("撤销失败");
                        }
                    }
                });

    }
}
