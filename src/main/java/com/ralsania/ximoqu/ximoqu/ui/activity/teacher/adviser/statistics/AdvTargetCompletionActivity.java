/*
 * Shows a ranking of teachers' target completion, filtered by a year plus either a quarter or a
 * month. The year, quarter and month fields hold the current filter, and loadStatistics sends them
 * on every change. Choosing a quarter clears month and choosing a month clears quarter, so after
 * any picker selection at most one of the two is set. initData seeds the year and month from today
 * and makes the first request. When the request ends, the status layout shows empty or complete
 * depending on what the adapter holds.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.statistics;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RFrameLayout;
import com.ralsania.ximoqu.ximoqu.R;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import school.api.request.TargetRankRequest;
import app.data.dashboard.TeacherListResponse;
import com.ralsania.ximoqu.ximoqu.ui.adapter.advisor.AdvTargetCompletionAdapter;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * @功能 目标完成情况
 */
public class AdvTargetCompletionActivity extends BaseActivity implements StatusView {


    private RFrameLayout yearLayout;

    private AppCompatTextView yearText;

    private RFrameLayout quarterLayout;

    private AppCompatTextView quarterText;

    private RFrameLayout monthLayout;

    private AppCompatTextView monthText;

    private NestedScrollView scrollView;

    private View bgView;

    private View headerView;

    private RecyclerView recyclerView;


    private AdvTargetCompletionAdapter adapter;

    private com.bigkoo.pickerview.view.TimePickerView yearPicker;

    private com.bigkoo.pickerview.view.OptionsPickerView<String> quarterPicker;

    private com.bigkoo.pickerview.view.OptionsPickerView<String> monthPicker;

    /**
     * A four-digit year string, set by initData from today and later by the year picker.
     */
    private String year;

    /**
     * Holds "1" to "4" or null. Only the quarter picker sets it, and the month picker clears it.
     */
    private String quarter;

    /**
     * The month picker stores it unpadded ("1" to "12"), while initData stores the two-digit form
     * from "MM". For the third month that means "3" after picking but "03" on first load, and both
     * forms are sent as they are. The quarter picker clears it to null.
     */
    private String month;


    @Override
    public int getLayoutId() {
        return R.layout.adv_target_completion_activity;
    }

    @Override
    public void initView() {

        yearLayout = (RFrameLayout) findViewById(R.id.m_layout_year);
        yearText = (AppCompatTextView) findViewById(R.id.m_tv_year);
        quarterLayout = (RFrameLayout) findViewById(R.id.m_layout_quarter);
        quarterText = (AppCompatTextView) findViewById(R.id.m_tv_quarter);
        monthLayout = (RFrameLayout) findViewById(R.id.m_layout_month);
        monthText = (AppCompatTextView) findViewById(R.id.m_tv_month);
        scrollView = (NestedScrollView) findViewById(R.id.m_scroll_view);
        bgView = findViewById(R.id.m_view_bg);
        headerView = findViewById(R.id.m_view_header);
        recyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);

        // The pickers used by onClick are created only after this call, later in initView.
        setOnClickListener(yearLayout, quarterLayout, monthLayout);

        initAdapter();

        initYearPicker();

        initQuarterPicker();

        initMonthPicker();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Runs the base class's data setup before the filter fields are seeded.
        super.initData();

        year = DateUtils.formatNow("yyyy");
        yearText.setText(year + "年");

        // quarter is left null here, so the first request is filtered by year and month only.
        month = DateUtils.formatNow("MM");
        monthText.setText(month + "月");

        loadStatistics();
    }

    /**
     * 加载统计数据
     */
    private void loadStatistics() {
        com.hjq.http.EasyHttp.post(this)
                .api(new TargetRankRequest()
                        .setYear(year)
                        .setQuarter(quarter)
                        .setMonth(month))
                .request(new com.hjq.http.listener.HttpCallback<TeacherListResponse>(this) {
                    @Override
                    public void onSucceed(TeacherListResponse result) {
                        // The caller's own teacher id, not a list index, goes to
                        // setSelectedPosition. It is set before the rows are replaced. getMyData
                        // must return a non-null object, or this line throws.
                        adapter.setSelectedPosition(result.getMyData().getTeacherId());
                        adapter.setData(result.getData());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs whether or not the request succeeded. After a failure the old
                        // rows stay and decide between empty and complete.
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new AdvTargetCompletionAdapter(this);
        // The item click listener is empty, so tapping a row does nothing.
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
    @SuppressLint("SetTextI18n")
    private void initYearPicker() {

        Calendar date = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        // Only the year column is shown, and the picker opens at today. The range's end is the
        // current time, so later years cannot be chosen, and the null start leaves the lower bound
        // to the picker library's default.
        yearPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Changing the year keeps whichever of quarter or month is currently set. The
                // request is repeated with the new year.
                year = DateUtils.format(date, "yyyy");
                yearText.setText(year + "年");
                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择年份", view -> dismissPicker(view), view -> confirmPicker(view));
            }

            /**
             * 解散选择框
             */
            private void dismissPicker(View view) {
                yearPicker.dismiss();
            }

            /**
             * 确定选择框
             */
            private void confirmPicker(View view) {
                // returnData fires onTimeSelect, which updates year and reloads. Dismissing alone,
                // as in dismissPicker, changes nothing.
                yearPicker.returnData();
                yearPicker.dismiss();
            }

        }).setDate(date).setRangDate(null, endCal).setType(new boolean[]{true, false, false, false, false, false}).setLineSpacingMultiplier(2.5F).setDividerColor(ResourceUtils.getColor(R.color.common_line_color)).setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal)).setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color)).setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.initPicker(yearPicker);
    }

    /**
     * 初始化季度选择器
     */
    private void initQuarterPicker() {

        // Each entry's index maps to the quarter value sent. For example, "第三季度" at index 2 sends
        // quarter "3".
        List<String> quarters = new ArrayList<>();
        quarters.add("第一季度");
        quarters.add("第二季度");
        quarters.add("第三季度");
        quarters.add("第四季度");

        quarterPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                quarterText.setText(quarters.get(options1));
                // Adds one to turn the zero-based wheel index into quarter numbers 1 to 4.
                quarter = String.valueOf(options1 + 1);
                // Resets the month label to its placeholder and clears month, so the request
                // filters by year and quarter only.
                monthText.setText("月份");
                month = null;
                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择季度", view -> dismissPicker(view), view -> confirmPicker(view));
            }

            /**
             * 解散选择框
             */
            private void dismissPicker(View view) {
                quarterPicker.dismiss();
            }

            /**
             * 确定选择框
             */
            private void confirmPicker(View view) {
                // returnData triggers onOptionsSelect with the current wheel index before the
                // picker closes.
                quarterPicker.returnData();
                quarterPicker.dismiss();
            }

        }).setLineSpacingMultiplier(2.5F).setDividerColor(ResourceUtils.getColor(R.color.common_line_color)).setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal)).setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color)).setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.initPicker(quarterPicker);

        // The options are attached after build. The wheel has no entries until this call.
        quarterPicker.setPicker(quarters);
    }

    /**
     * 初始化月份选择器
     */
    private void initMonthPicker() {

        // The labels are zero-padded for display only. For example, i = 3 gives "03月" and i = 11
        // gives "11月". The value sent is options1 + 1 without padding, so "03月" at index 2 sends
        // month "3".
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                months.add("0" + i + "月");
            } else {
                months.add(i + "月");
            }
        }

        monthPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                monthText.setText(months.get(options1));
                // Adds one to turn the zero-based index into month numbers 1 to 12.
                month = String.valueOf(options1 + 1);
                // Resets the quarter label and clears quarter, so the request filters by year and
                // month only.
                quarterText.setText("季度");
                quarter = null;
                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择月份", view -> dismissPicker(view), view -> confirmPicker(view));
            }

            /**
             * 解散选择框
             */
            private void dismissPicker(View view) {
                monthPicker.dismiss();
            }

            /**
             * 确定选择框
             */
            private void confirmPicker(View view) {
                // returnData fires onOptionsSelect with the selected index, which updates month
                // and reloads. The picker is dismissed after that.
                monthPicker.returnData();
                monthPicker.dismiss();
            }

        }).setLineSpacingMultiplier(2.5F).setDividerColor(ResourceUtils.getColor(R.color.common_line_color)).setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal)).setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color)).setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.initPicker(monthPicker);

        // Like the quarter picker, the wheel is empty until the month labels are attached here.
        monthPicker.setPicker(months);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return (StatusLayout) findViewById(R.id.m_status_layout);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id against the layout ids looked up in initView.
        int id = v.getId();

        // Each id opens its own picker. All three pickers are built in initView, so they exist
        // before any click arrives.
        if (id == R.id.m_layout_year) {
            // 打开年份选择器
            yearPicker.show();
        } else if (id == R.id.m_layout_quarter) {
            // 打开季度选择器
            quarterPicker.show();
        } else if (id == R.id.m_layout_month) {
            // 打开月份选择器
            monthPicker.show();
        }
    }
}
