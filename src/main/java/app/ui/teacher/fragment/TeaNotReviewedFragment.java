/*
 * Paged list of writing work awaiting review, requested with type 1. loadWorkList posts
 * ReviewListRequest for the current pageIndex. Page 1 replaces the adapter's rows and later pages
 * append to them. Load-more stays enabled only while a page returns rows, and a failed later page
 * rolls pageIndex back. onEnd always stops both refresh animations and picks the empty or content
 * state from the adapter's item count. Pull-to-refresh, load-more, and a RESULT_OK return from the
 * review screen all change pageIndex and call loadWorkList. loadWorkList uses the adapter and
 * refresh layout that initView creates.
 */
package app.ui.teacher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaReviewsActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaReviewsWorkActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaNotReviewedAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.base.BaseFragment;
import app.decoration.DividerDecoration;
import app.data.dashboard.LessonRecord;
import app.data.dashboard.WorkInfoResult;
import school.api.request.ReviewListRequest;
import app.status.StatusView;

import common.lib.util.ResourceUtils;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * @description (未完成写字复核)
 */

public class TeaNotReviewedFragment extends BaseFragment<TeaReviewsWorkActivity> implements StatusView {

    private SmartRefreshLayout    refreshLayout;
    private RecyclerView     recyclerView;
    private TeaNotReviewedAdapter adapter;
    /**
     * A 1-based page number shared by refresh, load-more, the review callback, and the response
     * handlers. The handlers read it when the response arrives, not when the request is sent.
     */
    private int pageIndex = 1;

    public static TeaNotReviewedFragment newInstance() {
        return new TeaNotReviewedFragment();
    }


    @Override
    public void initData() {
        // First load at the current pageIndex, which starts at 1.
        loadWorkList();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public void initView() {

        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_not_reviewed_fragment;
    }


    @Override
    public void showEmptyCode(int code) {
        StatusView.super.showEmptyCode(code);
    }

    @Override
    public void showEmptyWithAction(Drawable icon, CharSequence text, View.OnClickListener listener) {
        StatusView.super.showEmptyWithAction(icon, text, listener);

    }

    @Override
    public void showEmpty() {
        StatusView.super.showEmpty();
    }

    @Override
    public void showLoading() {
        StatusView.super.showLoading();
    }

    @Override
    public void showErrorWithAction(int icon, String text, View.OnClickListener listener) {
        StatusView.super.showErrorWithAction(icon, text, listener);
    }

    @Override
    public void showErrorCodeWithAction(int code, int icon, View.OnClickListener listener) {
        StatusView.super.showErrorCodeWithAction(code, icon, listener);
    }

    @Override
    public void showMessage(String message) {
        StatusView.super.showMessage(message);
    }

    @Override
    public void showContent() {
        StatusView.super.showContent();
    }

    @Override
    public void showRetry(View.OnClickListener listener) {
        StatusView.super.showRetry(listener);
    }

    /**
     * 加载学生作业
     */
    private void loadWorkList() {
        EasyHttp.post(this)
                .api(new ReviewListRequest().setType(1).setPage(pageIndex))
                .request(new HttpCallback<WorkInfoResult>(this) {
                    @Override
                    public void onSucceed(WorkInfoResult result) {
                        ArrayList<LessonRecord> workInfo = result.getWorkInfo();
                        // Page 1 replaces the rows, so a refresh drops the pages loaded earlier;
                        // any later page is appended.
                        if (pageIndex == 1) {
                            adapter.setData(workInfo);
                        } else {
                            adapter.addData(workInfo);
                        }
                        // A null or empty page turns load-more off; for example, if page 3 comes
                        // back empty, no page 4 is requested. Any page with rows turns it back on.
                        refreshLayout.setEnableLoadMore(workInfo != null && !workInfo.isEmpty());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Undoes the increment from onLoadMore. If loading page 3 fails, pageIndex
                        // returns to 2 and the next load-more asks for 3 again. A failure on page
                        // 1 leaves the index unchanged.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Runs after both success and failure. It stops whichever of refresh or
                        // load-more was running.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // The state comes from the adapter rather than from the response, so a
                        // failed reload still shows content when earlier rows remain.
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }

    /**
     * 初始化BaseRecyclerView
     */
    private void initRecyclerView() {
        adapter = new TeaNotReviewedAdapter(getAttachActivity());
        // Only taps on the not-reviewed child view of a row open the review screen.
        adapter.setOnChildClickListener(R.id.m_tv_not_reviewed, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View child, int position) {
                LessonRecord record = adapter.getItem(position);
                // Opens the review activity with the record's id and url; the callback receives
                // that activity's result.
                TeaReviewsActivity.launch(getAttachActivity(), record.getId(), record.getUrl(),
                        new BaseActivity.OnActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, @Nullable Intent data) {
                                // RESULT_OK reloads from page 1, so the list reflects the review
                                // just finished. Any other result leaves the list as it is.
                                if (resultCode == Activity.RESULT_OK) {
                                    pageIndex = 1;
                                    loadWorkList();
                                }
                            }
                        });
            }
        });
        recyclerView.setAdapter(adapter);
        DividerDecoration dividerDecoration = new DividerDecoration(getAttachContext(), 0, 1, ResourceUtils.getColor(R.color.common_line_color));
        recyclerView.addItemDecoration(dividerDecoration);
    }

    /**
     * 初始化RefreshLayout
     */
    private void initRefreshLayout() {
        // Casts to CustomRefreshHeader when a header is set. With no header, the gif setup is
        // skipped.
        CustomRefreshHeader header = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (header != null) {
            header.setGifDrawable(R.drawable.refresh_gold);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to the first page; the response then replaces the rows.
                pageIndex = 1;
                loadWorkList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; onFail steps it back if this page fails.
                pageIndex++;
                loadWorkList();
            }
        });
    }
}
