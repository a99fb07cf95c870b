/*
 * Teacher statistics screen listing two cards built from one FeeItem, where the item type of each
 * card picks what it shows and where a tap leads. initData fills both cards with zero figures and
 * the current month and quarter labels, and loadStatistics, run on each resume and on
 * pull-to-refresh, replaces them with the server's FeeItem. Tapping type 1 opens the sales
 * breakdown and type 2 the lesson time consumption screen.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.EduStatisticsAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.school.client.core.base.BaseActivity;
import app.network.config.BaseResponse;
import school.api.request.StatisticalIndexRequest2;
import app.data.dashboard.FeeItem;

import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 *  <pre>
 *     desc   : 教务"统计"界面
 *  </pre>
 */
public class EduStatisticsActivity extends BaseActivity
{
    /**
     * Number of cards made from one FeeItem; the copies get item types 1 up to this value, so 1
     * and 2.
     */
    private final int quarterCount = 2;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private EduStatisticsAdapter statisticsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.edu_statistics_activity;
    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRecycler();
        initRefresh();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading on every resume means figures are fresh after returning from a detail screen.
        loadStatistics();
    }

    /**
     * 加载统计数据
     * */
    private void loadStatistics()
    {
        com.hjq.http.EasyHttp.post(this)
                .api(new StatisticalIndexRequest2())
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<FeeItem>>(this) {

                    @Override
                    public void onSucceed(BaseResponse<FeeItem> result) {
                            ArrayList<FeeItem> items = new ArrayList<>();
                            // Each card is a clone of the one reply with its own item type, so the
                            // adapter can render the same data two ways.
                            for (int index = 1; index <= quarterCount; index++)
                                items.add(result.getData().clone().setItemType(index));
                            statisticsAdapter.setData(items);
                    }
                });
    }

    /**
     * 获取当前季度范围
     * */
    private String getQuarterRange()
    {
        // Worked example in May (MONTH 4): 4 / 3 * 3 = 3 gives April as the start, then 3 / 3 * 3
        // + 2 = 5 gives June, so the result is the year followed by 年4-6月.
        Calendar calendar = Calendar.getInstance();
        //设置calendar对象月份为当前季度的第一个月
        calendar.set(Calendar.MONTH, (calendar.get(Calendar.MONTH) / 3) * 3);
        //表示1号
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        //format为"yyyy年M-"的时间格式
        String quarterStartTime = DateUtils.format(calendar.getTime(), "yyyy年M-");

        //设置calendar对象月份为当前季度的第三个月
        calendar.set(Calendar.MONTH, (calendar.get(Calendar.MONTH) / 3) * 3 + 2);
        //设置calendar为当前季度最后一天的时间日期
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        //format为"M月"的时间格式
        String quarterEndTime = DateUtils.format(calendar.getTime(), "M月");
        return quarterStartTime + quarterEndTime;
    }

    /**
     * 初始化列表
     * */
    private void initRecycler()
    {
        statisticsAdapter = new EduStatisticsAdapter(getContext());
        statisticsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // The view type is the item type set when the cards were built, so 1 and 2 map to
                // the two detail screens.
                int itemType = statisticsAdapter.getItemViewType(position);
                if (itemType == 1) {
                    startActivity(EduSalesBreakdownActivity.class);
                } else if (itemType == 2) {
                    startActivity(EduLessonTimeConsumptionActivity.class);
                }
            }
        });
        recyclerView.setAdapter(statisticsAdapter);
    }

    /**
     * 初始化刷新
     * */
    private void initRefresh()
    {
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        // The header is cast from the layout's own header and only gets the gold animation when
        // one is present.
        if (refreshHeader != null)
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadStatistics();
                // The spinner is closed at once, without waiting for the response.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initData()
    {
        // Placeholder cards with zero figures and today's month and quarter labels, shown until
        // loadStatistics replaces them.
        ArrayList<FeeItem> items = new ArrayList<>();
        FeeItem item = new FeeItem();
        item.setMTime(DateUtils.getNowString("yyyy年MM月"));
        item.setQTime(getQuarterRange());
        item.setMxNum("0");
        item.setMxYingShou("0");
        item.setMxShiShou("0");
        item.setMxYouHui("0");
        item.setFees("0.0");
        item.setCount("0");
        for (int index = 1; index <= quarterCount; index++)
            items.add(item.clone().setItemType(index));
        statisticsAdapter.setData(items);
    }
}
