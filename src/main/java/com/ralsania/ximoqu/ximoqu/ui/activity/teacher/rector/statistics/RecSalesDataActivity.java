/*
 * Android screen showing campus sales statistics for a chosen year plus either a quarter or a
 * month. The fields year, quarter and month hold the current filter; initData seeds year and month
 * from the clock, and each picker callback rewrites them and calls loadStatistics. loadStatistics
 * posts a TotalSalesRequest built from those fields, and bindData fills the progress ring, the
 * metric texts and the ranking list from the response. Quarter and month exclude each other:
 * picking one sets the other to null and resets its label. bindData and onClick rely on the
 * adapter and the pickers that initView creates.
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
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.RecSalesDataAdapter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.school.client.core.base.BaseActivity;
import school.api.request.TotalSalesRequest;
import app.data.dashboard.CampusRankInfo;
import app.data.dashboard.CampusRankResponse;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class RecSalesDataActivity extends BaseActivity {

    private AppCompatTextView yearView;
    private AppCompatTextView quarterView;
    private AppCompatTextView monthView;

    private CircleProgress progressView;
    private AppCompatTextView progressText;

    private RTextView campusNameView;
    private AppCompatTextView rankView;
    private AppCompatTextView orderMoneyView;
    private AppCompatTextView averagePriceView;
    private AppCompatTextView resourceCountView;
    private AppCompatTextView effectiveResourceView;
    private AppCompatTextView visitCountView;
    private AppCompatTextView visitRateView;
    private AppCompatTextView orderCountView;
    private AppCompatTextView orderRateView;

    private RecyclerView recyclerView;

    /**
     * Request filters sent by loadStatistics: year is a four-digit string, quarter is "1" to "4"
     * or null, and month is set by initData to the current two-digit month and by the month picker
     * to "1" to "12", or null after a quarter is picked.
     */
    private String year;
    private String quarter;
    private String month;

    private RecSalesDataAdapter adapter;

    /**
     * Built once in initView and reused; onClick only calls show() on them.
     */
    private TimePickerView yearPicker;
    private OptionsPickerView<String> quarterPicker;
    private OptionsPickerView<String> monthPicker;

    @Override
    public int getLayoutId() {
        return R.layout.rec_sales_data_activity;
    }

    @Override
    public void initView() {

        // The three layouts stay local because they are only click targets for the pickers.
        RFrameLayout yearLayout = findViewById(R.id.m_layout_year);
        yearView = findViewById(R.id.m_tv_year);

        RFrameLayout quarterLayout = findViewById(R.id.m_layout_quarter);
        quarterView = findViewById(R.id.m_tv_quarter);

        RFrameLayout monthLayout = findViewById(R.id.m_layout_month);
        monthView = findViewById(R.id.m_tv_month);

        progressView = findViewById(R.id.m_circle_progress);
        progressText = findViewById(R.id.m_tv_progress);

        campusNameView = findViewById(R.id.m_tv_campus_name);
        rankView = findViewById(R.id.m_tv_rank);
        orderMoneyView = findViewById(R.id.m_tv_order_money);
        averagePriceView = findViewById(R.id.m_tv_average_price);
        resourceCountView = findViewById(R.id.m_tv_resource_count);
        effectiveResourceView = findViewById(R.id.m_tv_effective_resource);
        visitCountView = findViewById(R.id.m_tv_visit_count);
        visitRateView = findViewById(R.id.m_tv_visit_rate);
        orderCountView = findViewById(R.id.m_tv_order_count);
        orderRateView = findViewById(R.id.m_tv_order_rate);

        // Kept local and captured by the scroll listener below, which fades bgView as the page
        // scrolls past headerView.
        NestedScrollView scrollView = findViewById(R.id.m_scroll_view);
        View bgView = findViewById(R.id.m_view_bg);
        View headerView = findViewById(R.id.m_view_header);

        recyclerView = findViewById(R.id.m_recycler_view);

        // Lets onClick below receive taps on the three filter layouts, matched by view id.
        setOnClickListener(yearLayout, quarterLayout, monthLayout);

        // The adapter must exist before any response reaches bindData, and the pickers must exist
        // before onClick can show them.
        initAdapter();
        initYearPicker();
        initQuarterPicker();
        initMonthPicker();

        // Posting defers the gradient until the ring has been laid out, so getWidth and getHeight
        // are its real size rather than zero.
        progressView.post(new Runnable() {
            @Override
            public void run() {
                // The gradient runs diagonally from the top-left corner to the bottom-right
                // corner, blending the start and end colours across the ring.
                LinearGradient mLg = new LinearGradient(0, 0, progressView.getWidth(), progressView.getHeight(),
                        ContextCompat.getColor(getContext(), R.color.rector_statistics_progress_start),
                        ContextCompat.getColor(getContext(), R.color.rector_statistics_progress_end), Shader.TileMode.MIRROR);
                progressView.setShader(mLg);
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha rises linearly while the header scrolls out: with a 200 px header, scrollY
                // 50 gives 0.25, and from 200 on the background stays fully opaque. A zero-height
                // header falls through to the else branch, so the division never sees zero.
                if (scrollY < headerView.getHeight()) {
                    float ratio = scrollY * 1f / headerView.getHeight();
                    bgView.setAlpha(ratio);
                } else {
                    bgView.setAlpha(1);
                }
            }
        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // Quarter stays null here, so the first request filters by the current year and month.
        year = DateUtils.formatNow("yyyy");
        yearView.setText(year + "年");

        month = DateUtils.formatNow("MM");
        monthView.setText(month + "月");

        loadStatistics();
    }

    /**
     * 加载统计数据
     */
    private void loadStatistics() {

        // Each call sends whatever year, quarter and month hold at that moment, including nulls.
        // Only onSucceed is overridden, so the screen changes only when a response arrives.
        EasyHttp.post(this).api(new TotalSalesRequest()
                .setYear(year)
                .setQuarter(quarter)
                .setMonth(month))
                .request(new HttpCallback<CampusRankResponse>(this) {

                    @Override
                    public void onSucceed(CampusRankResponse result) {
                        bindData(result);
                    }
                });
    }

    /**
     * 绑定数据
     *
     * @param result
     */
    @SuppressLint("SetTextI18n")
    private void bindData(CampusRankResponse result) {

        // The campus's own figures arrive in myData, apart from the ranked list in getData.
        CampusRankInfo myData = result.getMyData();
        // Without own-campus data the ring and metrics are cleared and only the list is updated.
        if (myData == null) {
            // Every metric is cleared so values from an earlier filter do not linger next to the
            // new list.
            progressView.setProgress(0);
            progressText.setText("");
            campusNameView.setText("");
            rankView.setText("");
            orderMoneyView.setText("");
            averagePriceView.setText("");
            resourceCountView.setText("");
            effectiveResourceView.setText("");
            visitCountView.setText("");
            visitRateView.setText("");
            orderCountView.setText("");
            orderRateView.setText("");
            adapter.setData(result.getData());
            return;
        }

        // The campus id is passed, not a list index, so the adapter can pick out this campus's row
        // among the ranked entries.
        adapter.setSelectedPosition(myData.getId());

        // The growth value is a string: "12.5" sets the ring to 12.5 and the label to "12.5%".
        // Float.parseFloat throws on a null or non-numeric value, which would end bindData before
        // the list is refreshed.
        progressView.setProgress(Float.parseFloat(myData.getZzl()));
        progressText.setText(myData.getZzl() + "%");

        campusNameView.setText(myData.getName());
        rankView.setText(myData.getRank());
        orderMoneyView.setText(myData.getMoney());
        averagePriceView.setText(myData.getKjdj());
        resourceCountView.setText(myData.getInfoNum());
        effectiveResourceView.setText(myData.getInfoYxNum());
        visitCountView.setText(myData.getVisitNum());
        // Rate values are shown as received with a percent sign added, matching the ring label.
        visitRateView.setText(myData.getSml() + "%");
        orderCountView.setText(myData.getStudentNum());
        orderRateView.setText(myData.getCdl() + "%");

        // The list is refreshed last, after the selected id has been set.
        adapter.setData(result.getData());

    }

    @Override
    public void onClick(View view) {
        // Each filter layout opens its own picker; the chosen value comes back through that
        // picker's select listener, not here.
        int viewId = view.getId();
        if (viewId == R.id.m_layout_year) {
            yearPicker.show();
        } else if (viewId == R.id.m_layout_quarter) {
            quarterPicker.show();
        } else if (viewId == R.id.m_layout_month) {
            monthPicker.show();
        }
    }

    private void initAdapter() {
        adapter = new RecSalesDataAdapter(this);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void initYearPicker() {
        // The picker opens on today's date, and endDate set to now caps the range at the current
        // year, while the null start leaves it without a lower bound.
        Calendar selectedDate = Calendar.getInstance();

        Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        //时间选择器
        yearPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Only the year of the picked date is kept; quarter and month stay as they were,
                // so the new year is combined with the previous quarter or month.
                year = DateUtils.format(date, "yyyy");
                yearView.setText(year + "年");

                loadStatistics();
            }
        })
                .setLayoutRes(R.layout.picker_time_common, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // Cancel just closes the picker; confirm first calls returnData, which
                        // hands the current wheel value to onTimeSelect above, and then closes it.
                        PickerUtils.initLayout(v, "选择年份",
                                view -> yearPicker.dismiss(),
                                view -> {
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
        PickerUtils.initPicker(yearPicker);
    }

    /**
     * 初始化季度选择器
     */
    private void initQuarterPicker() {

        // The list index maps straight to the quarter number sent to the server, from index 0 for
        // the first quarter to index 3 for the fourth.
        List<String> quarterPickerList = new ArrayList<>();
        quarterPickerList.add("第一季度");
        quarterPickerList.add("第二季度");
        quarterPickerList.add("第三季度");
        quarterPickerList.add("第四季度");

        quarterPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                quarterView.setText(quarterPickerList.get(options1));

                // options1 is zero-based, so picking the third entry (index 2) sends quarter "3".
                quarter = String.valueOf(options1 + 1);

                // Month is cleared so the next request filters by year and quarter only, and its
                // label goes back to the placeholder.
                monthView.setText("月份");
                month = null;

                loadStatistics();
            }

        })
                .setLayoutRes(R.layout.picker_options_common, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // Same cancel and confirm wiring as the year picker; confirm reaches
                        // onOptionsSelect through returnData.
                        PickerUtils.initLayout(v, "选择季度",
                                view -> quarterPicker.dismiss(),
                                view -> {
                                    quarterPicker.returnData();
                                    quarterPicker.dismiss();
                                });

                    }
                })
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.initPicker(quarterPicker);

        // The four labels are handed to the built picker; its select callback indexes the same
        // list, so their order must match the quarter numbers.
        quarterPicker.setPicker(quarterPickerList);
    }

    /**
     * 初始化月份选择器
     */
    private void initMonthPicker() {

        // Labels are zero-padded for display, so index 0 shows "01月" and index 11 shows "12月".
        List<String> monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                monthList.add("0" + i + "月");
            } else {
                monthList.add(i + "月");
            }
        }

        monthPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                monthView.setText(monthList.get(options1));

                // The value sent is the unpadded number: index 0 gives "1" and index 11 gives
                // "12".
                month = String.valueOf(options1 + 1);

                // Quarter is cleared so the next request filters by year and month only, and its
                // label goes back to the placeholder.
                quarterView.setText("季度");
                quarter = null;

                loadStatistics();
            }

        })
                .setLayoutRes(R.layout.picker_options_common, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // Confirm calls returnData so onOptionsSelect runs with the current wheel
                        // index before the picker closes.
                        PickerUtils.initLayout(v, "选择月份",
                                view -> monthPicker.dismiss(),
                                view -> {
                                    monthPicker.returnData();
                                    monthPicker.dismiss();
                                });

                    }
                })
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.initPicker(monthPicker);

        // The twelve labels are set after the picker is built; their order matches the
        // index-plus-one month value.
        monthPicker.setPicker(monthList);
    }
}
