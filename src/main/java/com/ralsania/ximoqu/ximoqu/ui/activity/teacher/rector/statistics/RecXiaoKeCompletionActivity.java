/*
 * Shows completion statistics for a chosen year and quarter: a progress ring with totals, plus a
 * list in a RecyclerView. initView looks up the views, wires the two selector frames to onClick,
 * and builds the adapter and both pickers. initData, which writes to text views that initView
 * looks up, sets year and quarter from today's date and loads once. Each confirmed picker choice
 * rewrites the year or quarter field and its label, then reloads. loadStatistics sends both fields
 * and passes a successful result to showStatistics, which fills the ring, the texts and the list.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics;

import android.annotation.SuppressLint;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ring.CircleProgress;
import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.RecXiaoKeCompletionAdapter;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import app.school.client.core.base.BaseActivity;
import school.api.request.XkCompleteRequest;
import app.data.dashboard.TeacherRankInfo;
import app.data.dashboard.TotalDataResult;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 销课完成情况统计
 */
public final class RecXiaoKeCompletionActivity extends BaseActivity {

    /**
     * Labels for the current selection; yearText shows the year with a 年 suffix and quarterText
     * shows one of the four quarter titles.
     */
    private AppCompatTextView yearText;
    private AppCompatTextView quarterText;

    private CircleProgress circleProgress;
    private AppCompatTextView progressText;
    private RTextView campusNameText;
    private AppCompatTextView actualXiaoKeText;
    private AppCompatTextView expectedXiaoKeText;

    private RecyclerView recyclerView;

    private RecXiaoKeCompletionAdapter adapter;

    private com.bigkoo.pickerview.view.TimePickerView yearPicker;

    private com.bigkoo.pickerview.view.OptionsPickerView<String> quarterPicker;

    /**
     * Both are request parameters kept as strings: year as four digits from the "yyyy" pattern and
     * quarter as "1" to "4". onClick parses quarter back to an int, so it must stay a numeric
     * string.
     */
    private String year;
    private String quarter;

    /**
     * 加载统计数据
     */
    private void loadStatistics() {
        // The request is rebuilt on every call from the year and quarter fields, so it sends
        // whatever initData or a picker wrote last. Only success is handled here, and the result
        // goes straight to showStatistics.
        com.hjq.http.EasyHttp.post(this).api(new XkCompleteRequest()
                .setYear(year)
                .setQuarter(quarter)
        ).request(new com.hjq.http.listener.HttpCallback<TotalDataResult>(this) {
            @Override
            public void onSucceed(TotalDataResult data) {
                showStatistics(data);
            }
        });
    }

    private void initYearPicker() {
        // selectedDate opens the wheel on today, and endDate caps the range at today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        yearPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {
                // A date anywhere in 2023 formats to "2023", and the label then reads "2023年".
                year = DateUtils.format(date, "yyyy");

                yearText.setText(year + "年");

                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                // The cancel action only dismisses the picker. Confirm first calls returnData,
                // which passes the wheel's value to onTimeSelect, then dismisses, so a selection
                // is applied only on confirm.
                PickerUtils.initCustomLayout(v, "选择年份", view -> yearPicker.dismiss(), view -> {
                    yearPicker.returnData();
                    yearPicker.dismiss();
                });
            }
        })
                .setDate(selectedDate)
                .setRangDate(null, endDate)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.setupPicker(yearPicker);
    }

    private void initQuarterPicker() {
        // Index i in this list is quarter i + 1, and the select listener relies on that order.
        ArrayList<String> titles = new ArrayList<String>() {
            {
                add("第一季度");
                add("第二季度");
                add("第三季度");
                add("第四季度");
            }
        };
        quarterPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                quarterText.setText(titles.get(options1));
                // options1 is zero-based, so options1 = 2 shows "第三季度" and sets quarter to "3".
                quarter = String.valueOf(options1 + 1);
                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择季度", view -> quarterPicker.dismiss(), view -> {
                    quarterPicker.returnData();
                    quarterPicker.dismiss();
                });
            }
        })
                .setSelectOptions(1)
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.setupPicker(quarterPicker);
        // The four titles are supplied after build, and they are the only options on the wheel.
        quarterPicker.setPicker(titles);
    }

    private void initAdapter() {
        adapter = new RecXiaoKeCompletionAdapter(this);

        // Row taps are routed through the adapter's listener.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rec_xiao_ke_completion_activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();

        // The month is formatted with "M" (no leading zero) and parsed as an int; August gives 8,
        // which falls in 7 to 9 and sets quarter "3".
        year = DateUtils.formatNow("yyyy");
        yearText.setText(year + "年");
        int month = Integer.parseInt(DateUtils.formatNow("M"));
        // parseInt always yields 1 to 12 here, so exactly one branch sets both the quarter field
        // and its label.
        if (month >= 1 && month <= 3) {
            quarter = "1";
            quarterText.setText("第一季度");
        } else if (month >= 4 && month <= 6) {
            quarter = "2";
            quarterText.setText("第二季度");
        } else if (month >= 7 && month <= 9) {
            quarter = "3";
            quarterText.setText("第三季度");
        } else if (month >= 10 && month <= 12) {
            quarter = "4";
            quarterText.setText("第四季度");
        }

        // The first load uses the defaults just set.
        loadStatistics();
    }

    @Override
    public void initView() {
        RFrameLayout yearFrame = findViewById(R.id.m_layout_year);
        yearText = findViewById(R.id.m_tv_year);
        RFrameLayout quarterFrame = findViewById(R.id.m_layout_quarter);
        quarterText = findViewById(R.id.m_tv_quarter);

        circleProgress = findViewById(R.id.m_circle_progress);
        progressText = findViewById(R.id.m_tv_progress);
        campusNameText = findViewById(R.id.m_tv_campus_name);
        actualXiaoKeText = findViewById(R.id.m_tv_actual_xiao_ke);
        expectedXiaoKeText = findViewById(R.id.m_tv_expected_xiao_ke);

        NestedScrollView scrollView = findViewById(R.id.m_scroll_view);
        View bgView = findViewById(R.id.m_view_bg);
        View headerView = findViewById(R.id.m_view_header);

        recyclerView = findViewById(R.id.m_recycler_view);

        // Taps on either frame go to onClick.
        setOnClickListener(yearFrame, quarterFrame);

        initAdapter();
        // The pickers are built here, so onClick can show them once the view is set up.
        initYearPicker();
        initQuarterPicker();

        // The gradient is built in a posted task because the ring's width and height are zero
        // until layout. It runs from the top-left corner to the bottom-right corner.
        circleProgress.post(new Runnable() {
            @Override
            public void run() {
                LinearGradient linearGradient = new LinearGradient(0, 0,
                        circleProgress.getWidth(), circleProgress.getHeight(),
                        androidx.core.content.ContextCompat.getColor(getContext(), R.color.rector_statistics_progress_start),
                        androidx.core.content.ContextCompat.getColor(getContext(), R.color.rector_statistics_progress_end),
                        Shader.TileMode.MIRROR);
                circleProgress.setShader(linearGradient);
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The background fades in over the header's height. With a 200px header and
                // scrollY 50, alpha is 0.25. Past the header it stays opaque. If the header height
                // is 0, scrollY is never below it, so there is no division by zero.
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
        int viewId = view.getId();

        if (viewId == R.id.m_layout_year) {
            yearPicker.show();
        } else if (viewId == R.id.m_layout_quarter) {
            // Converts the stored quarter back to a wheel index ("3" gives 2), so the picker opens
            // on the current choice.
            quarterPicker.setSelectOptions(Integer.parseInt(quarter) - 1);
            quarterPicker.show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showStatistics(TotalDataResult data) {
        // totData holds the summary row. Its teacher id is passed to the adapter before the list
        // data is set.
        TeacherRankInfo totData = data.getTotData();

        adapter.setSelectedPosition(totData.getTeacherId());

        // zb is parsed as a float for the ring and shown unchanged with a percent sign; "85.5"
        // gives progress 85.5 and the text "85.5%". A non-numeric value throws
        // NumberFormatException.
        circleProgress.setProgress(Float.parseFloat(totData.getZb()));
        progressText.setText(totData.getZb() + "%");
        campusNameText.setText(totData.getCampusName());
        // Actual and expected counts are shown as the strings received, without conversion.
        actualXiaoKeText.setText(totData.getSj());
        expectedXiaoKeText.setText(totData.getTotNum());

        // The list is filled last, from the result's data collection.
        adapter.setData(data.getData());
    }

}
