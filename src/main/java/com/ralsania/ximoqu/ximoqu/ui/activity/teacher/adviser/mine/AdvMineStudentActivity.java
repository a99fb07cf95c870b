/*
 * Shows the adviser's students page by page, filtered by the search box. From each row the user
 * can open that student's class list or phone them. Typing, pull-to-refresh and load-more all set
 * pageIndex and call loadStudents. requestSerial makes only the newest request's data reach the
 * adapter, so fast typing cannot mix result sets. A phone call needs confirmation in a dialog;
 * callPhone then dials and reports the student id to the server.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine;

import android.Manifest;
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
import com.ralsania.ximoqu.ximoqu.ui.adapter.advisor.AdvMineStudentAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.aop.Permissions;
import app.school.client.core.base.BaseActivity;
import app.data.dashboard.UserInfo;
import app.network.config.BaseResponse;
import school.api.request.IphoneNoticeRequest;
import school.api.request.MyStudentRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import support.util.view.EditTextUtils;
import toolkit.util.PhoneUtils;

import java.util.ArrayList;

import okhttp3.Call;

public final class AdvMineStudentActivity extends BaseActivity implements StatusView {

    private REditText searchEdit;
    private LinearLayout headerLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private AdvMineStudentAdapter adapter;
    /**
     * One-based page number; page 1 replaces the list and any higher page appends to it.
     */
    private int pageIndex = 1;
    /** Incremented for every student request; only the latest request's response is applied. */
    private int requestSerial;

    @Override
    public int getLayoutId() {
        return R.layout.adv_mine_student_activity;
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.m_et_search);
        headerLayout = findViewById(R.id.m_layout_header);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefresh();
        initAdapter();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit restarts from page 1; after loading page 3, typing a letter requests
                // page 1 with the new keyword.
                pageIndex = 1;
                loadStudents();
            }
        });
    }

    @Override
    public void initData() {
        loadStudents();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    private void loadStudents() {
        // Captured so the callback decides replace versus append by the page it asked for, even if
        // pageIndex has moved since.
        final int page = pageIndex;
        final int serial = ++requestSerial;
        com.hjq.http.EasyHttp.post(this)
                .api(new MyStudentRequest()
                        .setKeyword(EditTextUtils.getText(searchEdit))
                        .setPage(page))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<ArrayList<UserInfo>>>(this) {

                    @Override
                    public void onSucceed(BaseResponse<ArrayList<UserInfo>> response) {
                        // A response overtaken by a newer request is dropped here, but its onEnd
                        // still runs and updates the empty state.
                        if (serial != requestSerial) return;
                        ArrayList<UserInfo> users = response.getData();
                        if (page == 1) adapter.setData(users);
                        else if (users != null) {
                            adapter.addData(users);
                            adapter.notifyItemChanged(adapter.getItemCount() - users.size() - 1);
                        }
                        // Load-more stays on only while the last page returned rows; an empty or
                        // null page turns it off until a later page-1 reply has rows.
                        refreshLayout.setEnableLoadMore(users != null && !users.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // The header and the empty view follow the adapter's item count after
                        // every request, including failed ones.
                        if (adapter.getItemCount() == 0) {
                            headerLayout.setVisibility(View.GONE);
                            showEmpty();
                        } else {
                            showComplete();
                            headerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void initAdapter() {
        adapter = new AdvMineStudentAdapter(this);
        adapter.setOnChildClickListener(R.id.m_tv_look, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                // The tapped row's student id opens that student's class list.
                UserInfo user = adapter.getItem(position);
                AdvClassListActivity.start(getContext(), user.getStudentId());
            }
        });
        adapter.setOnChildClickListener(R.id.m_layout_phone, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                UserInfo user = adapter.getItem(position);
                new MessageDialog.Builder(getContext())
                        .setMessage("要电话联系" + user.getName() + "？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The call happens only on confirm; the dialog is not cancelable,
                                // so the user must choose a button.
                                callPhone(user.getMobile(), user.getStudentId());
                            }
                        }).show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadStudents();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request, so the request asks for the next page and appends
                // its rows.
                pageIndex++;
                loadStudents();
            }
        });
    }

    /**
     * Needs the CALL_PHONE permission. The student id is sent to the server after PhoneUtils.call is given
     * the number.
     */
    @Permissions(Manifest.permission.CALL_PHONE)
    private void callPhone(String phone, int studentId) {
        // Dialing and the server report are independent; the report's result is not used.
        PhoneUtils.call(phone);
        com.hjq.http.EasyHttp.post(this)
                .api(new IphoneNoticeRequest().setStudentId(studentId))
                .request(new CallLogCallback(this, this));
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void logCallPhone(AdvMineStudentActivity target, String phone, int studentId, org.aspectj.lang.JoinPoint joinPoint) {
        target.callPhone(phone, studentId);
    }
}
