/*
 * Shows a paged, searchable list of students due for renewal and lets the adviser phone any of
 * them. The first load, every edit of the search box and every pull-to-refresh go through
 * loadRenewList with page set to 1, while load-more raises page first. loadRenewList captures the
 * page and a serial number, so a reply either replaces the adapter's data or appends to it, and a
 * reply to an older request is dropped. onEnd then stops the refresh indicators and shows either
 * the list with its header or the empty state. Tapping a row's phone area asks for confirmation,
 * then dials the number and posts a notice carrying the student id.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine;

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

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.status.StatusView;
import app.aop.Permissions;
import app.school.client.core.base.BaseActivity;
import app.data.dashboard.MyStudentResult;
import app.data.dashboard.UserInfo;
import app.network.config.BaseResponse;
import school.api.request.IphoneNoticeRequest;
import school.api.request.XfListRequest;

import support.util.view.EditTextUtils;
import toolkit.util.PhoneUtils;

import java.util.ArrayList;

import okhttp3.Call;

@SuppressWarnings("all")
public class AdvRenewActivity extends BaseActivity
implements StatusView {

    private LinearLayout headerLayout;
    private REditText searchEdit;
    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    /**
     * 1-based page of the next list request: search and refresh reset it to 1, load-more raises it
     * by one before requesting.
     */
    private int page = 1;
    /** Incremented for every list request; only the reply to the latest one is applied. */
    private int requestSerial;
    /**
     * Created in initAdapter, and the request callbacks use it, so it must exist before any list
     * request is sent.
     */
    private TeaRenewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.adv_renew_activity;
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.m_et_search);
        headerLayout = findViewById(R.id.m_layout_header);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);

        // The refresh listener and the adapter are set up before the search listener is added, so
        // a text change can only reach loadRenewList once both exist.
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
                // Each edit restarts from page 1 so the reply replaces the list instead of
                // appending filtered rows to old ones.
                page = 1;
                loadRenewList();
            }
        });


    }

    @Override
    public void initData() {
        loadRenewList();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    /**
     * 获取续费学员列表
     */
    private void loadRenewList() {
        // Copied so a later change to page, for example a load-more while this request is in
        // flight, cannot change whether this reply replaces or appends.
        final int requestPage = page;
        // Example: typing "a" sends serial 3 and typing "ab" sends serial 4; if the reply to 3
        // arrives later it fails the check below and is ignored.
        final int serial = ++requestSerial;
        XfListRequest request = new XfListRequest()
                .setKeyword(EditTextUtils.getText(searchEdit))
                .setPage(requestPage);

        com.hjq.http.EasyHttp.post(this)
                .api(request)
                .request(new com.hjq.http.listener.HttpCallback<MyStudentResult>(this) {
                    @Override
                    public void onSucceed(MyStudentResult result) {
                        // Only onSucceed is guarded, so onEnd still runs for a stale reply and
                        // still stops the indicators.
                        if (serial != requestSerial) {
                            return;
                        }
                        ArrayList<UserInfo> data = result.getMyStudent();
                        // Page 1 replaces the data even when the result is null; later pages are
                        // appended only when the result is non-null.
                        if (requestPage == 1){
                            adapter.setData(data);
                        }else if (data != null){
                            adapter.addData(data);
                            adapter.notifyItemChanged(adapter.getItemCount()-data.size()-1);
                        }
                        // Load-more stays on only while the last reply had rows; an empty or null
                        // page turns it off until a later reply with rows turns it back on.
                        refreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Both indicators are finished whichever gesture started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // The header and the empty state follow the adapter's item count, not the
                        // size of this reply.
                        if (adapter.getItemCount() == 0){
                            headerLayout.setVisibility(View.GONE);
                            showEmpty();
                        }else{
                            headerLayout.setVisibility(View.VISIBLE);
                            showContent();
                        }
                    }
                });
    }

    /**
     * 初始化RecyclerView适配器
     */
    private void initAdapter() {
        adapter = new TeaRenewAdapter(this);
        // Only taps on the phone area of a row react; the position indexes the adapter's current
        // data.
        adapter.setOnChildClickListener(R.id.m_layout_phone,new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View toId, int position) {
                UserInfo info = adapter.getItem(position);

                new MessageDialog.Builder(getContext())
                        .setMessage("要电话联系"+info.getName()+"？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Runs only from the dialog's confirm button, passing the mobile
                                // number and student id of the tapped row.
                                callPhone(info.getMobile(),info.getStudentId());
                            }
                        }).show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化SmartRefreshLayout
     */
    private void initRefresh() {
        // The cast requires the layout's header to be a CustomRefreshHeader; the null check covers
        // a layout with no header.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null){
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadRenewList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadRenewList();
            }
        });
    }

    /**
     * 拨打电话
     */
    @Permissions("android.permission.CALL_PHONE")
    private void callPhone(String phone, int studentId) {
        // Dials first, then posts IphoneNoticeRequest with the student id; the reply to that
        // request is not used.
        PhoneUtils.call(phone);

        com.hjq.http.EasyHttp.post(this)
                .api(new IphoneNoticeRequest().setStudentId(studentId))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {

                    }
                });
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void requestCallPhone(AdvRenewActivity target, String phone, int studentId, org.aspectj.lang.JoinPoint joinPoint) {
        target.callPhone(phone, studentId);
    }
}
