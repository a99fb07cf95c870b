/*
 * Lists activities awaiting approval, filtered by the type argument. The fragment never requests
 * the list itself: refresh, load-more and every visibility change call the host activity's
 * loadApprovalList with that type. Item taps branch on approve status: 1 opens a details screen,
 * while 2 and 3 fetch the activity info and show it as a preview dialog or a preview activity.
 */
package app.ui.rector.approval;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.doing.EduPreviewDoingActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.mine.RecDoingApprovalActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.mine.RecDoingDetailsActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.RecDoingApprovalAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.education.EduPreviewDoingDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.base.BaseFragment;
import school.api.request.ActivityInfoRequest;
import app.data.dashboard.ActivityInfo;
import app.data.dashboard.StudentListResult;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public class RecDoingApprovalFragment extends BaseFragment<RecDoingApprovalActivity> implements StatusView {
    public SmartRefreshLayout refreshLayout;
    public RecDoingApprovalAdapter approvalAdapter;
    public RecyclerView recyclerView;
    /**
     * Starts at 1. Refresh and every visibility change reset it to 1, and load-more increments it.
     * It is public, while loadData passes only the type to the activity.
     */
    public int pageIndex = 1;
    public static RecDoingApprovalFragment newInstance(int filedType) {
        RecDoingApprovalFragment roomFragment = new RecDoingApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", filedType);
        roomFragment.setArguments(bundle);
        return roomFragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.edu_doing_apply_fragment;
    }
    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefresh();
        initAdapter();
    }
    private void initAdapter() {
        approvalAdapter = new RecDoingApprovalAdapter(getContext());
        // The same type argument also sets the adapter's selected position.
        approvalAdapter.setSelectedPosition(getInt("type"));
        approvalAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                ActivityInfo activityInfo = approvalAdapter.getItem(position);
                // Statuses other than 1, 2 and 3 do nothing on tap.
                if (activityInfo.getApproveStatus() == 1) {
                    RecDoingDetailsActivity.start(getAttachActivity(),activityInfo.getId());
                }else if (activityInfo.getApproveStatus() == 2) {
                    showPreview(activityInfo.getId());
                } else if (activityInfo.getApproveStatus() == 3) {
                    showPreview(activityInfo.getId());
                }
            }
        });
        recyclerView.setAdapter(approvalAdapter);
    }

    private void showPreview(Integer id) {
        EasyHttp.post(this).api(new ActivityInfoRequest().setId(id))
                .request(new HttpCallback<StudentListResult>(this) {

                    @Override
                    public void onSucceed(StudentListResult data) {
                        // A response whose inner type is 1 opens a preview dialog. Any other type
                        // falls through to the preview activity with the same response.
                        if (data.getData().getType() == 1) {
                            new EduPreviewDoingDialog.Builder(getAttachActivity()).setPreview(data).show();
                            return;
                        }
                        EduPreviewDoingActivity.open(getAttachActivity(),data);
                    }
                });
    }

    public void loadData() {
        getAttachActivity().loadApprovalList(getInt("type"));
    }


    private void initRefresh() {
        // The cast fails with an exception if the layout's header is not a CustomRefreshHeader.
        // The null check covers only a layout with no header set.
        CustomRefreshHeader customRefreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (customRefreshHeader != null)
            customRefreshHeader.setGifDrawable(R.drawable.refresh_gold);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                loadData();
            }
        });
    }
    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Reloads on every visibility change, shown or hidden, starting again from the first page.
        pageIndex = 1;
        loadData();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }
}
