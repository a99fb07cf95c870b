/*
 * Shows one list of activity entries whose approval kind is fixed by the "type" argument, and lets
 * the user open, preview, edit or delete entries. It does not request the list itself. Refresh,
 * load-more and visibility changes set pageIndex and call reloadList, which passes the type to the
 * parent EduDoingFragment. The parent then reads pageIndex, fills adapter, finishes refreshLayout
 * and sets this page's status view. The public fields are therefore state shared with the parent,
 * and initViews must have run before the parent's callbacks reach them. Preview and delete
 * requests are posted directly from here.
 */
package app.teacher.education.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.EduHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing.EduDoingApplyProgressActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing.EduEditDoingActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing.EduPreviewDoingActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.EduDoingApply2Adapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.education.EduPreviewDoingDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.status.StatusView;
import app.base.BaseFragment;
import app.network.config.BaseResponse;
import app.data.dashboard.ActivityInfo;
import app.data.dashboard.StudentListResult;
import school.api.request.ActivityDeleteRequest;
import school.api.request.ActivityInfoRequest;

import okhttp3.Call;

public class EduDoingApplyFragment extends BaseFragment<EduHomeActivity> implements StatusView {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public EduDoingApply2Adapter adapter;

    /**
     * One-based page number read by the parent when it builds the list request. It is set to 1 for
     * a fresh list and raised by one for load-more, and the parent lowers it again when a request
     * fails while it is above 1.
     */
    public int pageIndex = 1;

    /**
     * The type is kept in the arguments so it survives fragment recreation. The parent builds its
     * pager from newInstance(2) and newInstance(1), and its loadApplyList sends type 1 to pager
     * item 1 and any other type to item 0.
     */
    public static EduDoingApplyFragment newInstance(int type) {
        EduDoingApplyFragment instance = new EduDoingApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        setupRefresh();
        setupAdapter();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Reloads on every visibility change, both shown and hidden, starting again from the first
        // page.
        pageIndex = 1;
        reloadList();
    }

    private void setupRefresh() {
        // The layout's header must be a CustomRefreshHeader or the cast throws; a null header only
        // skips the animation setup.
        CustomRefreshHeader customRefreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (customRefreshHeader != null) customRefreshHeader.setGifDrawable(R.drawable.refresh_gold);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                reloadList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request so the parent asks for the next
                // page; on failure the parent steps it back, so the next load-more retries the
                // same page.
                pageIndex++;
                reloadList();
            }
        });
    }

    /**
     * Without a parent fragment nothing is loaded. A parent that is not an EduDoingFragment makes
     * the cast throw.
     */
    public void reloadList() {
        if (getParentFragment() != null) {
            ((EduDoingFragment) getParentFragment()).loadApplyList(getIntArgument("type"));
        }
    }

    private void setupAdapter() {
        adapter = new EduDoingApply2Adapter(getContext());
        adapter.setMode(getIntArgument("type"));
        // A tap on a whole row for type 1 opens the progress screen keyed by the entry's add time.
        // For any other type, only entries whose own type is 2 open a preview, and all others
        // ignore the tap.
        adapter.setOnChildClickListener(R.id.m_layout_item, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                ActivityInfo info = adapter.getItem(position);
                if (getIntArgument("type") == 1) { // 待审批
                    EduDoingApplyProgressActivity.openWithTime(getHostActivity(), info.getAddTime());
                } else {
                    if (info.getType() == 2) {
                        requestPreview(info.getId());
                    }
                }
            }
        });
        // The look button previews the entry by id whatever the page type.
        adapter.setOnChildClickListener(R.id.m_tv_look, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                requestPreview(adapter.getItem(position).getId());
            }
        });
        adapter.setListener(new EduDoingApply2Adapter.OnItemActionListener() {

            @Override
            public void onEdit(int position) {
                EduEditDoingActivity.launch(getHostActivity(), adapter.getItem(position).getId());
            }

            @Override
            public void onDelete(int position) {
                ActivityInfo info = adapter.getItem(position);
                // The dialog cannot be cancelled, and the delete request is sent only from
                // onConfirm.
                new MessageDialog.Builder(getContext())
                        .setMessage("确定要删除" + info.getName() +"这项活动？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                deleteApply(position);
                            }
                        }).show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches full details by id. When the response's data type is 1 the preview is shown in a
     * dialog; any other value opens the full preview activity.
     */
    private void requestPreview(Integer id) {
        EasyHttp.post(this)
                .api(new ActivityInfoRequest().setId(id))
                .request(new HttpCallback<StudentListResult>(this) {
                    @Override
                    public void onSucceed(StudentListResult result) {
                        if (result.getData().getType() == 1) {
                            new EduPreviewDoingDialog.Builder(getHostActivity())
                                    .setPreview(result)
                                    .show();
                        } else {
                            EduPreviewDoingActivity.open(getHostActivity(), result);
                        }
                    }
                });
    }

    /**
     * The position is taken when the user confirms. The row at that position is removed only after
     * the server reports success, and notifyItemRangeChanged from that position to the end rebinds
     * the later rows so their positions are current. onEnd runs after success or failure, and
     * shows the empty state once the last row is gone.
     */
    private void deleteApply(int position) {
        EasyHttp.post(this)
                .api(new ActivityDeleteRequest().setId(adapter.getItem(position).getId()))
                .request(new HttpCallback<BaseResponse<?>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<?> result) {
                        if (adapter.getData() != null) {
                            adapter.removeItem(position);
                            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        if (adapter.getItemCount() == 0) showEmpty();
                        else showContent();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.edu_doing_apply_fragment;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

}
