/*
 * Shows the principal's statistics as a list of eight cards, each drawn from the same FeeReport
 * but with its own item type. initData fills the list at once with a zero-filled placeholder
 * report labelled with the current month and quarter. loadStatistics replaces it with server data
 * whenever the fragment's visibility changes or the user pulls to refresh. A tap reads the row's
 * view type and opens the detail activity for that type, so the types 1 to 8 used when building
 * rows must match the branches in initAdapter.
 */
package app.ui.rector.approval;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.statistics.AdvTotalTransferActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.RecHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics.RecCoursePercentageActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics.RecExpenditureBudgetActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics.RecPerformanceCompletionActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics.RecSalesBreakdownActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics.RecSalesDataActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics.RecSalesPerformanceActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics.RecXiaoKeCompletionActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.RecStatisticsAdapter;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.base.BaseFragment;
import app.network.config.BaseResponse;
import school.api.request.StatisticalIndexRequest3;
import app.data.dashboard.ClassSummary;
import app.data.dashboard.FeeReport;

import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 *    desc   : 校长端统计页面
 */
public final class RecStatisticsFragment extends BaseFragment<RecHomeActivity> {

    public static RecStatisticsFragment newInstance() {
        return new RecStatisticsFragment();
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecStatisticsAdapter adapter;

    /**
     * Number of cards built, one per item type from 1 to typeCount. This must agree with the eight
     * branches in the click listener.
     */
    private final int typeCount = 8;

    /**
     * Posts StatisticalIndexRequest3 and, on success, rebuilds the whole list from the single
     * FeeReport in the response. A failed request leaves the current rows, whether placeholder or
     * earlier data, untouched.
     */
    private void loadStatistics(){
        EasyHttp.post(this).api(new StatisticalIndexRequest3())
                .request(new HttpCallback<BaseResponse<FeeReport>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<FeeReport> response) {
                        ArrayList<FeeReport> data = new ArrayList<>();
                        // Calls clone() once for each type and adds the value returned by
                        // setItemType. The list ends up holding types 1 through 8 in order,
                        // matching the ids the click listener checks.
                        for (int i = 1; i <= typeCount; i++) {
                            data.add(response.getData().clone().setItemType(i));
                        }
                        adapter.setData(data);
                    }
                });
    }

    // 当前季度的起止月份
    private String getQuarterRange() {
        // Builds a label for the current calendar quarter, with the start formatted with its year
        // and month and the end with its month only. For a date in August the start becomes July
        // of that year and the end September.
        Calendar calendar = Calendar.getInstance();
        // Integer division rounds the zero-based month down to its quarter's first month. For
        // example, August (7) gives 7 / 3 * 3 = 6, which is July, and December (11) gives 9, which
        // is October.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) / 3 * 3);
        calendar.set(Calendar.DATE, 1);
        String startMonth = DateUtils.format(calendar.getTime(), "yyyy年M-");
        Calendar calendar2 = Calendar.getInstance();
        // Day 1 is set together with the month change, so a current day such as the 31st cannot
        // carry the date into the following month.
        calendar2.set(Calendar.DATE, 1);
        calendar2.set(Calendar.MONTH, calendar.get(Calendar.MONTH) / 3 * 3 + 2);
        calendar2.set(Calendar.DATE, calendar2.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Only the month is formatted, so setting the last day above does not change this text.
        // The quarter's end month is the start month plus 2, for example 6 + 2 = 8, which is
        // September.
        String endMonth = DateUtils.format(calendar2.getTime(), "M月");
        return startMonth + endMonth;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rec_statistics_fragment;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);
        initAdapter();
        initRefresh();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Requests fresh statistics on every visibility change, both when the page shows and when
        // it hides.
        loadStatistics();
    }

    @Override
    public void initData() {
        // 默认数据
        ArrayList<FeeReport> data = new ArrayList<>();
        // A zero-filled report so every card can render before the first response. Money-like
        // fields use "0.00", counts and rankings use "0", and the month and quarter labels come
        // from the current date.
        FeeReport defaultReport = new FeeReport();
        defaultReport.setResultsRanding("0");
        defaultReport.setResultsTarget("0.00");
        defaultReport.setResultsComplete("0.00");
        defaultReport.setResultsPercent("0.00");
        defaultReport.setMTime(DateUtils.formatNow("yyyy年MM月"));
        defaultReport.setQTime(getQuarterRange());
        defaultReport.setSalesRanking("0");
        defaultReport.setSalesFees("0.00");
        defaultReport.setSalesNum("0");
        defaultReport.setSalesPercent("0.00");
        defaultReport.setXkRanking("0");
        defaultReport.setSJXK("0");
        defaultReport.setYJXK("0");
        defaultReport.setXkPercent("0.00");
        defaultReport.setZMoney("0.00");
        defaultReport.setXzMoney("0.00");
        defaultReport.setXfMoney("0.00");
        defaultReport.setKbMoney("0.00");
        defaultReport.setCostFees("0.00");
        defaultReport.setBudgetFees("0.00");
        defaultReport.setZCYSPercent("0.00");
        ClassSummary classSummary = new ClassSummary();
        classSummary.setEnrolledNum("0");
        classSummary.setRegisteredNum("0");
        classSummary.setEmployeeNum("0");
        defaultReport.setClassTypeNum(classSummary);
        defaultReport.setMxNum("0");
        defaultReport.setMxYingShou("0");
        defaultReport.setMxShiShou("0");
        defaultReport.setMxYouHui("0");
        defaultReport.setFeeItems(new ArrayList<>());
        // Builds the same eight typed rows as loadStatistics, so the placeholder list and the real
        // list keep an identical layout.
        for (int i = 1; i <= typeCount; i++) {
            data.add(defaultReport.clone().setItemType(i));
        }
        adapter.setData(data);
    }

    private void initAdapter() {
        adapter = new RecStatisticsAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Chooses the destination from the adapter's view type, not from the position. The
                // mapping stays right only if the adapter reports the item types set when the list
                // was built.
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 1) {
                    startActivity(RecPerformanceCompletionActivity.class);
                } else if (itemViewType == 2) {
                    startActivity(RecSalesDataActivity.class);
                } else if (itemViewType == 3) {
                    startActivity(RecXiaoKeCompletionActivity.class);
                } else if (itemViewType == 4) {
                    startActivity(RecExpenditureBudgetActivity.class);
                } else if (itemViewType == 5) {
                    startActivity(RecSalesPerformanceActivity.class);
                } else if (itemViewType == 6) {
                    startActivity(RecCoursePercentageActivity.class);
                } else if (itemViewType == 7) {
                    startActivity(RecSalesBreakdownActivity.class);
                } else if (itemViewType == 8) {
                    startActivity(AdvTotalTransferActivity.class);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        CustomRefreshHeader customRefreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (customRefreshHeader != null) {
            customRefreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadStatistics();
                // Ends the pull-to-refresh animation right after the request is sent, without
                // waiting for its result.
                RecStatisticsFragment.this.refreshLayout.finishRefresh();
            }
        });
    }
}
