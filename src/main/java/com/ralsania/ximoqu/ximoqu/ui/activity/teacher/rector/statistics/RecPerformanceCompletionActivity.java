/*
 * Shows a performance-completion screen where year, quarter and month filters drive a POST
 * request, and the response fills a summary card and a list. initView finds the views, builds the
 * three pickers and the adapter, and initData seeds the year and month from the current date
 * before making the first request. Each picker's select callback writes its label and the shared
 * year, quarter or month field, then calls loadStatistics, which always sends all three fields.
 * Quarter and month exclude each other: choosing one nulls the other. bindStatistics renders the
 * reply, clearing the card when no summary item comes back.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics;

import android.annotation.SuppressLint;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ring.CircleProgress;
import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.RecPerformanceCompletionAdapter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.school.client.core.base.BaseActivity;
import school.api.request.ResultsCompleteRequest;
import app.data.dashboard.CampusFeeItem;
import app.data.dashboard.CampusFeeResponse;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 绩效完成情况
 */
public final class RecPerformanceCompletionActivity extends BaseActivity {

    private AppCompatTextView yearText;
    private AppCompatTextView quarterText;
    private AppCompatTextView monthText;

    private CircleProgress progressCircle;

    private AppCompatTextView progressText;
    private RTextView campusNameText;

    private AppCompatTextView rankText;
    private AppCompatTextView finishText;
    private AppCompatTextView targetText;
    private AppCompatTextView undoneText;
    private AppCompatTextView percentageText;

    private RecyclerView recyclerView;
    private RecPerformanceCompletionAdapter adapter;

    private TimePickerView yearPicker;
    private OptionsPickerView<String> quarterPicker;
    private OptionsPickerView<String> monthPicker;

    /**
     * Shared filter state read by loadStatistics on every request. Year is set in initData and by
     * the year picker. Quarter stays null until a quarter is picked. Month is set in initData and
     * nulled whenever a quarter is chosen.
     */
    private String year;
    private String quarter;
    private String month;

    @Override
    public int getLayoutId() {
        return R.layout.rec_performance_completion_activity;
    }

    @Override
    public void initView() {

        RFrameLayout yearLayout = findViewById(R.id.m_layout_year);
        yearText = findViewById(R.id.m_tv_year);

        RFrameLayout quarterLayout = findViewById(R.id.m_layout_quarter);
        quarterText = findViewById(R.id.m_tv_quarter);

        RFrameLayout monthLayout = findViewById(R.id.m_layout_month);
        monthText = findViewById(R.id.m_tv_month);

        progressCircle = findViewById(R.id.m_circle_progress);
        progressText = findViewById(R.id.m_tv_progress);

        campusNameText = findViewById(R.id.m_tv_campus_name);

        rankText = findViewById(R.id.m_tv_rank);
        finishText = findViewById(R.id.m_tv_finish);
        targetText = findViewById(R.id.m_tv_target);
        undoneText = findViewById(R.id.m_tv_undone);
        percentageText = findViewById(R.id.m_tv_percentage);


        NestedScrollView scrollView = findViewById(R.id.m_scroll_view);
        View bgView = findViewById(R.id.m_view_bg);
        View headerView = findViewById(R.id.m_view_header);

        recyclerView = findViewById(R.id.m_recycler_view);

        // The activity itself is the click listener, so onClick dispatches on these three layout
        // ids.
        setOnClickListener(yearLayout, quarterLayout, monthLayout);
        initAdapter();

        // The pickers must be built here, before any click reaches onClick, or show() would run on
        // a null field.
        initYearPicker();
        initQuarterPicker();
        initMonthPicker();

        // Deferred with post so the ring has been measured. Before layout, getWidth and getHeight
        // return 0, and the gradient would have no extent.
        progressCircle.post(new Runnable() {
            @Override
            public void run() {
                // The gradient runs diagonally from the ring's top-left to its bottom-right corner
                // and mirrors beyond those bounds.
                LinearGradient shader = new LinearGradient(0, 0, progressCircle.getWidth(), progressCircle.getHeight(),
                        ContextCompat.getColor(getContext(), R.color.rector_statistics_progress_start),
                        ContextCompat.getColor(getContext(), R.color.rector_statistics_progress_end),
                        Shader.TileMode.MIRROR);
                progressCircle.setShader(shader);
            }
        });

        // 随滚动渐变标题背景的透明度
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, with a 200px header, scrollY 50 gives alpha 0.25, and any scrollY
                // of 200 or more keeps it fully opaque. If the header height is 0, a non-negative
                // scrollY never enters this branch, so the division cannot divide by zero.
                if (scrollY < headerView.getHeight()) {
                    float alpha = scrollY * 1f / headerView.getHeight();
                    bgView.setAlpha(alpha);
                } else {
                    bgView.setAlpha(1f);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // Quarter is not set here, so the first request carries the current year and month with a
        // null quarter.
        year = DateUtils.formatNow("yyyy");
        yearText.setText(year + "年");

        month = DateUtils.formatNow("MM");
        monthText.setText(month + "月");

        loadStatistics();
    }

    @Override
    public void onClick(View v) {
        // Each branch only shows a picker. The request is made later, in that picker's select
        // callback.
        if (v.getId() == R.id.m_layout_year) {
            yearPicker.show();
        } else if (v.getId() == R.id.m_layout_quarter) {
            quarterPicker.show();
        } else if (v.getId() == R.id.m_layout_month) {
            monthPicker.show();
        }
    }


    private void initAdapter() {
        adapter = new RecPerformanceCompletionAdapter(this);
        // The item click handler is empty, so tapping a row does nothing.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initYearPicker() {
        // All three calendars start at the current moment. The picker opens on the current year,
        // and the range makes the current year the latest choice, with no lower bound.
        Calendar startCalendar = Calendar.getInstance();
        Calendar selectedCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        yearPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year changes here. Any chosen quarter or month is kept and sent with
                // the new year.
                year = DateUtils.format(date, "yyyy");
                yearText.setText(year + "年");

                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_time_common, new CustomListener() {

                    // returnData hands the wheel's current value to the onTimeSelect listener
                    // above, which updates the year and reloads; the dialog is then closed.
                    private void onConfirm(View view) {
                        yearPicker.returnData();
                        yearPicker.dismiss();
                    }

                    // Cancel only dismisses, so year and the displayed label stay unchanged.
                    private void onCancel(View view) {
                        yearPicker.dismiss();
                    }

                    @Override
                    public void customLayout(View v) {
                        // Binds the custom layout's cancel and confirm controls to the two helpers
                        // above.
                        PickerUtils.setupTitleBar(v, "选择年份", view -> onCancel(view), view -> onConfirm(view));
                    }
                }).setDate(startCalendar)
                .setRangDate(null, endCalendar) // 结束时间
                .setType(new boolean[]{true, false, false, false, false, false}) // 控制年月日时分秒的显示与隐藏
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();

        PickerUtils.applyStyle(yearPicker);
    }

    private void initQuarterPicker() {

        // The list order defines the quarter number: index 0 to 3 maps to quarter "1" to "4".
        final List<String> quarters = new ArrayList<>();
        quarters.add("第一季度");
        quarters.add("第二季度");
        quarters.add("第三季度");
        quarters.add("第四季度");

        quarterPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                quarterText.setText(quarters.get(options1));
                // For example, picking the third entry gives options1 = 2, so quarter becomes "3".
                quarter = String.valueOf(options1 + 1);

                // Month is reset to its placeholder label and null, so the next request is
                // filtered by year and quarter only.
                monthText.setText("月份");
                month = null;

                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_options_common, new CustomListener() {

                    private void onConfirm(View view) {
                        quarterPicker.returnData();
                        quarterPicker.dismiss();
                    }

                    private void onCancel(View view) {
                        quarterPicker.dismiss();
                    }

                    @Override
                    public void customLayout(View v) {
                        PickerUtils.setupTitleBar(v, "选择季度", view -> onCancel(view), view -> onConfirm(view));
                    }
                }).setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();

        PickerUtils.applyStyle(quarterPicker);

        // Supplies the single wheel column after the picker is built; the index passed to
        // onOptionsSelect refers to this list.
        quarterPicker.setPicker(quarters);
    }

    private void initMonthPicker() {

        final List<String> months = new ArrayList<>();
        // Labels are zero-padded for display: 1 gives "01月" and 12 gives "12月".
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                months.add("0" + i + "月");
            } else {
                months.add(i + "月");
            }
        }

        monthPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                monthText.setText(months.get(options1));
                // The stored month is the unpadded number; for example, picking "09月" (index 8)
                // sets month to "9".
                month = String.valueOf(options1 + 1);

                // Clears the quarter label and value so the month alone narrows the year.
                quarterText.setText("季度");
                quarter = null;

                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_options_common, new CustomListener() {

                    private void onConfirm(View view) {
                        monthPicker.returnData();
                        monthPicker.dismiss();
                    }

                    private void onCancel(View view) {
                        monthPicker.dismiss();
                    }

                    @Override
                    public void customLayout(View v) {
                        PickerUtils.setupTitleBar(v, "选择月份", view -> onCancel(view), view -> onConfirm(view));
                    }
                }).setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();

        PickerUtils.applyStyle(monthPicker);

        monthPicker.setPicker(months);
    }


    private void loadStatistics() {
        // Builds the request from the current field values at call time. Only a successful
        // response reaches bindStatistics; nothing else in this class reacts to failures.
        EasyHttp.post(this)
                .api(new ResultsCompleteRequest().setYear(year).setQuarter(quarter).setMonth(month))
                .request(new HttpCallback<CampusFeeResponse>(this) {

                    @Override
                    public void onSucceed(CampusFeeResponse data) {
                        bindStatistics(data);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void bindStatistics(CampusFeeResponse responseData) {

        // Without a summary item from getMyData() the card is cleared and only the list is
        // updated. Its fields must be present; a null field here throws before any view is updated.
        CampusFeeItem itemData = responseData.getMyData();
        if (itemData == null) {
            progressCircle.setProgress(0);
            progressText.setText("");
            campusNameText.setText("");
            rankText.setText("");
            finishText.setText("");
            targetText.setText("");
            undoneText.setText("");
            percentageText.setText("");
            adapter.setData(responseData.getData());
            return;
        }
        // The campus id from the summary item is handed to the adapter before the list data is
        // replaced below.
        adapter.setSelectedPosition(itemData.getCampusId());

        // WCZB is parsed as a float for the ring and shown verbatim with a percent sign; for
        // example, "75.5" gives progress 75.5 and the text "75.5%". A non-numeric or null value
        // throws here, before the text views are filled.
        progressCircle.setProgress(Float.parseFloat(itemData.getWCZB()));
        progressText.setText(itemData.getWCZB() + "%");


        campusNameText.setText(itemData.getCampusName());

        // Rank, completed amount, target and remaining amount are shown exactly as the server
        // sends them, without formatting.
        rankText.setText(itemData.getRank());
        finishText.setText(itemData.getWcMoney());
        targetText.setText(itemData.getFeesTarget());
        undoneText.setText(itemData.getWWCMoney());
        // The unfinished share WWCZB is displayed with a percent sign, alongside the completed
        // share shown in the ring.
        percentageText.setText(itemData.getWWCZB() + "%");

        // The list is refreshed only after the card, so a failure while filling the card leaves
        // the previous list on screen.
        adapter.setData(responseData.getData());
    }

}
