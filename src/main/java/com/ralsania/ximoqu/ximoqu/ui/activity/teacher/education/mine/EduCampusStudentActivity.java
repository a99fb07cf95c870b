/*
 * Lists campus students fetched page by page from the server, filtered by the text in the search
 * box. Pull-to-refresh and every search edit reset to page 1 and replace the list, while load-more
 * advances the page and appends to it. A failed later page rolls the counter back. After each
 * request the refresh indicators are closed, and either the empty view or the content with its
 * header is shown. Each row can open the student's class list or, after confirmation, dial the
 * student and post a call report.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.REditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvClassListActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.EduCampusStudentAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.school.client.core.base.BaseActivity;
import app.data.dashboard.UserInfo;
import app.network.config.BaseResponse;
import school.api.request.CampusStudentRequest;
import school.api.request.IphoneNoticeRequest;
import app.aop.Permissions;
import app.status.StatusView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import support.util.view.EditTextUtils;
import toolkit.util.PhoneUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * @Description 校园学生
 */
public final class EduCampusStudentActivity extends BaseActivity implements StatusView {
    private REditText searchEdit;
    private LinearLayout headerLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EduCampusStudentAdapter adapter;
    /**
     * One-based page sent with each request: reset to 1 on refresh or search, raised on load-more,
     * and lowered again when a later page fails.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.edu_campus_student_activity;
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.m_et_search);
        headerLayout = findViewById(R.id.m_layout_header);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);

        // Both setup calls use the views found above, so they must run after the findViewById
        // lines.
        initRefresh();
        initAdapter();

        // Only afterTextChanged does work; each edit of the search text restarts from page 1 with
        // the new keyword.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        // First load, with page still 1 and the keyword taken from the search box.
        loadData();
    }

    private void loadData() {
        // The keyword is read from the search box at send time, so later pages keep the filter
        // that is currently typed.
        EasyHttp.post(this)
                .api(new CampusStudentRequest().setKeyword(EditTextUtils.getText(searchEdit)).setPage(page))
                .request(new HttpCallback<BaseResponse<ArrayList<UserInfo>>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<ArrayList<UserInfo>> result) {
                        ArrayList<UserInfo> remoteData = result.getData();
                        // Page 1 replaces the whole list, even when the data is null; later pages
                        // append only non-null data.
                        if (page == 1) {
                            adapter.setData(remoteData);
                        } else if (remoteData != null) {
                            adapter.addData(remoteData);
                            // Rebinds the row that was last before the append; for example, 10
                            // rows plus 10 new ones gives 20 - 10 - 1 = 9, the old last row.
                            adapter.notifyItemChanged(adapter.getItemCount() - remoteData.size() - 1);
                        }
                        // Load-more stays enabled only while the last page returned at least one
                        // item, so an empty page stops further paging.
                        refreshLayout.setEnableLoadMore(remoteData != null && !remoteData.isEmpty());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed later page is not kept, so the next load-more asks for it again.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Runs after success or failure, so both indicators are closed whichever
                        // gesture started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // The header is hidden together with the list when there are no rows, and
                        // shown again once any exist.
                        if (adapter.getItemCount() == 0) {
                            headerLayout.setVisibility(View.GONE);
                            showEmpty();
                        } else {
                            showContent();
                            headerLayout.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    private void initAdapter() {
        adapter = new EduCampusStudentAdapter(this);
        // Opens the class list for the tapped row's student id.
        adapter.setOnChildClickListener(R.id.m_tv_look, (recyclerView, view, position) -> {
            AdvClassListActivity.start(getContext(), adapter.getItem(position).getStudentId());
        });
        adapter.setOnChildClickListener(R.id.m_layout_phone, (recyclerView, view, position) -> {
            UserInfo userInfo = adapter.getItem(position);
            // The dialog is made non-cancelable, so the user has to confirm or cancel before
            // anything is dialed.
            new MessageDialog.Builder(getContext()).setMessage("要电话联系" + userInfo.getName() + "？")
                    .setCancelable(false).setListener(new MessageDialog.Listener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            callPhone(userInfo.getMobile(), userInfo.getStudentId());
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            MessageDialog.Listener.super.onCancel(dialog);
                        }
                    }).show();
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // The cast assumes the layout's refresh header is a CustomRefreshHeader; the GIF is set
        // only when a header is present.
        CustomRefreshHeader header = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (header != null) {
            header.setGifDrawable(R.drawable.refresh_gold);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before loading; onFail lowers it again, so a failed page is
                // requested once more on the next load-more.
                page++;
                loadData();
            }
        });
    }

    // Dials the number, then reports the call for this student to the server
    @Permissions("android.permission.CALL_PHONE")
    private void callPhone(String phone, int studentId) {
        // The number is dialed first, then the call is reported for this student, with the
        // activity as the callback's listener.
        PhoneUtils.call(phone);
        EasyHttp.post(this)
                .api(new IphoneNoticeRequest().setStudentId(studentId))
                .request(new CallPhoneCallback(this, this));
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void doCallPhone(EduCampusStudentActivity target, String phone, int studentId, org.aspectj.lang.JoinPoint joinPoint) {
        // Forwards straight to callPhone with the same arguments; the join point is not read.
        target.callPhone(phone, studentId);
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Supplies the status layout that showEmpty and showContent act on.
        return findViewById(R.id.m_status_layout);
    }
}
