/*
 * Lists the teacher's students for renewal, page by page, filtered by the search box, and lets the
 * teacher phone one of them. loadStudents builds each request from the search text and pageIndex.
 * Pull-to-refresh and every text change reset pageIndex to 1, load-more increments it, and a
 * failed later page rolls it back. requestSerial ties replies to the newest request, so a slow
 * reply to an older search cannot overwrite newer results. Confirming a call dials the number and
 * posts a notice whose reply is ignored.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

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
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaRenewAdapter;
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
import school.api.request.RenewalListRequest;
import app.data.dashboard.MyStudentResult;
import app.data.dashboard.UserInfo;

import support.util.view.EditTextUtils;
import toolkit.util.PhoneUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 教师续费页面
 */
public class TeaRenewActivity extends BaseActivity
        implements StatusView {

    /**
     * This is a 1-based page number. Callers change it before calling loadStudents, which captures
     * its value per request.
     */
    private int pageIndex = 1;
    /** Incremented for every list request; only the reply to the latest one is applied. */
    private int requestSerial;
    private REditText searchEdit;
    /**
     * Hidden whenever the adapter is empty after a request ends.
     */
    private LinearLayout headerLayout;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Holds every page loaded so far: page 1 replaces the contents, and later pages are appended.
     */
    private TeaRenewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.tea_renew_activity;
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.m_et_search);
        headerLayout = findViewById(R.id.m_layout_header);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);

        // Both helpers use the views found above, and the adapter is attached before initData
        // starts the first load.
        initRefreshLayout();
        initAdapter();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every keystroke starts a new page-1 request, and requestSerial discards replies
                // to the earlier ones.
                pageIndex = 1;
                loadStudents();
            }
        });
    }

    private void initRefreshLayout() {
        // The cast expects the layout's header to be a CustomRefreshHeader; when there is no
        // header, the gif is simply not set.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }
        // 下拉从第一页重新加载，上拉加载下一页
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadStudents();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request. If it fails, onFail rolls it back: a
                // failed page 3 returns pageIndex to 2, so the next load-more asks for page 3
                // again.
                pageIndex++;
                loadStudents();
            }
        });
    }

    private void initAdapter() {
        adapter = new TeaRenewAdapter(this);
        adapter.setOnChildClickListener(R.id.m_layout_phone, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                // The tapped item is captured here, so the dialog acts on that row even if the
                // list changes before the teacher confirms.
                final UserInfo item = adapter.getItem(position);
                new MessageDialog.Builder(getContext())
                        .setMessage("要电话联系" + item.getName() + "？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnDialogButtonListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Only the confirm button dials; dismissing the dialog in any
                                // other way does nothing.
                                callPhone(item.getMobile(), item.getStudentId());
                            }
                        })
                        .show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Permissions(Manifest.permission.CALL_PHONE)
    private void callPhone(String phoneNo, int studentId) {
        // 拨号
        PhoneUtils.call(phoneNo);
        // The notice is posted right after dialing, whether or not the call connects, and
        // IgnoreResultCallback drops its reply.
        IphoneNoticeRequest req = new IphoneNoticeRequest().setStudentId(studentId);
        EasyHttp.post(this)
                .api(req)
                .request(new IgnoreResultCallback(this));
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void logPhoneCall(TeaRenewActivity target, String phone, int studentId, org.aspectj.lang.JoinPoint joinPoint) {
        target.callPhone(phone, studentId);
    }

    @Override
    public void initData() {
        // The first load asks for page 1 with whatever text the search box already holds.
        loadStudents();
    }

    private void loadStudents() {
        // 按搜索框内容和当前页码查询
        RenewalListRequest api = new RenewalListRequest()
                .setKeyword(EditTextUtils.getText(searchEdit))
                .setPage(pageIndex);
        // Captured because pageIndex may change again before this reply arrives.
        final int requestedPage = pageIndex;
        // The counter is incremented before sending, so serial equals requestSerial only while
        // this is still the newest request.
        final int serial = ++requestSerial;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<MyStudentResult>(this) {

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Only the newest request rolls back, and only for pages above 1; page 1
                        // has no earlier page to return to.
                        if (serial == requestSerial && requestedPage > 1) {
                            pageIndex = requestedPage - 1;
                        }
                    }

                    @Override
                    public void onSucceed(MyStudentResult result) {
                        // A stale reply is dropped entirely, because the newer request will refill
                        // the list.
                        if (serial != requestSerial) {
                            return;
                        }
                        ArrayList<UserInfo> infos = result.getMyStudent();
                        // This check uses the page captured when the request was sent.
                        if (requestedPage == 1) {
                            adapter.replaceData(infos);
                        } else if (infos != null) {
                            adapter.addData(infos);
                            // Refreshes the row that was last before the append: with 10 rows and
                            // 10 new ones, the count becomes 20 and 20 - 10 - 1 = 9.
                            adapter.notifyItemChanged(adapter.getItemCount() - infos.size() - 1);
                        }
                        // 没有数据就关闭加载更多
                        refreshLayout.setEnableLoadMore(infos != null && !infos.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        // This step is not gated by serial, so the spinners stop after every
                        // reply, stale ones included.
                        super.onEnd(call);
                        // 结束刷新和加载更多
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // The check uses the adapter's total count, so an empty or failed later
                        // page still leaves the earlier rows and the header visible.
                        if (adapter.getItemCount() == 0) {
                            headerLayout.setVisibility(View.GONE);
                            showEmpty();
                        } else {
                            headerLayout.setVisibility(View.VISIBLE);
                            showContent();
                        }

                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // showEmpty and showContent act on the layout returned here, which is looked up again on
        // each call.
        return findViewById(R.id.m_status_layout);
    }
}
