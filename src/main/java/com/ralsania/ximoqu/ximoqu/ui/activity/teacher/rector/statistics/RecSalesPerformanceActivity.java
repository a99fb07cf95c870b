/*
 * Shows a principal's sales-performance statistics screen. A year, quarter or month filter and a
 * sort order live in four string fields. Each picker selection updates its field and label, then
 * calls loadStatistics, which posts all four to CampusResultsRequest. On success, bindData fills
 * four stacked rings with the own campus's share figures, shows its rank and name, and hands the
 * full campus list to the adapter. initView must run before initData, because initData writes to
 * yearText and starts the first load, whose result needs the adapter and pickers built in
 * initView.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.ring.CircleProgress;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import app.school.client.core.base.BaseActivity;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import school.api.request.CampusResultsRequest;
import app.data.dashboard.CampusStat;
import app.data.dashboard.CampusStatResult;
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.RecSalesPerformanceAdapter;

import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 校长端销售业绩页
 */
public final class RecSalesPerformanceActivity extends BaseActivity {

    private AppCompatTextView yearText; //年份文本
    private AppCompatTextView quarterText; //季度文本
    private AppCompatTextView monthText; //月份文本
    private AppCompatTextView sortText; //排序方式文本
    private CircleProgress addProgress; //销售业绩新增环形进度条
    private CircleProgress kouBeiProgress; //销售业绩口碑环形进度条
    private CircleProgress renewProgress; //销售业绩续费环形进度条
    private CircleProgress otherProgress; //销售业绩其它环形进度条
    private AppCompatTextView addPercentText; //销售业绩新增百分比
    private AppCompatTextView renewPercentText; //销售业绩续费百分比
    private AppCompatTextView kouBeiPercentText; //销售业绩口碑百分比
    private AppCompatTextView otherPercentText; //销售业绩其它百分比
    private AppCompatTextView rankText; //排名文本
    private RTextView campusNameText; //分校名称文本
    private RecyclerView recyclerView; //销售业绩列表容器

    private RecSalesPerformanceAdapter adapter; //销售业绩适配器
    private TimePickerView yearPicker; //年份选择器
    /**
     * Each picker is built once in initView and reused; its title bar and select listener refer
     * back to the same field.
     */
    private OptionsPickerView<String> quarterPicker, //季度选择器
            monthPicker, //月份选择器
            sortPicker; //排序方式选择器
    /**
     * Set to the current four-digit year in initData and replaced only by the year picker.
     */
    private String year; //年
    /**
     * Holds "1" to "4" (picker index plus one) or null; choosing a month clears it, and choosing a
     * quarter clears month, so a request carries a quarter or a month filter, not both.
     */
    private String quarter; //季度
    /**
     * Starts as the two-digit current month, e.g. "03", while the month picker stores index plus
     * one without padding, e.g. "3"; null after a quarter is chosen.
     */
    private String month; //月
    /**
     * Null until the sort picker is used; after that "1" to "4" in the order 新增, 续费, 口碑, 其它.
     */
    private String sortType; //排序方式

    /**
     * 设置布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.rec_sales_performance_activity;
    }

    /**
     * 设置文本颜色点
     *
     * @param view  文本View
     * @param color 文本颜色
     */
    public void setDotColor(TextView view, int color) {
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.small_oval_bg);
        // Tints the oval drawable with the given colour and places it at the left of the text at
        // its intrinsic size, so each legend label gets a dot.
        drawable.setTint(color);
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // The default filter is the current year and current month, with no quarter and no sort,
        // so the first load asks for this month's figures.
        year = DateUtils.formatNow("yyyy");
        yearText.setText(year + "年");
        month = DateUtils.formatNow("MM");
        monthText.setText(month + "月");
        // This is the only load not triggered by a picker selection.
        loadStatistics();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        RFrameLayout yearLayout = findViewById(R.id.m_layout_year);
        yearText = findViewById(R.id.m_tv_year);
        RFrameLayout quarterLayout = findViewById(R.id.m_layout_quarter);
        quarterText = findViewById(R.id.m_tv_quarter);
        RFrameLayout monthLayout = findViewById(R.id.m_layout_month);
        monthText = findViewById(R.id.m_tv_month);
        RFrameLayout sortLayout = findViewById(R.id.m_layout_sort);
        sortText = findViewById(R.id.m_tv_sort);
        addProgress = findViewById(R.id.m_circle_progress_add);
        kouBeiProgress = findViewById(R.id.m_circle_progress_kou_bei);
        renewProgress = findViewById(R.id.m_circle_progress_renew);
        otherProgress = findViewById(R.id.m_circle_progress_other);
        rankText = findViewById(R.id.m_tv_rank);
        campusNameText = findViewById(R.id.m_tv_campus_name);
        addPercentText = findViewById(R.id.m_tv_add_zb);
        AppCompatTextView addDescText = findViewById(R.id.m_tv_add_desc);
        renewPercentText = findViewById(R.id.m_tv_renew_zb);
        AppCompatTextView kouBeiDescText = findViewById(R.id.m_tv_kou_bei_desc);
        kouBeiPercentText = findViewById(R.id.m_tv_kou_bei_zb);
        AppCompatTextView renewDescText = findViewById(R.id.m_tv_renew_desc);
        otherPercentText = findViewById(R.id.m_tv_other_zb);
        AppCompatTextView otherDescText = findViewById(R.id.m_tv_other_desc);
        NestedScrollView scrollView = findViewById(R.id.m_scroll_view);
        View bgView = findViewById(R.id.m_view_bg);
        View headerView = findViewById(R.id.m_view_header);
        recyclerView = findViewById(R.id.m_recycler_view);
        // Each legend label gets the same colour resource as its ring, so legend and rings match.
        setDotColor(addDescText, ContextCompat.getColor(this, R.color.rector_statistics_progress_add));
        setDotColor(renewDescText, ContextCompat.getColor(this, R.color.rector_statistics_progress_renew));
        setDotColor(kouBeiDescText, ContextCompat.getColor(this, R.color.rector_statistics_progress_kou_bei));
        setDotColor(otherDescText, ContextCompat.getColor(this, R.color.rector_statistics_progress_other));
        // All four filter boxes route to onClick, which opens the matching picker.
        setOnClickListener(yearLayout, quarterLayout, monthLayout, sortLayout);
        // The adapter and pickers must exist before any picker can be shown or any result is
        // bound.
        initAdapter();
        initYearPicker();
        initQuarterPicker();
        initMonthPicker();
        initSortPicker();
        // Fades the background in as the page scrolls. While the offset is inside the header,
        // alpha is offset divided by header height: 50 px of a 200 px header gives 0.25. Past
        // that, alpha stays at 1. With a zero-height header and a non-negative offset the else
        // branch runs, so no division by zero happens.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // [scrollY:控件Y轴的偏移量] [headerView.getHeight():头部控件的高度]
                if (scrollY < headerView.getHeight()) {
                    // 未超过头部高度时，按偏移距离占头部高度的比例设置背景透明度
                    float scale = scrollY * 1.0f / headerView.getHeight();
                    bgView.setAlpha(scale);
                } else {
                    bgView.setAlpha(1f);
                }
            }
        });
    }

    /**
     * 处理控件点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Views with any other id are ignored.
        int id = v.getId();
        if (id == R.id.m_layout_year) {
            yearPicker.show();
        } else if (id == R.id.m_layout_quarter) {
            quarterPicker.show();
        } else if (id == R.id.m_layout_month) {
            monthPicker.show();
        } else if (id == R.id.m_layout_sort) {
            sortPicker.show();
        }
    }

    /**
     * 加载统计数据
     */
    private void loadStatistics() {
        // Sends all four filter fields, null ones included. Only success is handled here, so
        // nothing in this class changes the screen when a request fails.
        EasyHttp.post(this).api(new CampusResultsRequest()
                .setYear(year)
                .setQuarter(quarter)
                .setMonth(month)
                .setSort(sortType)
        ).request(new HttpCallback<CampusStatResult>(this) {

            @Override
            public void onSucceed(CampusStatResult result) {
                bindData(result);
            }
        });
    }

    /**
     * 初始化列表适配器
     */
    private void initAdapter() {
        // One adapter serves the whole screen; bindData later sets its selection and replaces its
        // rows.
        adapter = new RecSalesPerformanceAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化年份选择器
     */
    private void initYearPicker() {
        // The wheel opens at today and cannot go past today's year; no lower bound is set.
        Calendar selectedDate = Calendar.getInstance();
        Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Selecting a year stores it as "yyyy" and shows it with the 年 suffix. It then reloads
        // with the existing quarter, month and sort unchanged.
        yearPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {
                year = DateUtils.format(date, "yyyy");
                yearText.setText(year + "年");
                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_time_common, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // The custom title bar's cancel button only closes the picker. Confirm calls
                // returnData so the listener above receives the wheel's current value, then closes
                // it.
                PickerUtils.initTitleBar(v, "选择年份",
                        view -> yearPicker.dismiss(),
                        view -> {
                            yearPicker.returnData();
                            yearPicker.dismiss();
                        });
            }
        }).setDate(selectedDate)
                .setRangDate(null, endDate)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLineSpacingMultiplier(2.5F)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.initDialog(yearPicker);
    }

    /**
     * 初始化季度选择器
     */
    private void initQuarterPicker() {
        // The list order fixes the code: index 0 is quarter "1" through index 3 as "4".
        final ArrayList<String> quarters = new ArrayList<>();
        quarters.add("第一季度");
        quarters.add("第二季度");
        quarters.add("第三季度");
        quarters.add("第四季度");
        quarterPicker = new OptionsPickerBuilder(
                getContext(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options, int option2, int option3, View v) {
                quarterText.setText(quarters.get(options));
                // 返回的分别是三个级别的选中位置
                quarter = String.valueOf(options + 1);
                monthText.setText("月份");
                // Clearing month and resetting its label to the 月份 placeholder makes the request
                // filter by quarter alone; picking 第二季度 (index 1) sends quarter "2".
                month = null;
                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_options_common, new CustomListener() {

            @Override
            public void customLayout(View v) {
                PickerUtils.initTitleBar(v, "选择季度",
                        view -> quarterPicker.dismiss(),
                        view -> {
                            quarterPicker.returnData();
                            quarterPicker.dismiss();
                        });
            }
        }).setLineSpacingMultiplier(2.5F)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.initDialog(quarterPicker);
        // The options are attached after build and dialog setup; indices passed to the listener
        // refer to this same list.
        quarterPicker.setPicker(quarters);
    }

    /**
     * 初始化月份选择器
     */
    private void initMonthPicker() {
        // Builds labels "01月" through "12月", padding one-digit months with a zero.
        final ArrayList<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                months.add("0" + i + "月");
            } else {
                months.add(i + "月");
            }
        }
        monthPicker = new OptionsPickerBuilder(
                getContext(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options, int option2, int option3, View v) {
                monthText.setText(months.get(options));
                // 返回的分别是三个级别的选中位置
                month = String.valueOf(options + 1);
                quarterText.setText("季度");
                // Choosing a month drops any quarter and resets its label to 季度; e.g. index 11
                // sends month "12" with quarter null.
                quarter = null;
                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_options_common, new CustomListener() {

            @Override
            public void customLayout(View v) {
                PickerUtils.initTitleBar(v, "选择月份",
                        view -> monthPicker.dismiss(),
                        view -> {
                            monthPicker.returnData();
                            monthPicker.dismiss();
                        });
            }
        }).setLineSpacingMultiplier(2.5F)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.initDialog(monthPicker);
        monthPicker.setPicker(months);
    }

    /**
     * 初始化排序方式选择器
     */
    private void initSortPicker() {
        // The list order sets the sort code: 新增 "1", 续费 "2", 口碑 "3", 其它 "4".
        final ArrayList<String> sortTypes = new ArrayList<>();
        sortTypes.add("新增");
        sortTypes.add("续费");
        sortTypes.add("口碑");
        sortTypes.add("其它");
        sortPicker = new OptionsPickerBuilder(
                getContext(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options, int option2, int option3, View v) {
                sortText.setText(sortTypes.get(options));
                // 返回的分别是三个级别的选中位置
                sortType = String.valueOf(options + 1);
                // Changing the sort keeps year, quarter and month as they are and reloads.
                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_options_common, new CustomListener() {

            @Override
            public void customLayout(View v) {
                PickerUtils.initTitleBar(v, "选择排序方式",
                        view -> sortPicker.dismiss(),
                        view -> {
                            sortPicker.returnData();
                            sortPicker.dismiss();
                        });
            }
        }).setLineSpacingMultiplier(2.5F)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.initDialog(sortPicker);
        sortPicker.setPicker(sortTypes);
    }

    /**
     * 绑定列表数据
     */
    @SuppressLint("SetTextI18n")
    private void bindData(CampusStatResult entity) {
        CampusStat myDate = entity.getMyData();
        // Without the own campus record nothing is updated, not even the list, so the previous
        // rings, texts and rows stay.
        if (myDate == null) {
            return;
        }
        // The own campus id goes to the adapter's selection before the new rows are set at the
        // end.
        adapter.setSelectedPosition(myDate.getCampusId());
        // Each share string is parsed as a float. A null value makes parseFloat throw
        // NullPointerException, and a non-numeric one throws NumberFormatException. Either ends
        // binding before any ring is set.
        float addFloat = Float.parseFloat(myDate.getXzMoneyZb());
        float kouBeiFloat = Float.parseFloat(myDate.getKbMoneyZb());
        float renewFloat = Float.parseFloat(myDate.getXfMoneyZb());
        float otherFloat = Float.parseFloat(myDate.getQtZb());
        addProgress.setProgress(addFloat);
        // Rings take running totals so they stack: shares 40, 30, 20 and 10 give progress 40, 70,
        // 90 and 100. The stacking order is add, 口碑, renew, other, which differs from the field
        // order above.
        kouBeiProgress.setProgress(addFloat + kouBeiFloat);
        renewProgress.setProgress(addFloat + kouBeiFloat + renewFloat);
        otherProgress.setProgress(addFloat + kouBeiFloat + renewFloat + otherFloat);
        rankText.setText(myDate.getRank());
        campusNameText.setText(myDate.getCampusName());
        // Percent labels show the raw strings with % appended, not the parsed floats, so "40.5"
        // displays as "40.5%".
        addPercentText.setText(myDate.getXzMoneyZb() + "%");
        renewPercentText.setText(myDate.getXfMoneyZb() + "%");
        kouBeiPercentText.setText(myDate.getKbMoneyZb() + "%");
        otherPercentText.setText(myDate.getQtZb() + "%");
        // The list is replaced last, after the header figures are shown.
        adapter.setData(entity.getData());
    }

}
