/*
 * Shows a paged list of LessonRecord entries taken from WorkInfoResult, fetched through
 * ReviewListRequest with pull-to-refresh and load-more. initView wires the refresh listener and
 * builds the adapter, and initData loads the first page. Each response replaces the rows for page
 * 1 and appends them for later pages, using the shared page field. Tapping a row opens
 * TeaLookReviewsActivity with that record. When a request ends, both refresh indicators are closed
 * and the view switches between the empty state and the list.
 */
package app.ui.teacher.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaLookReviewsActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaReviewsWorkActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaHasReviewedAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.base.BaseFragment;
import app.decoration.DividerDecoration;
import app.data.dashboard.LessonRecord;
import app.data.dashboard.WorkInfoResult;
import school.api.request.ReviewListRequest;
import app.status.StatusView;
import app.status.StatusViewHelper;

import common.lib.util.ResourceUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class TeaHasReviewedFragment extends BaseFragment<TeaReviewsWorkActivity>  implements StatusView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TeaHasReviewedAdapter adapter;
    /**
     * One-based page number. Refresh resets it to 1, load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int page = 1;

    public static TeaHasReviewedFragment newInstance() {
        return new TeaHasReviewedFragment();
    }

    /**
     * Posts the list request for the current page. The callbacks read page when the response
     * arrives rather than when the request is sent.
     */
    private void loadWorkInfo() {
        EasyHttp.post(this)
                .api(new ReviewListRequest().setType(2).setPage(page))
                .request(new HttpCallback<WorkInfoResult>(this) {
                    @Override
                    public void onSucceed(WorkInfoResult response) {
                        // Not null-checked before use. The load-more check below treats null the
                        // same as an empty page.
                        ArrayList<LessonRecord> data = response.getWorkInfo();

                        // Page 1 goes to setData and every later page to addData.
                        if (page == 1) {
                            adapter.setData(data);
                        } else {
                            adapter.addData(data);
                        }
                        // A null or empty page disables load-more until a refresh brings page 1
                        // back with rows.
                        refreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Restores the page number after a failed load-more, so the next load asks
                        // for it again. For example, page 2 fails and page returns to 1.
                        super.onFail(e);
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Runs after success or failure. It closes whichever indicator is active
                        // and chooses the status view from the adapter's total row count.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            TeaHasReviewedFragment.this.showEmpty();
                        } else {
                            TeaHasReviewedFragment.this.hideStatus();
                        }
                    }
                });
    }


    private void setupAdapter() {
        adapter = new TeaHasReviewedAdapter(getAttachActivity());
        // Passes the tapped record itself to the next screen.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                LessonRecord contentListDTO = adapter.getItem(position);
                TeaLookReviewsActivity.start(TeaHasReviewedFragment.this.getAttachActivity(), contentListDTO);

            }
        });
        recyclerView.setAdapter(adapter);
        // Draws a divider under each row in the shared line color. This is added after the adapter
        // is set.
        DividerDecoration da = new DividerDecoration(getContext(), 0, 1, ResourceUtils.getColor(R.color.common_line_color));
        recyclerView.addItemDecoration(da);


    }

    private void setupRefreshLayout() {
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }
        // Refresh reloads from page 1, and load-more asks for the next page. Both share
        // loadWorkInfo and its callbacks.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                loadWorkInfo();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                page++;
                loadWorkInfo();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_has_reviewed_fragment;
    }

    @Override
    public void initView() {
        // The views must be found before the setup calls, which use them directly.
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        setupRefreshLayout();
        setupAdapter();
    }

    @Override
    public void initData() {
        // The first load runs with page at its initial value of 1, so its rows go to setData.
        loadWorkInfo();
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Supplies the layout that the StatusViewHelper calls below receive through this fragment.
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public void showEmpty() {
        // Triggered from loadWorkInfo's onEnd when no rows are held.
        StatusViewHelper.showEmpty(this);
    }

    @Override
    public void showLoading() {
        StatusViewHelper.showLoading(this);
    }

    @Override
    public void showErrorWithAction(Drawable drawable, CharSequence charSequence, View.OnClickListener onClickListener) {
        StatusViewHelper.showErrorWithAction(this, drawable, charSequence, onClickListener);
    }

    @Override
    public void showErrorWithTextAndAction(int i, String str, View.OnClickListener onClickListener) {
        StatusViewHelper.showErrorWithTextAndAction(this, i, str, onClickListener);
    }


    @Override
    public void showErrorWithImage(int i) {
        StatusViewHelper.showErrorWithImage(this, i);
    }

    @Override
    public void showErrorWithImageAndAction(int i, int i10, View.OnClickListener onClickListener) {
        StatusViewHelper.showErrorWithImageAndAction(this, i, i10, onClickListener);
    }

    @Override
    public void showErrorText(String str) {
        StatusViewHelper.showErrorText(this, str);
    }

    @Override
    public void showErrorAction(View.OnClickListener onClickListener) {
        StatusViewHelper.showErrorAction(this, onClickListener);
    }

    @Override
    public void hideStatus() {
        // Triggered from loadWorkInfo's onEnd when at least one row is held.
        StatusViewHelper.hideStatus(this);
    }

}
