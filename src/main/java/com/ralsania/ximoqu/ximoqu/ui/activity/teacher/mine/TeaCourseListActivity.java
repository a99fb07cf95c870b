/*
 * Lists the teacher's students one page at a time, filtered by the search box, with a header that
 * is shown only when there are rows. Every text change and every pull-to-refresh resets pageIndex
 * to 1 and calls loadStudents, and load-more increments it. The callback replaces the rows for
 * page 1 and appends them for later pages. Tapping a row's phone area asks for confirmation and
 * then calls callPhone, which dials the number and posts a call record; tapping its look button
 * opens TeaLessonPointActivity with the student's sgId.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.REditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaCourseListAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.status.StatusView;
import app.aop.Permissions;
import app.school.client.core.base.BaseActivity;
import school.api.request.IphoneNoticeRequest;
import school.api.request.MyClassListRequest;
import app.data.dashboard.StudentListResponse;
import app.data.dashboard.UserInfo;

import support.util.view.EditTextUtils;
import toolkit.util.PhoneUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 描述: 我的-课程列表
 */
public class TeaCourseListActivity extends BaseActivity implements StatusView {
    private REditText searchEditText;
    private LinearLayout headerLayout;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    /**
     * Page sent with the next request; 1 means the reply replaces the list, and any higher value
     * means it is appended.
     */
    private int pageIndex = 1;

    private TeaCourseListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.tea_course_list_activity;
    }

    @Override
    public void initView() {
        searchEditText = findViewById(R.id.m_et_search);
        headerLayout = findViewById(R.id.m_layout_header);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefreshLayout();
        initAdapter();
        // The watcher is added after initAdapter, so adapter already exists when the first change
        // triggers a load.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit, deletions included, sends its own page-1 request with the current
                // text, so typing three characters sends three requests.
                pageIndex = 1;
                loadStudents();
            }
        });
    }

    @Override
    public void initData() {
        loadStudents();
    }

    /**
     * 加载学生列表数据
     */
    private void loadStudents() {
        EasyHttp.post(this)
                .api(new MyClassListRequest().setKeyword(EditTextUtils.getText(searchEditText)).setPage(pageIndex))
                .request(new HttpCallback<StudentListResponse>(this) {
                    @Override
                    public void onSucceed(StudentListResponse studentListResponse) {
                        ArrayList<UserInfo> myStudent = studentListResponse.getMyStudent();
                        // pageIndex is read when the reply arrives, not when the request was sent.
                        if (pageIndex == 1) {
                            adapter.setData(myStudent);
                        } else if (myStudent != null) {
                            // On later pages a null myStudent is skipped, because size() is called
                            // on it here; the setEnableLoadMore line below also checks for null.
                            adapter.addData(myStudent);
                            // Notifies the last row that was there before this page; with 20 rows
                            // before and 5 added, getItemCount is 25 and the index is 25 - 5 - 1 =
                            // 19.
                            adapter.notifyItemChanged(adapter.getItemCount() - myStudent.size() - 1);
                        }
                        // setEnableLoadMore receives true only when this page returned at least one student.
                        refreshLayout.setEnableLoadMore(myStudent != null && !myStudent.isEmpty());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Undoes the load-more increment after a failure, so the same page is
                        // asked for again next time; page 1 stays at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            // The header is hidden together with the empty state and shown again
                            // as soon as the adapter holds any row.
                            headerLayout.setVisibility(View.GONE);
                            showEmpty();
                        } else {
                            headerLayout.setVisibility(View.VISIBLE);
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new TeaCourseListAdapter(this);
        // student is captured as final so the dialog's confirm listener can read its name, mobile
        // and studentId later.
        adapter.setOnChildClickListener(R.id.m_layout_phone, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, final int position) {
                final UserInfo student = adapter.getItem(position);
                new MessageDialog.Builder(getContext())
                        .setMessage("要电话联系" + student.getName() + "？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog baseDialog) {
                                // Only confirming the dialog places the call; no other button is
                                // handled here.
                                callPhone(student.getMobile(), student.getStudentId());
                            }
                        })
                        .show();
            }
        });
        adapter.setOnChildClickListener(R.id.m_tv_look, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                UserInfo student = adapter.getItem(position);
                // sgId is an Integer and is passed on to TeaLessonPointActivity.start as it is.
                Integer sgId = student.getSgId();
                TeaLessonPointActivity.start(TeaCourseListActivity.this, sgId);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 刷新布局
     */
    private void initRefreshLayout() {
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh goes back to page 1 but keeps the current search keyword.
                pageIndex = 1;
                loadStudents();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment happens before the request; onFail lowers it again if the request
                // fails.
                pageIndex++;
                loadStudents();
            }
        });
    }

    /**
     * 拨打电话逻辑
     */
    @Permissions("android.permission.CALL_PHONE")
    private void callPhone(String phone, int studentId) {
        //启动拨号
        PhoneUtils.call(phone);
        //记录通话
        EasyHttp.post(this)
                .api(new IphoneNoticeRequest().setStudentId(studentId))
                .request(new EmptyResultCallback(this, this));
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void recordCall(TeaCourseListActivity target, String phone, int studentId, org.aspectj.lang.JoinPoint joinPoint) {
        // Passes phone and studentId to callPhone unchanged for the given target activity.
        target.callPhone(phone, studentId);
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Looks up the status layout each time it is asked for instead of keeping it in a field.
        return findViewById(R.id.m_status_layout);
    }
}
