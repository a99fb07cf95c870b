/*
 * Shows the current student's leave history through BaseListActivity. onCreate sets the layout,
 * binds views and creates the adapter before the base class's onCreate runs. loadData sends the
 * user id without a page number and passes the result to onLoadSuccess or onLoadFail. onCancel
 * shows a confirmation dialog for a single history entry.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.leave;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerStuLeaveHistoryAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.StudentLeaveHistoryBean;
import com.ralsania.ximoqu.ximoqu.data.StudentLeaveHistoryBeanStructure;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.CommentDialogFragment;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description 请假历史
 */
public class StuLeaveHistoryActivity extends BaseListActivity implements RecyclerStuLeaveHistoryAdapter.childItemClick {
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_stu_leave_history);
        ButterKnife.bind(this);
        setAdapter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData(final boolean loadMore) {
        // The user id is read again on each load, 0 if the preference is absent.
        userId = userSharedPreferences.getInt("userId", 0);
        pageFiled.put("user_id", userId);
        // Removing "page" means every request carries only user_id, whatever the current page is.
        pageFiled.remove("page");
        retrofit.create(MainApiService.class).getStudentLeaveHistory(pageFiled).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<StudentLeaveHistoryBeanStructure>(this, false) {
                    @Override
                    public void onSuccess(StudentLeaveHistoryBeanStructure s) {
                        if (0 == s.getError_code()) {
                            if (s.getData() != null) {
                                // total is the size of the returned list, so a response with 5
                                // records gives onLoadSuccess a total of 5.
                                total = s.getData().size();
                                onLoadSuccess(s.getData(), loadMore, total);
                            } else {
                                total = 0;
                                //第一页没数据，传空集合
                                if (1 == currentPage) {
                                    onLoadSuccess(new ArrayList<>(), true, 0);
                                } else {//有页数，但是没数据
                                    onLoadSuccess(new ArrayList<>(), false, 0);
                                }
                            }
                            // Pull-to-refresh and load-more are turned off after every error-free
                            // response, whether or not data came back.
                            swipeToLoadLayout.setRefreshEnabled(false);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            // A nonzero error code reports failure with a count of 0.
                            onLoadFail(loadMore, 0);
                        }
                    }
                });
    }
    @Override
    public void setAdapter() {
        // The activity is passed twice, once as the context and once as the listener for child
        // clicks and cancels.
        adapter = new RecyclerStuLeaveHistoryAdapter(this, new ArrayList<>(), 0, this, this);
    }

    @Override
    public void onChildItemClick(Object childPosition) {

    }



    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
        setActivityOutAnim();
    }

    @Override
    public void onCancel(StudentLeaveHistoryBean data) {
        CommentDialogFragment dialogFragment = new CommentDialogFragment();
        dialogFragment.setContent("您是否确定撤销申请？");
        dialogFragment.show(getSupportFragmentManager(), null);
        // The callback is attached after show; only the exact string "true" enters the branch.
        dialogFragment.setClickCallBack(new CommentDialogFragment.ClickCallBack() {
            @Override
            public void callBack(String s) {
                if ("true".equals(s)) {

                }
            }
        });
    }
}
