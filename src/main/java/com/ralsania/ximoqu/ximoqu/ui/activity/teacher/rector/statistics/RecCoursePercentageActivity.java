/*
 * Shows one campus's class-type breakdown as four ring progress views with rate and count labels,
 * and a list of entries below them. Four filter fields (year, quarter, month and channelId) are
 * changed by the picker callbacks, and each change calls loadStatistics. loadStatistics posts the
 * current values in a ClassTypeRequest and hands the ClassStatResult to showStatistics. Quarter
 * and month exclude each other: choosing one clears the other. Channels come from a separate
 * SourceRequest and are copied into the same list object the channel picker was built on, so
 * initChannelPicker has to create that list before loadChannels fills it.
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
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.RecCoursePercentageAdapter;

import app.school.client.core.base.BaseActivity;
import app.data.dashboard.CategoryEntry;
import app.data.dashboard.ClassStatItem;
import app.data.dashboard.ClassStatResult;
import app.data.dashboard.SourceListResult2;
import school.api.request.ClassTypeRequest;
import school.api.request.SourceRequest;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class RecCoursePercentageActivity extends BaseActivity {

    private AppCompatTextView yearView;
    private AppCompatTextView quarterView;
    private AppCompatTextView monthView;
    private AppCompatTextView channelView;
    /**
     * The four rings receive running totals rather than single shares; showStatistics explains the
     * sums.
     */
    private CircleProgress softPenProgress;
    private CircleProgress hardPenProgress;
    private CircleProgress guoHuaProgress;
    private CircleProgress otherProgress;
    private RTextView campusNameView;
    /**
     * Rate views show the percentage strings; the num views below them show the matching counts.
     */
    private AppCompatTextView softPenRateView;
    private AppCompatTextView hardPenRateView;
    private AppCompatTextView guoHuaRateView;
    private AppCompatTextView otherRateView;
    private AppCompatTextView softPenNumView;
    private AppCompatTextView hardPenNumView;
    private AppCompatTextView guoHuaNumView;
    private AppCompatTextView otherNumView;
    private AppCompatTextView classNumView;
    private RecyclerView recyclerView;

    private TimePickerView yearPicker;
    private OptionsPickerView<String> quarterPicker;
    private OptionsPickerView<String> monthPicker;
    private OptionsPickerView<CategoryEntry> channelPicker;

    private RecCoursePercentageAdapter adapter;

    /**
     * Sent as is with each request; initData fills it with the current year, and the year picker
     * replaces it.
     */
    private String year;
    /**
     * Stays null until a quarter is picked, and is set back to null whenever a month is picked.
     */
    private String quarter;
    /**
     * Starts as the current month; set to null whenever a quarter is picked.
     */
    private String month;
    /**
     * Null means no channel filter; the picker's clear button resets it to null.
     */
    private Integer channelId;
    /**
     * Created in initChannelPicker and handed to the channel picker; loadChannels refills this
     * same instance instead of replacing it.
     */
    private ArrayList<CategoryEntry> channels;


    @Override
    public int getLayoutId() {
        return R.layout.rec_course_percentage_activity;
    }

    @Override
    public void initView() {
        RFrameLayout layoutYear = findViewById(R.id.m_layout_year);
        yearView = findViewById(R.id.m_tv_year);
        RFrameLayout layoutQuarter = findViewById(R.id.m_layout_quarter);
        quarterView = findViewById(R.id.m_tv_quarter);
        RFrameLayout layoutMonth = findViewById(R.id.m_layout_month);
        monthView = findViewById(R.id.m_tv_month);
        RFrameLayout layoutChannel = findViewById(R.id.m_layout_channel);
        channelView = findViewById(R.id.m_tv_channel);

        softPenProgress = findViewById(R.id.m_circle_progress_soft_pen);
        hardPenProgress = findViewById(R.id.m_circle_progress_hard_pen);
        guoHuaProgress = findViewById(R.id.m_circle_progress_guo_hua);
        otherProgress = findViewById(R.id.m_circle_progress_other);

        campusNameView = findViewById(R.id.m_tv_campus_name);
        softPenRateView = findViewById(R.id.m_tv_soft_pen_zb);

        AppCompatTextView softPenDescView = findViewById(R.id.m_tv_soft_pen_desc);
        hardPenRateView = findViewById(R.id.m_tv_hard_pen_zb);
        AppCompatTextView hardPenDescView = findViewById(R.id.m_tv_hard_pen_desc);
        guoHuaRateView = findViewById(R.id.m_tv_guo_hua_zb);
        AppCompatTextView guoHuaDescView = findViewById(R.id.m_tv_guo_hua_desc);
        otherRateView = findViewById(R.id.m_tv_other_zb);
        AppCompatTextView otherDescView = findViewById(R.id.m_tv_other_desc);
        softPenNumView = findViewById(R.id.m_tv_soft_pen_num);
        hardPenNumView = findViewById(R.id.m_tv_hard_pen_num);
        guoHuaNumView = findViewById(R.id.m_tv_guo_hua_num);
        otherNumView = findViewById(R.id.m_tv_other_num);
        classNumView = findViewById(R.id.m_tv_class_num);
        NestedScrollView scrollView = findViewById(R.id.m_scroll_view);
        View bgView = findViewById(R.id.m_view_bg);
        View headerView = findViewById(R.id.m_view_header);
        recyclerView = findViewById(R.id.m_recycler_view);

        // Each legend label gets a dot tinted with the color resource for its category.
        setDotColor(softPenDescView, ContextCompat.getColor(this, R.color.rector_statistics_progress_add));
        setDotColor(hardPenDescView, ContextCompat.getColor(this, R.color.rector_statistics_progress_kou_bei));
        setDotColor(guoHuaDescView, ContextCompat.getColor(this, R.color.rector_statistics_progress_renew));
        setDotColor(otherDescView, ContextCompat.getColor(this, R.color.rector_statistics_progress_other));

        // Taps on the four filter layouts all go to onClick, which opens the matching picker.
        setOnClickListener(layoutYear, layoutQuarter, layoutMonth, layoutChannel);
        // The adapter must exist before any response reaches showStatistics, and the pickers
        // before onClick can show them.
        initAdapter();
        initYearPicker();
        initQuarterPicker();
        initMonthPicker();
        initChannelPicker();
        // Fades the background in while the header scrolls away: alpha is scrollY divided by
        // header height. With a 200 px header and scrollY 50, alpha is 0.25. From scrollY 200 on
        // it stays 1. If the header height is 0, the first branch is never taken, so there is no
        // division by zero.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < headerView.getHeight()){
                    float aph = scrollY * 1.0f / headerView.getHeight();
                    bgView.setAlpha(aph);
                }else {
                    bgView.setAlpha(1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked layout id to its picker; other ids are ignored.
        int id = v.getId();
        if (id == R.id.m_layout_year) {
            yearPicker.show();
        } else if (id == R.id.m_layout_quarter) {
            quarterPicker.show();
        } else if (id == R.id.m_layout_month) {
            monthPicker.show();
        } else if (id == R.id.m_layout_channel) {
            channelPicker.show();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // Defaults come from the current date; formatNow with "MM" gives a zero-padded month such
        // as "03".
        year = DateUtils.formatNow("yyyy");
        yearView.setText(year + "年");
        month = DateUtils.formatNow("MM");
        monthView.setText(month + "月");
        // The first request goes out with quarter and channelId still null.
        loadStatistics();
        // Fetches the channel options independently; it does not wait for the statistics request.
        loadChannels();
    }

    /**
     * Reads the filter fields at call time, so every picker callback must update its field before
     * calling this.
     */
    private void loadStatistics() {
        EasyHttp.post(this).api(new ClassTypeRequest()
                .setYear(year)
                .setQuarter(quarter)
                .setMonth(month)
                .setSourceId(channelId))
                .request(new HttpCallback<ClassStatResult>(this){
                    @Override
                    public void onSucceed(ClassStatResult result) {
                        // Every successful response is rendered through showStatistics, whichever
                        // filter triggered it.
                        showStatistics(result);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void showStatistics(ClassStatResult result) {
        // Without myData the method returns at once, leaving the previous rings, labels and list
        // unchanged.
        ClassStatItem myData = result.getMyData();
        if (myData == null) return;
        // Passes the campus id from myData to the adapter so it can mark the matching row.
        adapter.setSelectedPosition(myData.getId());
        // The four share strings are parsed as floats only to drive the rings; the labels below
        // use the raw strings.
        float xb = Float.parseFloat(myData.getRzb());
        float kb = Float.parseFloat(myData.getYzb());
        float gh = Float.parseFloat(myData.getGzb());
        float qt = Float.parseFloat(myData.getQzb());

        // Each ring gets the running sum of the shares. With shares 40, 30, 20 and 10, the rings
        // are set to 40, 70, 90 and 100, so the gap between consecutive rings equals one
        // category's share.
        softPenProgress.setProgress(xb);
        hardPenProgress.setProgress(xb + kb);
        guoHuaProgress.setProgress(xb + kb + gh);
        otherProgress.setProgress(xb + kb + gh + qt);

        campusNameView.setText(myData.getName());
        // The server's string is shown with "%" appended, so the server's own formatting is kept.
        softPenRateView.setText(myData.getRzb() + "%");
        hardPenRateView.setText(myData.getYzb() + "%");
        guoHuaRateView.setText(myData.getGzb() + "%");
        otherRateView.setText(myData.getQzb() + "%");
        softPenNumView.setText(myData.getRbNum());
        hardPenNumView.setText(myData.getYbNum());
        guoHuaNumView.setText(myData.getGhNum());
        otherNumView.setText(myData.getQtNum());
        // The total class count sits beside the four category counts.
        classNumView.setText(myData.getClassNum());

        // The list is refreshed only after the header values are set, and only when myData was
        // present.
        adapter.setData(result.getData());
    }

    private void initAdapter() {
        adapter = new RecCoursePercentageAdapter(this);
        // Rows are clickable through BaseAdapter, but the listener deliberately does nothing.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Item clicks are not handled
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * All three calendars start at the current time. startDate preselects this year, endDate caps
     * the range at now, and no lower bound is set.
     */
    private void initYearPicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        PickerUtils.setupDialog(yearPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year changes here; quarter, month and channel keep their current values
                // for the reload.
                year = DateUtils.format(date, "yyyy");
                yearView.setText(year + "年");
                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_time_common, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies a cancel action and a confirm action. Confirm calls
                // returnData first, which fires onTimeSelect, and then dismisses the picker.
                PickerUtils.initCustomLayout(v, "选择年份", v1 -> {
                    yearPicker.dismiss();
                }, v1 -> {
                    yearPicker.returnData();
                    yearPicker.dismiss();
                });
            }
        }).setDate(startDate)
                .setRangDate(null, endDate)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build());
    }

    /**
     * Clears and refills the existing list rather than assigning a new one, because the channel
     * picker holds a reference to this instance from initChannelPicker.
     */
    public void loadChannels() {
        EasyHttp.post(this).api(new SourceRequest()).request(new HttpCallback<SourceListResult2>(this) {
            @Override
            public void onSucceed(SourceListResult2 result) {
                channels.clear();
                channels.addAll(result.getSource());
            }
        });
    }

    private void initQuarterPicker() {
        // Display labels for the quarter picker; the value sent is derived from the index.
        ArrayList<String> quarters = new ArrayList<>();
        quarters.add("第一季度");
        quarters.add("第二季度");
        quarters.add("第三季度");
        quarters.add("第四季度");
        PickerUtils.setupDialog(quarterPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                quarterView.setText(quarters.get(options1));
                // The quarter value is the index plus one, so the third entry (index 2) sends "3".
                // The month text and field are reset so the request carries the quarter alone.
                quarter = String.valueOf(options1 + 1);
                monthView.setText("月份");
                month = null;
                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_options_common, new CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择季度", v1 -> {
                    quarterPicker.dismiss();
                }, v1 -> {
                    // As with the year picker, returnData triggers onOptionsSelect before the
                    // dialog closes.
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
                .build());
        // The options can only be attached once build() has produced the picker.
        quarterPicker.setPicker(quarters);
    }

    private void initMonthPicker() {
        ArrayList<String> months = new ArrayList<>();
        // Labels are zero-padded for display only: 1 becomes "01月" and 12 stays "12月".
        for (int i = 1; i <= 12; i++) {
            if (i < 10){
                months.add("0" + i + "月");
            }else {
                months.add(i + "月");
            }
        }
        PickerUtils.setupDialog(monthPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                monthView.setText(months.get(options1));
                // The value sent is the unpadded index plus one, so picking "03月" (index 2) sends
                // "3", whereas initData's default would be "03". The quarter is cleared to keep
                // the two filters exclusive.
                month = String.valueOf(options1 + 1);
                quarterView.setText("季度");
                quarter = null;
                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_options_common, new CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择月份", v1 -> {
                    monthPicker.dismiss();
                }, v1 -> {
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
                .build());
        // The twelve labels are fixed; only the selected index matters to the callback.
        monthPicker.setPicker(months);
    }

    private void initChannelPicker() {
        // Must run before loadChannels can fill the list, and before setPicker below receives it.
        channels = new ArrayList<>();
        PickerUtils.setupDialog(channelPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards against an empty or not-yet-loaded list. With zero channels, confirming
                // yields index 0, which fails the check, so no request is sent.
                if (options1 < 0 || options1 >= channels.size()) return;
                CategoryEntry channel = channels.get(options1);
                // Both the id used for filtering and the shown name come from the same entry.
                channelId = channel.getId();
                channelView.setText(channel.getName());
                loadStatistics();
            }
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initClearableLayout(v, "选择渠道", v1 -> {
                    // Clearing sets channelId back to null, restores the placeholder text, closes
                    // the dialog and reloads without a channel filter.
                    channelId = null;
                    channelView.setText("渠道");
                    channelPicker.dismiss();
                    loadStatistics();
                }, v1 -> {
                    channelPicker.returnData();
                    channelPicker.dismiss();
                });
            }
        }).setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build());
        // The picker is given the shared, initially empty channels list.
        channelPicker.setPicker(channels);
    }

    /**
     * Tints the small oval drawable with the given color and sets it as the left compound
     * drawable, sized to its intrinsic bounds.
     */
    public void setDotColor(TextView tv, int color){
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.small_oval_bg);
        drawable.setTint(color);
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
