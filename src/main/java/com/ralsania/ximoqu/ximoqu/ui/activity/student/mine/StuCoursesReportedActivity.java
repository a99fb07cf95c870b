/*
 * Lists the student's classes from a single request and lets each row start a class transfer or a
 * freeze. Each row button opens a dialog. On confirm, the dialog's inputs and the row's sgId are
 * posted, and the dialog is dismissed only when the request succeeds, so it stays open after a
 * failure. Pull-to-refresh sets type to 1 and reloads, which replaces the list. The title bar's
 * right action opens the application list.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import app.network.config.BaseResponse;
import school.api.request.ClassConversionRequest;
import school.api.request.StudentAllClassRequest;
import school.api.request.StudentFreezeRequest;
import app.data.dashboard.ClassDataResult2;
import app.data.dashboard.ClassSchedule;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuCourseReportedAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.student.StuApplyFreezeDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.student.StuApplyTransferClassDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import support.util.text.StringUtils;

import java.util.ArrayList;

import okhttp3.Call;

// 课程上报
public class StuCoursesReportedActivity extends BaseActivity implements StatusView {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StuCourseReportedAdapter adapter;

    /**
     * Controls how loadClassList applies a result: 1 replaces the adapter data and any other value
     * appends to it. The refresh listener is the only place shown that assigns it.
     */
    private int type = 1;

    @Override
    public void initData() {
        loadClassList();
    }

    /**
     * Start date, end date and reason are sent as given by the dialog; nothing checks them in this
     * method. The toast and dismiss happen only in onSucceed.
     */
    private void requestFreeze(BaseDialog baseDialog, int sgId, String start, String end, String content) {
        StudentFreezeRequest api = new StudentFreezeRequest().setSgId(sgId).setFreezeStartTime(start).setFreezeEndTime(end).setLeaveContent(content);
        EasyHttp.post(this).api(api).request(new HttpCallback<BaseResponse>(this) {
            @Override
            public void onSucceed(BaseResponse result) {
                toast("申请成功");
                baseDialog.dismiss();
            }
        });
    }

    /**
     * The class name sent comes from the row's getClassName, while the dialog displays
     * getGroupName. The reason has already been checked as non-empty by the caller.
     */
    private void requestTransfer(BaseDialog baseDialog, int sgId, String className, String content) {
        ClassConversionRequest api = new ClassConversionRequest().setSgId(sgId).setClassName(className).setContent(content);
        EasyHttp.post(this).api(api).request(new HttpCallback<BaseResponse>(this) {
            @Override
            public void onSucceed(BaseResponse result) {
                toast("申请成功");
                baseDialog.dismiss();
            }
        });


    }

    private void loadClassList() {
        StudentAllClassRequest api = new StudentAllClassRequest();
        EasyHttp.post(this).api(api).request(new HttpCallback<ClassDataResult2>(this) {
            @Override
            public void onSucceed(ClassDataResult2 result) {
                ArrayList<ClassSchedule> classData = result.getClassData();
                if (type == 1) {
                    adapter.setData(classData);
                } else {
                    adapter.addData(classData);
                }
                // Load-more is enabled only when the batch has rows. A null or empty batch turns
                // it off.
                refreshLayout.setEnableLoadMore(!(classData == null || classData.isEmpty()));
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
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
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefresh();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new StuCourseReportedAdapter(this);
        // The transfer dialog is prefilled from the tapped row's group, teacher and lesson counts.
        adapter.setOnChildClickListener(R.id.m_tv_transfer_class, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                ClassSchedule item = adapter.getItem(position);
                new StuApplyTransferClassDialog.Builder(getActivity())
                        .setClassName(item.getGroupName())
                        .setTeacherName(item.getTeacherName())
                        .setTotalCount(item.getTotalCount())
                        .setSurplusCount(item.getSurplusCount())
                        .setListener(new StuApplyTransferClassDialog.ApplyTransferListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                // An empty reason only shows a toast. The dialog stays open and no
                                // request is made.
                                if (StringUtils.isEmpty(content)) {
                                    toast("请填写申请原因");
                                    return;
                                }
                                requestTransfer(dialog, item.getSgId(), item.getClassName(), content);
                            }
                        })
                        .show();
            }
        });
        // The freeze dialog's values go straight to requestFreeze without a check in this
        // activity.
        adapter.setOnChildClickListener(R.id.m_tv_freeze, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                ClassSchedule item = adapter.getItem(position);
                new StuApplyFreezeDialog.Builder(getActivity())
                        .setListener(new StuApplyFreezeDialog.FreezeListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String start, String end, String content) {
                                requestFreeze(dialog, item.getSgId(), start, end, content);
                            }
                        })
                        .show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            // Always uses the red GIF. The application list instead chooses the GIF from a stored
            // preference.
            refreshHeader.setGifDrawable(R.drawable.refresh_red);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // type is reset before loading so the fresh result replaces the list instead of
                // being appended.
                type = 1;
                loadClassList();
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public void onRightClick(View view) {
        // Starts the list without a type extra, so it opens on the leave tab.
        startActivity(StuApplyListActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.stu_courses_reported_activity;
    }
}
