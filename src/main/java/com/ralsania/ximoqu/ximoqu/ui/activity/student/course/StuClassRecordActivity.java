/*
 * Shows a student's class attendance records as a paged list, with the student's avatar and name
 * and the total, sign, leave and truancy counts above it. initView binds the views and sets up the
 * adapter and the pull-to-refresh layout, and initData then requests the first page. Every request
 * goes through loadClassRecords, which reads the shared m_page counter. Page 1 replaces the list
 * and later pages append to it, while the same response refills the header counts and the profile.
 * Refresh resets m_page to 1 and load-more raises it before each request, so m_page names the page
 * being asked for.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.course;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import app.data.dashboard.ClassLevelInfo;
import app.data.dashboard.ClassSummary;
import app.data.dashboard.HomeDataResult;
import app.data.dashboard.UserInfo;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import school.api.request.StudentClassRecordRequest;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuClassRecordAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import okhttp3.Call;

// 功能描述：课堂记录
public final class StuClassRecordActivity extends BaseActivity
        implements StatusView {
    private AppCompatImageView m_iv_avatar;
    private AppCompatTextView m_tv_student_name;
    private AppCompatTextView m_tv_total_num;
    private AppCompatTextView m_tv_sign_num;
    private AppCompatTextView m_tv_leave_num;
    private AppCompatTextView m_tv_absenteeism_num;
    private SmartRefreshLayout m_refresh_layout;
    private RecyclerView m_recycler_view;

    private StuClassRecordAdapter m_adapter;
    /**
     * Page number sent with the next request. It starts at 1, is reset to 1 on refresh, is raised
     * by one on load-more and is lowered again by onFail when a later page fails.
     */
    private int m_page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.stu_class_record_activity;
    }

    @Override
    public void initView() {
        m_iv_avatar = findViewById(R.id.m_iv_avatar);
        m_tv_student_name = findViewById(R.id.m_tv_student_name);
        m_tv_total_num = findViewById(R.id.m_tv_total_num);
        m_tv_sign_num = findViewById(R.id.m_tv_sign_num);
        m_tv_leave_num = findViewById(R.id.m_tv_leave_num);
        m_tv_absenteeism_num = findViewById(R.id.m_tv_absenteeism_num);
        m_refresh_layout = findViewById(R.id.m_refresh_layout);
        m_recycler_view = findViewById(R.id.m_recycler_view);

        // The views must be bound above before this runs, because initAdapter attaches the adapter
        // to m_recycler_view and initRefreshLayout reads the header from m_refresh_layout.
        initAdapter();
        initRefreshLayout();
    }

    @Override
    public void initData() {
        loadClassRecords();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    private void initAdapter() {
        m_adapter = new StuClassRecordAdapter(this);
        m_adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            }
        });

        m_recycler_view.setAdapter(m_adapter);
    }

    private void initRefreshLayout() {
        // The cast throws ClassCastException if the layout's header is some other type; a null
        // header just skips the gif step.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) m_refresh_layout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_red);
        }

        m_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting over at page 1 makes onSucceed replace the list rather than append to
                // it.
                m_page = 1;
                loadClassRecords();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request so loadClassRecords asks for the next
                // page; onFail undoes this if the request fails.
                m_page++;
                loadClassRecords();
            }
        });
    }

    private void loadClassRecords() {
        EasyHttp.post(this)
                .api(new StudentClassRecordRequest().setPage(m_page))
                .request(new HttpCallback<HomeDataResult>(this) {

                    @Override
                    public void onSucceed(HomeDataResult result) {
                        ArrayList<ClassLevelInfo> c_data = result.getClassData();
                        // Page 1 replaces the adapter data, so a refresh drops earlier pages. For
                        // example, with pages 1 and 2 shown, a refresh sets m_page to 1 and the
                        // list then holds only the new first page.
                        if (m_page == 1) {
                            m_adapter.setData(c_data);
                        } else {
                            m_adapter.addData(c_data);
                        }

                        // A null or empty page turns load-more off, so paging stops after the
                        // first empty reply; a later refresh that returns data turns it back on.
                        m_refresh_layout.setEnableLoadMore(c_data == null || c_data.isEmpty() ? false : true);
                        ClassSummary allNum = result.getAllNum();
                        // The header counts and the profile are updated only when the response
                        // carries them; otherwise the previous values stay on screen.
                        if (allNum != null) {
                            m_tv_total_num.setText(String.valueOf(allNum.getTotalNum()));
                            m_tv_sign_num.setText(String.valueOf(allNum.getSignNum()));
                            m_tv_leave_num.setText(String.valueOf(allNum.getLeaveNum()));
                            m_tv_absenteeism_num.setText(String.valueOf(allNum.getTruancyNum()));
                        }
                        UserInfo userInfo = result.getUserInfo();
                        if (userInfo != null) {
                            ImageLoader.with(getApplicationContext())
                                    .load(userInfo.getUserHeaderImg())
                                    .placeholder(R.drawable.avatar_student)
                                    .error(R.drawable.avatar_student)
                                    .circleCrop()
                                    .into(m_iv_avatar);
                            m_tv_student_name.setText(userInfo.getName());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // This rolls back the increment made in onLoadMore so the next pull asks
                        // for the same page again, and page 1 is never lowered. For example, if
                        // loading page 3 fails, m_page returns to 2 and the next load-more asks
                        // for page 3 again.
                        if (m_page > 1) {
                            m_page--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Both finish calls run on success and on failure, whether the request
                        // came from a refresh or a load-more, so whichever spinner is active
                        // stops.
                        m_refresh_layout.finishRefresh();
                        m_refresh_layout.finishLoadMore();
                        // The empty state depends on the adapter's total item count, not on the
                        // last page, so a failed or empty later page leaves the loaded rows
                        // showing.
                        if (m_adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }

}
