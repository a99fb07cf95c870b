/*
 * Shows a rector's expenditure-versus-budget statistics for a chosen year plus either a quarter or
 * a month, fetched from the server. initView binds the views, the list adapter and the three
 * pickers. initData then fills in the current year and month and triggers the first load; it
 * writes to views bound in initView, so it depends on that binding. Each picker confirmation
 * updates the shared year, quarter and month fields and calls loadData, which posts a CostRequest
 * and passes a successful response to bindData. Choosing a quarter clears the month to null, and
 * choosing a month clears the quarter.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics;

import android.annotation.SuppressLint;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.FrameLayout;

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
import school.api.request.CostRequest;
import app.data.dashboard.CostItem;
import app.data.dashboard.MyDataListResponse;
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.RecExpenditureBudgetAdapter;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 开支与预算统计
 */
public final class RecExpenditureBudgetActivity extends BaseActivity {

    /**
     * Filter labels: each shows the chosen value or a placeholder text ("季度" / "月份") after the
     * other filter is chosen.
     */
    private AppCompatTextView yearText;
    private AppCompatTextView quarterText;
    private AppCompatTextView monthText;
    /**
     * Ring filled with the zb percentage from the response; progressText shows the same value with
     * a "%" suffix.
     */
    private CircleProgress progressCircle;
    private AppCompatTextView progressText;
    private RTextView campusName;
    private AppCompatTextView expenditureText;
    private AppCompatTextView budgetText;
    private RecyclerView recyclerView;

    /**
     * Created in initAdapter and refilled by every bindData call.
     */
    private RecExpenditureBudgetAdapter adapter;

    /**
     * Built once during initView and reused on every click of the matching layout.
     */
    private TimePickerView yearPicker;
    private OptionsPickerView<String> quarterPicker;
    private OptionsPickerView<String> monthPicker;

    /**
     * Query filters sent with each CostRequest. quarter runs "1".."4", and month from a picker
     * runs "1".."12" unpadded, while initData stores it zero-padded as produced by "MM" (e.g.
     * "03").
     */
    private String year;
    private String quarter;
    private String month;

    @Override
    public int getLayoutId() {
        return R.layout.rec_expenditure_budget_activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        super.initData();
        // Defaults to the current year and month with quarter left null, so the first request
        // filters by year and month.
        year = DateUtils.formatNow("yyyy");
        yearText.setText(year + "年");
        month = DateUtils.formatNow("MM");
        monthText.setText(month + "月");
        loadData();
    }

    /**
     * 解析并绑定数据
     */
    @SuppressLint("SetTextI18n")
    private void bindData(MyDataListResponse result) {
        CostItem myData = result.getMyData();
        // With no own-campus item, returns before touching any view, so the ring, texts and list
        // keep their previous contents.
        if (myData == null) return;
        // The item's id is handed to the adapter as its selected position before the list data is
        // replaced below.
        adapter.setSelectedPosition(myData.getId());
        // The zb string drives both the ring and the label, e.g. "45.5" gives a ring at 45.5 and
        // the text "45.5%".
        progressCircle.setProgress(Float.parseFloat(myData.getZb()));
        progressText.setText(myData.getZb() + "%");
        campusName.setText(myData.getName());
        expenditureText.setText(myData.getCostFees());
        budgetText.setText(myData.getCostBudget());
        // The list gets the response's full data list.
        adapter.setData(result.getData());
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Attached to the RecyclerView bound in initView, so initView must find the view before
        // calling this.
        adapter = new RecExpenditureBudgetAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化季度选择器
     */
    private void initQuarterPicker() {
        // Display labels; picker index options1 0..3 maps to the stored quarter "1".."4".
        final ArrayList<String> quarter = new ArrayList<>();
        quarter.add("第一季度");
        quarter.add("第二季度");
        quarter.add("第三季度");
        quarter.add("第四季度");
        quarterPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 确认事件监听
                quarterText.setText(quarter.get(options1));
                // The local list named quarter shadows the field, so the field is reached through
                // the outer instance; e.g. the third label gives options1 = 2 and quarter "3".
                RecExpenditureBudgetActivity.this.quarter = String.valueOf(options1 + 1);
                // Clearing month resets its label and sends no month, so the request filters by
                // year and quarter only.
                monthText.setText("月份");
                month = null;
                loadData();
            }
        }).setLayoutRes(R.layout.picker_options_common, new CustomListener() {
            @Override
            public void customLayout(View view) {
                // Cancel only dismisses; confirm calls returnData, which delivers the current
                // wheel position to onOptionsSelect above, then dismisses.
                PickerUtils.initLayout(view, "选择季度", v -> quarterPicker.dismiss(), v -> {
                    quarterPicker.returnData();
                    quarterPicker.dismiss();
                });
            }
        }).setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.applyStyle(quarterPicker);
        quarterPicker.setPicker(quarter);
    }

    /**
     * 初始化月份选择器
     */
    private void initMonthPicker() {
        // Labels are zero-padded for display ("01月".."09月", then "10月".."12月"); the stored month
        // is not padded.
        final ArrayList<String> month = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                month.add("0" + i + "月");
            } else {
                month.add(i + "月");
            }
        }
        monthPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 确认事件监听
                monthText.setText(month.get(options1));
                // Index options1 0..11 becomes "1".."12", e.g. "12月" at index 11 gives "12".
                RecExpenditureBudgetActivity.this.month = String.valueOf(options1 + 1);
                // Clearing quarter means the request filters by year and month only.
                quarterText.setText("季度");
                quarter = null;
                loadData();
            }
        }).setLayoutRes(R.layout.picker_options_common, new CustomListener() {
            @Override
            public void customLayout(View view) {
                // Same cancel/confirm wiring as the quarter picker: confirm pushes the selection
                // to onOptionsSelect before dismissing.
                PickerUtils.initLayout(view, "选择月份", v -> monthPicker.dismiss(), v -> {
                    monthPicker.returnData();
                    monthPicker.dismiss();
                });
            }
        }).setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.applyStyle(monthPicker);
        monthPicker.setPicker(month);
    }

    /**
     * 初始化年份选择器
     */
    private void initYearPicker() {
        // Both bounds are taken at the current moment: the wheel opens on today and the range end
        // is capped at today, so no future year can be picked; the null start leaves the lower
        // bound to the library.
        Calendar startDate = Calendar.getInstance();
        Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        yearPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year part of the picked date is kept; quarter and month keep their
                // current values for the reload.
                year = DateUtils.format(date, "yyyy");
                yearText.setText(RecExpenditureBudgetActivity.this.year + "年");
                loadData();
            }
        }).setLayoutRes(R.layout.picker_time_common, new CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        PickerUtils.initLayout(view, "选择年份", v -> yearPicker.dismiss(), v -> {
                            yearPicker.returnData();
                            yearPicker.dismiss();
                        });
                    }
                })
                .setDate(startDate)
                .setRangDate(null, endDate)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.applyStyle(yearPicker);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Sends whichever filters are set; a null quarter or month is passed through as null. Only
        // a successful response reaches bindData.
        EasyHttp.post(this)
                .api(new CostRequest()
                        .setYear(year)
                        .setQuarter(quarter)
                        .setMonth(month))
                .request(new HttpCallback<MyDataListResponse>(this) {
                    @Override
                    public void onSucceed(MyDataListResponse result) {
                        bindData(result);
                    }
                });
    }

    @Override
    public void initView() {
        // Only the three filter layouts and the views used later are kept as fields or locals; the
        // layouts are wired to onClick below.
        FrameLayout yearLayout = findViewById(R.id.m_layout_year); // 年选布局
        yearText = findViewById(R.id.m_tv_year);
        RFrameLayout quarterLayout = findViewById(R.id.m_layout_quarter); // 季度选择布局
        quarterText = findViewById(R.id.m_tv_quarter);
        RFrameLayout monthLayout = findViewById(R.id.m_layout_month);
        monthText = findViewById(R.id.m_tv_month);
        progressCircle = findViewById(R.id.m_circle_progress);
        progressText = findViewById(R.id.m_tv_progress);
        campusName = findViewById(R.id.m_tv_campus_name);
        expenditureText = findViewById(R.id.m_tv_expenditure);
        budgetText = findViewById(R.id.m_tv_budget);
        NestedScrollView scrollView = findViewById(R.id.m_scroll_view);
        View bgView = findViewById(R.id.m_view_bg);
        View headerView = findViewById(R.id.m_view_header);
        recyclerView = findViewById(R.id.m_recycler_view);
        // Clicks on the three filter layouts are dispatched by view id in onClick.
        setOnClickListener(yearLayout, quarterLayout, monthLayout);
        initAdapter();
        initYearPicker();
        initQuarterPicker();
        initMonthPicker();

        // The gradient runs diagonally across the ring's bounds, from the start color at the
        // top-left to the end color at the bottom-right, mirrored beyond that.
        progressCircle.post(new Runnable() {
            @Override
            public void run() {
                // 圆弧渐变需在控件测量完成后才能取到宽高
                LinearGradient gradient1 = new LinearGradient(0, 0,
                        progressCircle.getWidth(),
                        progressCircle.getHeight(),
                        ContextCompat.getColor(getContext(), R.color.rector_statistics_progress_start
                        ),
                        ContextCompat.getColor(getContext(), R.color.rector_statistics_progress_end
                        ),
                        Shader.TileMode.MIRROR);
                progressCircle.setShader(gradient1);
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The background fades in while the header scrolls away: alpha = scrollY /
                // headerHeight, e.g. header 200px and scrollY 50 gives 0.25. Past the header it
                // stays fully opaque, and a zero-height header never reaches the division for
                // non-negative scrollY.
                if (scrollY < headerView.getHeight()) {
                    float alpha = scrollY * 1.0f / headerView.getHeight();
                    bgView.setAlpha(alpha);
                } else {
                    bgView.setAlpha(1.0f);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each filter layout opens its own picker; the data reload happens only when a picker
        // confirms.
        int id = view.getId();
        if (id == R.id.m_layout_year) {
            yearPicker.show();
        } else if (id == R.id.m_layout_quarter) {
            quarterPicker.show();
        } else if (id == R.id.m_layout_month) {
            monthPicker.show();
        }
    }

}
