/*
 * Shows the student's collected schedule images in a two-column grid, grouped under one heading
 * per date. initView builds the grid, the adapter and an empty list. initData posts
 * CollectRequest2 and passes the returned items to mergeItems, which appends headings and images
 * and refreshes the adapter. When the request ends, the status layout shows empty or complete
 * depending on the adapter's item count. Tapping an image opens a preview of every image in list
 * order, starting at the tapped one.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.home;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import school.api.request.CollectRequest2;
import app.data.dashboard.CollectListResult;
import app.data.dashboard.ScheduleItem;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImagePreviewActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuStudyDaysAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StuStudyDaysActivity
        extends BaseActivity
        implements StatusView
{
    private RecyclerView recyclerView;
    private StuStudyDaysAdapter adapter;
    /**
     * Backing list given to the adapter in initRecyclerView; mergeItems only appends to it, using
     * item type 1 for date headings and type 2 for images.
     */
    private ArrayList<ScheduleItem> items;

    /**
     * Appends each incoming item as type 2 after all current entries, first adding a type 1
     * heading when no entry already in the list has the same day. A null or empty input returns
     * before notifyDataSetChanged. For days A, A, B merged into an empty list, the result is
     * heading A, A1, A2, heading B, B1.
     */
    private void mergeItems(ArrayList<ScheduleItem> items)
    {
        if (items == null || items.isEmpty())
        {
            return;
        }

        for (int i = 0; i < items.size(); i++)
        {
            ScheduleItem item = items.get(i);

            boolean isContain = false;
            // Scans headings and images alike; because a heading carries its date, any day already
            // added counts as present.
            for (ScheduleItem existingItem : this.items)
            {
                if (item.getDayTime().equals(existingItem.getDayTime()))
                {
                    isContain = true;
                    break;
                }
            }

            // 每个日期第一次出现时先插入一个标题项
            if (!isContain)
            {
                ScheduleItem title = new ScheduleItem();
                title.setItemType(1);
                title.setDayTime(item.getDayTime());
                this.items.add(title);
            }
            item.setItemType(2);
            this.items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    private void initEmpty()
    {

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.stu_study_days_activity;
    }

    @Override
    public void initView()
    {
        recyclerView = findViewById(R.id.m_recycler_view);
        initEmpty();
        initRecyclerView();
    }

    private void initRecyclerView()
    {
        adapter = new StuStudyDaysAdapter(this);
        items = new ArrayList<>();
        adapter.setData(items);
        // Two spans per row; with the span lookup below, a heading followed by three images lays
        // out as one full-width row, then a row of two and a row of one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //判断是标题就独占一行(返回2)，图片就占一格(返回1)
                if (adapter.getItem(position).getItemType() == 1)
                {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Headings ignore taps. The preview list holds only type 2 images, so the tapped
                // adapter position is mapped to its index among the images: for heading, image,
                // image, heading, image, a tap at position 4 collects three URLs and sets pos to
                // 2.
                if (adapter.getItem(position).getItemType() == 2)
                {
                    List<ScheduleItem> scheduleItems = adapter.getData();
                    ArrayList<String> imgs = new ArrayList<>();
                    int pos = 0;
                    if (scheduleItems != null) {
                        for (int i = 0; i < scheduleItems.size(); i++) {
                            ScheduleItem item = scheduleItems.get(i);
                            if (item.getItemType() == 2) {
                                imgs.add(item.getImg());
                                if (i == position) {
                                    pos = imgs.size() - 1;
                                }
                            }
                        }
                    }

                    ImagePreviewActivity.startWithPicturesAt(StuStudyDaysActivity.this, imgs, pos);
                }

            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData()
    {

        EasyHttp.post(this).api(new CollectRequest2())
                .request(new HttpCallback<CollectListResult>(this) {

                    @Override
                    public void onSucceed(CollectListResult result) {
                        ArrayList<ScheduleItem> collectInfo = result.getCollectInfo();
                        mergeItems(collectInfo);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Runs after success or failure, so an empty adapter shows the empty state
                        // even when the request failed.
                        if (adapter.getItemCount() == 0)
                        {
                        showEmpty();
                        }
                        else
                        {
                            showComplete();
                        }
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        adapter.release();
    }

}
