/*
 * Shows the student's own works in a paged, pull-to-refresh list, and lets them add a work on a
 * separate screen or delete one selected work. loadWorks fetches the page held in pageIndex. A
 * refresh resets it to 1 and replaces the adapter data, a load-more increments it and appends, and
 * a failed load steps it back. The delete toggle switches the adapter into edit mode and shows
 * deleteButton. Confirming in a prompt dialog posts a delete request for the adapter's selected
 * position and removes that row on success. After each request the status layout shows empty or
 * complete from the adapter's item count.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImagePreviewActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaLookReviewsActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuPersonalWorksAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.PromptDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import app.network.config.BaseResponse;
import school.api.request.DelWorksRequest;
import school.api.request.PWorkListRequest;
import app.data.dashboard.LessonRecord;
import app.data.dashboard.WorkList;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Implementing StatusView lets showEmpty and showComplete work on the layout returned by
 * getStatusLayout.
 */
public class StuPersonalWorksActivity extends BaseActivity implements StatusView {

    private StuPersonalWorksAdapter adapter;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private RTextView deleteButton;

    /**
     * A 1-based page number sent with PWorkListRequest and shared by refresh, load-more and the
     * failure handler. For example, after pages 1 and 2 have loaded it is 2, load-more raises it
     * to 3, and a failed load of page 3 brings it back to 2.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.stu_personal_works_activity;
    }

    @Override
    public void initView() {
        FrameLayout addLayout = (FrameLayout) findViewById(R.id.m_layout_add);
        FrameLayout delLayout = (FrameLayout) findViewById(R.id.m_layout_del);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.m_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);
        deleteButton = (RTextView) findViewById(R.id.m_tv_delete);
        // These setup calls must come after the findViewById assignments because they dereference
        // refreshLayout and recyclerView.
        initRefreshLayout();
        initRecyclerView();
        setOnClickListener(addLayout, delLayout, deleteButton);
    }

    @Override
    public void initData(){
        // pageIndex starts at 1, so the first load replaces the adapter data.
        loadWorks();
    }

    private void initRefreshLayout() {
        // The cast expects the layout's header to be a CustomRefreshHeader. The null check skips
        // the GIF when no header is set.
        CustomRefreshHeader header = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (header != null) {
            header.setGifDrawable(R.drawable.refresh_red);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Going back to page 1 makes onSucceed replace the list instead of appending to
                // it.
                pageIndex = 1;
                loadWorks();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The page is raised before the request. onFail lowers it again, so the next
                // load-more asks for the same page.
                pageIndex++;
                loadWorks();
            }
        });
    }

    private void initRecyclerView() {
        adapter = new StuPersonalWorksAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                LessonRecord recordInfo = adapter.getItem(position);
                // A record with status 2 opens the review screen with the whole record. Any other
                // status only previews the image at the record's URL.
                if (recordInfo.getStatus() == 2){
                    TeaLookReviewsActivity.start(StuPersonalWorksActivity.this,recordInfo);
                }else {
                    ImagePreviewActivity.startWithPicture(StuPersonalWorksActivity.this.getContext(),recordInfo.getUrl());
                }

            }
        });
        adapter.setOnChildClickListener(R.id.m_check_box, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                // Records the tapped check box's row as the adapter's selection, which the delete
                // confirmation later reads back.
                adapter.setSelectedPosition(position);
            }
        });
        recyclerView.setAdapter(adapter);
        // With no item animator, the notify calls in deleteWork update rows without animation.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public StatusLayout getStatusLayout() {
        // The view is looked up on every call rather than cached in a field.
        return (StatusLayout) findViewById(R.id.m_status_layout);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_layout_add){
            // The callback ignores resultCode, so returning from the add screen by any means
            // triggers autoRefresh, which runs onRefresh and reloads page 1.
            startActivityForResult(StuPersonalWorksAddActivity.class, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    refreshLayout.autoRefresh();
                }
            });
        }else if (view.getId() == R.id.m_layout_del){
            // The delete button's visibility doubles as the edit-mode flag. Hidden means enter
            // edit mode, with a toast saying only one work can be deleted at a time. Visible means
            // leave edit mode.
            if (deleteButton.getVisibility() != View.VISIBLE){
                toast("每次只可单选删除一幅作品");
                adapter.setEditMode(true);
                deleteButton.setVisibility(View.VISIBLE);
            }else {
                adapter.setEditMode(false);
                deleteButton.setVisibility(View.GONE);
            }
        }else if (view.getId() == R.id.m_tv_delete){
            new PromptDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定删除这个作品吗？")
                    .setCancelable(false)
                    .setListener(new PromptDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // The selection is read when the user confirms. deleteWork passes it
                            // to adapter.getItem, so it must name an existing row.
                            deleteWork(adapter.getSelectedPosition());
                        }
                    }).show();
        }
    }

    /**
     * 删除作品
     */
    private void deleteWork(int position){
        // Sends the id of the item at position. onSucceed reuses the same position to remove the
        // row locally.
        EasyHttp.post(this).api(new DelWorksRequest()
                .setWorkId(adapter.getItem(position).getId()))
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd resets the empty or complete state, hides the delete button and
                        // leaves edit mode, whether the delete succeeded or not.
                        if (adapter.getItemCount() == 0){
                            showEmpty();
                        }else {
                            showComplete();
                        }
                        deleteButton.setVisibility(View.GONE);
                        adapter.setEditMode(false);
                    }

                    @Override
                    public void onSucceed(BaseResponse response) {
                        adapter.removeItem(position);
                        // Removes the row with its animation slot, and the range-change call below
                        // rebinds every later row so their bound positions match the shrunken
                        // list.
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                    }
                });
    }

    /**
     * 加载作品
     */
    private void loadWorks(){
        // The request carries whatever pageIndex the caller just set.
        EasyHttp.post(this).api(new PWorkListRequest()
                .setPage(pageIndex)).request(new HttpCallback<WorkList>(this) {
            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                // Both finish calls are made because the callback does not track whether a refresh
                // or a load-more started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (adapter.getItemCount() == 0){
                    showEmpty();
                }else {
                    showComplete();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Only load-more pages are stepped back, so page 1 never drops to 0.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onSucceed(WorkList workList) {
                ArrayList<LessonRecord> recordInfoList = workList.getWorkInfo();
                // Page 1, from the initial load or a refresh, replaces the list. Later pages are
                // appended.
                if (pageIndex == 1){
                    adapter.setData(recordInfoList);
                }else {
                    adapter.addData(recordInfoList);
                }
                // Load-more stays enabled only while the last page returned records. A null or
                // empty page disables it, and a later refresh that returns records turns it back
                // on.
                refreshLayout.setEnableLoadMore(recordInfoList != null && !recordInfoList.isEmpty());
            }
        });
    }
}
