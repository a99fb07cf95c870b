/*
 * Shows collection statistics filtered by year, month and half-month. Each of the three pickers
 * writes one selection field and its label, then calls loadStatistics, which posts all three
 * fields in a CollectRequest and puts the returned list in the adapter. Each picker's custom
 * layout has a clear button and a confirm button. Clear nulls that picker's field, blanks its
 * label and reloads. Confirm pushes the wheel position through the picker's select listener.
 * initData seeds the current year and month and the first half-month, so it needs the pickers and
 * adapter that initView creates.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.mine;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RFrameLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.RecCollectStatisticsAdapter;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import app.school.client.core.base.BaseActivity;
import app.data.dashboard.StudentProgress;
import app.network.config.BaseResponse;
import school.api.request.CollectRequest;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import lib.common.util.DateUtils;
import common.lib.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RecCollectStatisticsActivity extends BaseActivity {
    private RFrameLayout yearLayout;
    private AppCompatTextView yearText;
    private RFrameLayout monthLayout;
    private AppCompatTextView monthText;
    private RFrameLayout dayLayout;
    private AppCompatTextView dayText;
    private NestedScrollView scrollView;
    private View bgView;
    private View headerView;
    private RecyclerView recyclerView;

    private com.bigkoo.pickerview.view.TimePickerView yearPicker;
    /**
     * Four-digit year string, or null after the year picker's clear button is used.
     */
    private String selectedYear;
    private com.bigkoo.pickerview.view.OptionsPickerView<String> monthPicker;
    /**
     * Month number as text, or null after clearing. initData stores the zero-padded form (e.g.
     * "03"), while the picker stores String.valueOf(index + 1), so choosing the same month there
     * stores "3".
     */
    private String selectedMonth;
    private com.bigkoo.pickerview.view.OptionsPickerView<String> dayPicker;
    /**
     * Half-month code "1" or "2", taken from the picker position plus one, or null after clearing.
     */
    private String selectedDay;
    /**
     * Wheel labels for the day picker; its select listener reads the label back by the same index,
     * so order here fixes which code each label maps to.
     */
    private ArrayList<String> dayOptions;

    private RecCollectStatisticsAdapter adapter;

    /**
     * Sends whatever the three selection fields hold at call time, including null for a cleared
     * filter, so every picker change and clear goes through here to refresh the list.
     */
    private void loadStatistics() {
        com.hjq.http.EasyHttp.post(this).api(new CollectRequest()
                .setYear(selectedYear)
                .setMonth(selectedMonth)
                .setDay(selectedDay))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<ArrayList<StudentProgress>>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<ArrayList<StudentProgress>> response) {
                        // setData replaces the whole list rather than appending, since each
                        // request covers a full filter combination.
                        adapter.setData(response.getData());
                    }
                });
    }

    private void initDayPicker() {
        dayOptions = new ArrayList<>();
        dayOptions.add("前半月");
        dayOptions.add("后半月");

        dayPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                dayText.setText(dayOptions.get(options1));
                // Zero-based wheel index plus one: the first label gives "1", the second gives
                // "2".
                selectedDay = String.valueOf(options1 + 1);
                loadStatistics();
            }
        })
                .setLayoutRes(R.layout.picker_options_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        PickerUtils.initCustomLayout(view, "选择天数范围",
                                v -> clearSelection(v),
                                v -> confirmSelection(v));
                    }

                    // Clearing removes the half-month filter entirely and reloads at once, without
                    // going through the select listener.
                    private void clearSelection(View view) {
                        selectedDay = null;
                        dayText.setText("");
                        dayPicker.dismiss();
                        loadStatistics();
                    }

                    // returnData fires the OnOptionsSelectListener above with the current wheel
                    // position, which sets the field, label and reloads; the dialog is closed
                    // afterwards.
                    private void confirmSelection(View view) {
                        dayPicker.returnData();
                        dayPicker.dismiss();
                    }
                })
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();

        PickerUtils.setupDialog(dayPicker);

        // Must be given the same list the select listener indexes into, or labels and codes would
        // go out of step.
        dayPicker.setPicker(dayOptions);
    }

    private void initMonthPicker() {
        ArrayList<String> monthOptions = new ArrayList<>();
        // Builds labels "01月" to "12月": values below 10 get a leading zero, so index 2 shows "03月"
        // and index 11 shows "12月".
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                monthOptions.add("0" + i + "月");
            } else {
                monthOptions.add(i + "月");
            }
        }

        monthPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                monthText.setText(monthOptions.get(options1));
                // Unpadded month number, e.g. index 2 sends "3".
                selectedMonth = String.valueOf(options1 + 1);
                loadStatistics();
            }
        })
                .setLayoutRes(R.layout.picker_options_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        PickerUtils.initCustomLayout(view, "选择月份",
                                v -> clearSelection(v),
                                v -> confirmSelection(v));
                    }

                    // Drops the month filter and reloads with selectedMonth null.
                    private void clearSelection(View view) {
                        selectedMonth = null;
                        monthText.setText("");
                        monthPicker.dismiss();
                        loadStatistics();
                    }

                    private void confirmSelection(View view) {
                        monthPicker.returnData();
                        monthPicker.dismiss();
                    }
                })
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();

        PickerUtils.setupDialog(monthPicker);

        monthPicker.setPicker(monthOptions);
    }

    private void initAdapter() {
        adapter = new RecCollectStatisticsAdapter(this);
        // Item clicks are registered but do nothing.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both calendars hold the current time: setDate opens the wheel on this year and
     * setRangDate(null, endCalendar) keeps later years out of the wheel.
     */
    private void initYearPicker() {
        Calendar startCalendar = Calendar.getInstance();
        Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        yearPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year part of the chosen Date is kept; its month and day play no part in
                // the request.
                selectedYear = DateUtils.formatDate(date, "yyyy");
                yearText.setText(selectedYear + "年");
                loadStatistics();
            }
        })
                .setLayoutRes(R.layout.picker_time_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        PickerUtils.initCustomLayout(view, "选择年份",
                                v -> clearSelection(v),
                                v -> confirmSelection(v));
                    }

                    // Clears the year filter and reloads, the same way the month and day pickers
                    // do.
                    private void clearSelection(View view) {
                        selectedYear = null;
                        yearText.setText("");
                        yearPicker.dismiss();
                        loadStatistics();
                    }

                    private void confirmSelection(View view) {
                        yearPicker.returnData();
                        yearPicker.dismiss();
                    }
                })
                .setDate(startCalendar)
                .setRangDate(null, endCalendar)
                // only the year column is shown
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();

        PickerUtils.setupDialog(yearPicker);
    }

    /**
     * Seeds a default filter of the current year, current month and first half-month, updates the
     * three labels and runs one initial load.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();

        selectedYear = DateUtils.getNowString("yyyy");
        yearText.setText(selectedYear + "年");

        selectedMonth = DateUtils.getNowString("MM");
        // "MM" is zero-padded, so the label matches the month picker's own labels, e.g. "07月".
        monthText.setText(selectedMonth + "月");

        selectedDay = "1";
        // Reads dayOptions, so initDayPicker must already have run.
        dayText.setText(dayOptions.get(0));

        loadStatistics();
    }

    /**
     * Binds views, then builds the adapter and the three pickers; loadStatistics needs the adapter
     * and the pickers need their label views.
     */
    @Override
    public void initView() {
        yearLayout = findViewById(R.id.m_layout_year);
        yearText = findViewById(R.id.m_tv_year);
        monthLayout = findViewById(R.id.m_layout_month);
        monthText = findViewById(R.id.m_tv_month);
        dayLayout = findViewById(R.id.m_layout_day);
        dayText = findViewById(R.id.m_tv_day);
        scrollView = findViewById(R.id.m_scroll_view);
        bgView = findViewById(R.id.m_view_bg);
        headerView = findViewById(R.id.m_view_header);
        recyclerView = findViewById(R.id.m_recycler_view);

        initAdapter();
        initYearPicker();
        initMonthPicker();
        initDayPicker();

        setOnClickListener(yearLayout, monthLayout, dayLayout);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // fade the background in while the header scrolls out of view
                if (scrollY < headerView.getHeight()) {
                    // Alpha grows with scroll in proportion to the header's height: with a 200px
                    // header, scrollY 50 gives 0.25. If the header height is 0, this branch is
                    // skipped for any scrollY of zero or more, so there is no division by zero.
                    float alpha = scrollY * 1.0f / headerView.getHeight();
                    bgView.setAlpha(alpha);
                } else {
                    // Once the header is scrolled past, the background stays fully opaque.
                    bgView.setAlpha(1.0f);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Compares view references, so only the three bound layouts open a picker.
        if (view == yearLayout) {
            yearPicker.show();
        } else if (view == monthLayout) {
            monthPicker.show();
        } else if (view == dayLayout) {
            dayPicker.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.rec_collect_statistics_activity;
    }
}
