/*
 * Shows a teacher's students with three collection counts, a keyword search, pull-to-refresh
 * paging and per-row actions for adding a collection or phoning the student. initView binds views,
 * sets up the refresh layout and adapter, and registers the search watcher. initData then requests
 * the counts and the first page. Every list request goes through loadStudents, which shares two
 * fields with its callbacks: page, the page being asked for, and requestSeq, which lets only the
 * newest response change the list or roll back the page. Returning from the add-collect screen
 * clears the list and reloads both the counts and page 1.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.REditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaMineStudentAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.school.client.core.base.BaseActivity;

import app.status.StatusView;
import app.aop.Permissions;
import app.school.client.core.base.BaseActivity;
import school.api.request.IphoneNoticeRequest;
import school.api.request.MyStudentListRequest;
import school.api.request.MyStudentNumRequest;
import app.data.dashboard.ClassSummary;
import app.data.dashboard.CollectNumResult;
import app.data.dashboard.StudentListResponse;
import app.data.dashboard.UserInfo;

import support.util.view.EditTextUtils;
import toolkit.util.PhoneUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class TeaMineStudentActivity extends BaseActivity implements StatusView {

    private REditText searchEdit;
    private AppCompatTextView studentNumView;
    private AppCompatTextView finishCollectedView;
    private AppCompatTextView noCollectedView;
    private LinearLayout headerLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private TeaMineStudentAdapter adapter;

    /**
     * 1-based page sent with the list request. Search, refresh and a return from the add-collect
     * screen reset it to 1, load-more raises it by one, and a failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * Raised once per loadStudents call. Each callback keeps the value from its own call, and a
     * mismatch means a newer request has been sent since.
     */
    private int requestSeq;

    @Override
    public int getLayoutId() {
        return R.layout.tea_mine_student_activity;
    }

    @Override
    public void initData() {
        // The two requests do not wait on each other, and each callback writes only its own views.
        loadCollectStats();
        loadStudents();
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.m_et_search);
        studentNumView = findViewById(R.id.m_tv_student_num);
        finishCollectedView = findViewById(R.id.m_tv_finish_collected);
        noCollectedView = findViewById(R.id.m_tv_no_collected);
        headerLayout = findViewById(R.id.m_layout_header);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefresh();
        initAdapter();
        // Each text change, one keystroke included, starts a new page-1 request with the current
        // text as keyword. Earlier replies still in flight are then dropped by the requestSeq
        // check.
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
                loadStudents();
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // The status layout is looked up by id on each call rather than cached, and it is cast to
        // the app's StatusLayout type.
        return (StatusLayout) findViewById(R.id.m_status_layout);
    }

    /**
     * Posts MyStudentNumRequest and writes the total, collected and not-collected numbers from the
     * nested summary into the three header views.
     */
    private void loadCollectStats() {
        com.hjq.http.EasyHttp.post(this)
                .api(new MyStudentNumRequest())
                .request(new com.hjq.http.listener.HttpCallback<CollectNumResult>(this) {
                    @Override
                    public void onSucceed(CollectNumResult collectNumResult) {
                        ClassSummary collectNum = collectNumResult.getCollectNum();
                        studentNumView.setText(String.valueOf(collectNum.getTotal()));
                        finishCollectedView.setText(String.valueOf(collectNum.getHasCollected()));
                        noCollectedView.setText(String.valueOf(collectNum.getNotCollected()));
                    }
                });
    }

    private void loadStudents() {
        // seq is captured before the request is sent, so the callbacks can tell whether a later
        // call has raised requestSeq since then.
        final int seq = ++requestSeq;
        com.hjq.http.EasyHttp.post(this)
                .api(new MyStudentListRequest()
                        .setKeyword(EditTextUtils.getText(searchEdit))
                        .setPage(page))
                .request(new com.hjq.http.listener.HttpCallback<StudentListResponse>(this) {
                    @Override
                    public void onSucceed(StudentListResponse studentListResponse) {
                        ArrayList<UserInfo> studentList = studentListResponse.getMyStudent();
                        // Only the response to the latest request is applied; older ones are dropped.
                        if (seq != requestSeq) {
                            return;
                        }
                        // Page 1 replaces the whole list, even with null. Later pages are appended
                        // only when the server returned a list.
                        if (page == 1) {
                            adapter.setData(studentList);
                        } else if (studentList != null) {
                            adapter.addData(studentList);
                            // Rebinds the row just before the appended block. For example, with 10
                            // rows and 5 new ones the count becomes 15, and 15 - 5 - 1 = 9 is the
                            // last row of the previous data.
                            adapter.notifyItemChanged(adapter.getItemCount() - studentList.size() - 1);
                        }
                        // Load-more stays on only while the latest page had at least one item. A
                        // null or empty page turns it off until a later response brings items.
                        refreshLayout.setEnableLoadMore(studentList != null && !studentList.isEmpty());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Only the newest request rolls back, and only past page 1. For example, a
                        // load-more that moved page from 2 to 3 and then failed sets it back to 2,
                        // so the next load-more asks for page 3 again.
                        if (seq == requestSeq && page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Runs after either success or failure. It stops both refresh indicators
                        // whichever gesture started the request, then picks the empty status or
                        // the list view by whether the adapter holds any rows.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            headerLayout.setVisibility(View.GONE);
                            showEmpty();
                        } else {
                            hideLoading();
                            headerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void initRefresh() {
        // The refresh header is cast to the app's custom header, and the gold GIF is set only when
        // a header is present.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from the first page, which replaces the adapter data
                // on success.
                page = 1;
                loadStudents();
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // The page is raised before the request, and onFail lowers it again if the newest
                // request fails.
                page++;
                loadStudents();
            }
        });
    }

    private void initAdapter() {
        adapter = new TeaMineStudentAdapter(this);
        // Tapping the collected view opens TeaAddCollectActivity for that row's student. When it
        // returns with any result code, both the counts and the list are reloaded.
        adapter.setOnChildClickListener(R.id.m_tv_collected, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                UserInfo userInfo = adapter.getItem(position);
                TeaAddCollectActivity.start(TeaMineStudentActivity.this, userInfo, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Clearing the adapter first removes the old rows right away. The page-1
                        // response then fills the list again, or onEnd shows the empty state.
                        adapter.setData(null);
                        page = 1;
                        loadCollectStats();
                        loadStudents();
                    }
                });
            }
        });
        // The phone view asks for confirmation in a dialog that cannot be cancelled, naming the
        // student. Only a confirm places the call.
        adapter.setOnChildClickListener(R.id.m_layout_phone, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                final UserInfo userInfo = adapter.getItem(position);
                new MessageDialog.Builder(getContext())
                        .setMessage("要电话联系" + userInfo.getName() + "？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                callPhone(userInfo.getMobile(), userInfo.getStudentId());
                            }
                        }).show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Carries the CALL_PHONE permission annotation. It dials the number and then posts the notice
     * request, with this activity serving both as the callback's owner and as its listener.
     */
    @Permissions(Manifest.permission.CALL_PHONE)
    private void callPhone(String phone, int studentId) {
        PhoneUtils.call(phone);

        // The notice request carries only the student id and is sent right after PhoneUtils.call(phone).
        com.hjq.http.EasyHttp.post(this)
                .api(new IphoneNoticeRequest().setStudentId(studentId))
                .request(new CallPhoneCallback(this, this));
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void requestCallPhone(TeaMineStudentActivity target, String phone, int studentId, org.aspectj.lang.JoinPoint joinPoint) {
        target.callPhone(phone, studentId);
    }

}
