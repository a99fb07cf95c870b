/*
 * Shows one student's collected items in a two-column grid, grouped under date header rows, one
 * page at a time. start puts the student id into the "id" extra, initView sets up the refresh
 * layout and the grid, and initData requests page 1. Each reply goes to onCollectsLoaded, which
 * merges the items into collectList and adds a full-width header row before the first item of each
 * new date. Pull-to-refresh resets pageIndex to 1, load-more increments it, and a failed request
 * undoes the increment. onEnd stops both spinners and shows either the empty state or the content.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImagePreviewActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuStudyDaysAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import school.api.request.CollectListRequest;
import app.data.dashboard.CollectListResult;
import app.data.dashboard.ScheduleItem;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述: 我的收藏详情
 */
public class TeaCollectDetailsActivity extends BaseActivity implements StatusView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private StuStudyDaysAdapter adapter;
    /**
     * Page to request next, shared by the refresh and load-more listeners and by the callbacks;
     * the value 1 tells onCollectsLoaded to replace the list rather than append to it.
     */
    private int pageIndex = 1;

    /**
     * Backing rows for the adapter, holding both header rows (type 1) and item rows (type 2);
     * onCollectsLoaded edits it and then calls notifyDataSetChanged.
     */
    private ArrayList<ScheduleItem> collectList;

    /**
     * The studentId is stored under the "id" extra, and loadCollects reads it back with
     * getInt("id") for every page request.
     */
    public static void start(BaseActivity activity, int studentId) {
        Intent intent = new Intent(activity, TeaCollectDetailsActivity.class);
        intent.putExtra("id", studentId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_collect_details_activity;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initData() {
        loadCollects();
    }

    /**
     * 请求我的收藏列表
     */
    private void loadCollects() {
        EasyHttp.post(this)
                .api(new CollectListRequest().setStudentId(getInt("id")).setPage(pageIndex))
                .request(new HttpCallback<CollectListResult>(this) {
                    @Override
                    public void onSucceed(CollectListResult result) {
                        //获取收藏集合
                        ArrayList<ScheduleItem> collectInfo = result.getCollectInfo();
                        onCollectsLoaded(collectInfo);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again; a failed page 1 keeps pageIndex at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // onEnd runs after both success and failure, so the spinners always stop
                        // and the empty view depends only on how many rows the adapter holds, not
                        // on whether this request worked.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            hideLoading();
                        }
                    }
                });
    }

    private void initRecyclerView() {
        adapter = new StuStudyDaysAdapter(this);
        collectList = new ArrayList<>();
        adapter.setData(collectList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        // Header rows (type 1) fill both columns and item rows take one, so each date title sits
        // on its own line with its items two per row below it.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ScheduleItem dayItem = adapter.getItem(position);
                return dayItem.getItemType() == 1 ? 2 : 1;
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                ScheduleItem dayItem = adapter.getItem(position);
                // Only item rows open the preview; a tap on a date header does nothing.
                if (dayItem.getItemType() == 2) {
                    List<ScheduleItem> list = adapter.getData();
                    ArrayList<String> imagePreView = new ArrayList<>();
                    int itemPosition = 0;
                    //遍历找到所有的图片地址
                    if (list != null) {
                        // Collects the image of every item row in list order, and records the
                        // clicked row's index within that image list; for rows [header, item,
                        // item, header, item], tapping position 4 gives three images and
                        // itemPosition 2.
                        for (int i = 0; i < list.size(); i++) {
                            ScheduleItem scheduleItem = list.get(i);
                            if (scheduleItem.getItemType() == 2) {
                                imagePreView.add(scheduleItem.getImg());
                                //获取指定图片在所有图片中的位置
                                if (i == position) {
                                    itemPosition = imagePreView.size() - 1;
                                }
                            }
                        }
                    }
                    //启动图片查看
                    ImagePreviewActivity.start(TeaCollectDetailsActivity.this, imagePreView, itemPosition);
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 刷新布局
     */
    private void initRefreshLayout() {
        // The cast expects the layout's header to be a CustomRefreshHeader; if getRefreshHeader
        // returns null, the gif is not set.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, which makes onCollectsLoaded clear the old
                // rows when the reply arrives.
                pageIndex = 1;
                loadCollects();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is raised before the request is sent; onFail lowers it again if the
                // request fails.
                pageIndex++;
                loadCollects();
            }
        });
    }

    /**
     * 当收藏列表加载后，处理显示逻辑
     */
    private void onCollectsLoaded(ArrayList<ScheduleItem> collects) {
        // On page 1 an empty or null result clears the rows already in collectList before
        // returning. setEnableLoadMore receives false here.
        if (collects == null || collects.isEmpty()) {
            refreshLayout.setEnableLoadMore(false);
            if (pageIndex == 1) {
                collectList.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        //如果当前页码为1则说明是刷新操作，否则为加载更多操作
        if (pageIndex == 1) {
            //刷新就需要先清空所有数据
            collectList.clear();
        }
        //数据放置
        for (int i = 0; i < collects.size(); i++) {
            ScheduleItem scheduleItem = collects.get(i);
            // 判断当前 Group 日期有没有在集合里面
            boolean exist = false;
            // The date is checked against every row already present, headers included; new rows
            // are always added at the end, so an item whose date already has a header gets no
            // second header even when that date's group is not the last one.
            for (ScheduleItem item : collectList) {
                if (scheduleItem.getDayTime().equals(item.getDayTime())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                //说明数据集合中还没有当前日期的数据,需要添加一条当前日期的进去作为标题显示
                ScheduleItem titleItem = new ScheduleItem();
                titleItem.setItemType(1);
                titleItem.setDayTime(scheduleItem.getDayTime());
                collectList.add(titleItem);
            }
            //同时把具体的数据也添加进去
            scheduleItem.setItemType(2);
            collectList.add(scheduleItem);
        }
        // collects is non-empty on this path, so setEnableLoadMore always receives true here.
        refreshLayout.setEnableLoadMore(!collects.isEmpty());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the adapter's data when the activity is destroyed.
        adapter.clearData();
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Looks up the status layout each time it is asked for instead of keeping it in a field.
        return findViewById(R.id.m_status_layout);
    }
}
