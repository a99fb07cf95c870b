/*
 * Shows a sales breakdown screen: a summary of the current user's own figures above a paged list
 * of consult records, filtered by a search keyword, a year, and either a quarter or a month. Every
 * filter change, pull-to-refresh and load-more sets the shared fields year, quarter, month and
 * page, then calls loadData. loadData reads those fields when it sends SalesAccountRequest2 and
 * hands a successful response to bindData. requestId tags each request, so only the newest
 * response is bound and only its failure rolls the page back. A phone icon on a row opens a
 * confirmation dialog, and confirming dials through callPhone.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.statistics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.RecSalesBreakdownAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;

import app.aop.Permissions;
import app.school.client.core.base.BaseActivity;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.data.dashboard.ConsultInfo;
import app.data.dashboard.ConsultResult;
import school.api.request.SalesAccountRequest2;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import lib.common.util.DateUtils;
import support.util.view.EditTextUtils;
import toolkit.util.PhoneUtils;
import common.lib.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class RecSalesBreakdownActivity extends BaseActivity {

    private REditText searchEdit;

    // 年
    private AppCompatTextView yearText;
    /**
     * Four-digit year text from the "yyyy" pattern. It is set at start and by the year picker and
     * is never cleared, so every request carries a year.
     */
    private String year;
    private TimePickerView yearPicker;

    // 季度
    private AppCompatTextView quarterText;
    /**
     * Holds "1" to "4" (picker index plus one), or null. It is null until a quarter is picked and
     * is reset when a month is picked, so the pickers never leave both quarter and month set.
     */
    private String quarter;
    private OptionsPickerView<String> quarterPicker;

    // 月
    private AppCompatTextView monthText;
    /**
     * Starts as the current month from the "MM" pattern. The month picker stores index plus one,
     * so "03月" at index 2 gives "3". It becomes null once a quarter is picked.
     */
    private String month;
    private OptionsPickerView<String> monthPicker;

    private AppCompatImageView avatarImage;
    private RTextView nameText;
    private AppCompatTextView countText;
    private AppCompatTextView moneyText;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * One-based page number. Every filter change and refresh resets it to 1, load more increments
     * it, and a failed later page decrements it again.
     */
    private int page = 1;
    /**
     * Incremented for every list request. Only the response to the latest request is bound.
     */
    private int requestId;
    private RecSalesBreakdownAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.rec_sales_breakdown_activity;
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.m_et_search);
        RFrameLayout yearLayout = findViewById(R.id.m_layout_year);
        yearText = findViewById(R.id.m_tv_year);
        RFrameLayout quarterLayout = findViewById(R.id.m_layout_quarter);
        quarterText = findViewById(R.id.m_tv_quarter);
        RFrameLayout monthLayout = findViewById(R.id.m_layout_month);
        monthText = findViewById(R.id.m_tv_month);
        avatarImage = findViewById(R.id.m_iv_avatar);
        nameText = findViewById(R.id.m_tv_name);
        countText = findViewById(R.id.m_tv_count);
        moneyText = findViewById(R.id.m_tv_money);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        NestedScrollView scrollView = findViewById(R.id.m_scroll_view);
        View bgView = findViewById(R.id.m_view_bg);
        View headerView = findViewById(R.id.m_view_header);
        recyclerView = this.findViewById(R.id.m_recycler_view);

        // The activity handles these clicks itself in onClick, which opens the matching picker.
        setOnClickListener(yearLayout, quarterLayout, monthLayout);
        // The adapter and all three pickers are built here, before the first loadData in initData,
        // because bindData and onClick use them.
        initRefresh();
        initAdapter();
        initYearPicker();
        initQuarterPicker();
        initMonthPicker();

        // 随滚动逐渐显示顶部背景
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Fades the background in over the header's height. With a 200 px header and scrollY
            // 50, the alpha is 0.25. With a zero-height header the check is false for any
            // non-negative scroll, so the else branch sets full opacity and no division runs.
            if (scrollY < headerView.getHeight()) {
                float alpha = (scrollY * 1.0f) / headerView.getHeight();
                bgView.setAlpha(alpha);
            } else {
                bgView.setAlpha(1.0f);
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reloads from page 1, so fast typing sends one request per keystroke.
                // requestId keeps only the last one bound.
                page = 1;
                loadData();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();

        // The initial filter is the current year and month with no quarter, matching the labels
        // shown.
        year = DateUtils.formatNow("yyyy");
        yearText.setText(year + "年");

        month = DateUtils.formatNow("MM");
        monthText.setText(month + "月");

        page = 1;
        loadData();
    }

    private void initRefresh() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If this newest request fails, onFail in
                // loadData undoes the increment.
                page++;
                loadData();
            }
        });
    }

    private void initAdapter() {
        adapter = new RecSalesBreakdownAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });

        adapter.setOnChildClickListener(R.id.m_iv_phone, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                // The item is looked up by the tapped icon's adapter position. Its name goes into
                // the prompt, and its mobile number is dialed on confirm.
                ConsultInfo info = adapter.getItem(position);

                new MessageDialog.Builder(getContext())
                        .setMessage("要电话联系" + info.getName() + "？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                callPhone(info.getMobile());
                            }
                        })
                        .show();
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void initYearPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // endDate is the current moment and serves as the range's upper bound, so no year after
        // this one can be chosen. selectedDate starts the wheel on the current year.
        Calendar endDate = Calendar.getInstance();

        yearPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {
                year = DateUtils.format(date, "yyyy");
                yearText.setText(year + "年");
                page = 1;
                loadData();
            }
        }).setLayoutRes(R.layout.picker_time_common, new CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.bindCustomLayout(v, "选择年份",
                        view -> yearPicker.dismiss(),
                        view -> {
                            // returnData passes the wheel's date to onTimeSelect, which updates
                            // year and reloads. The cancel button only dismisses, so the filter
                            // stays unchanged.
                            yearPicker.returnData();
                            yearPicker.dismiss();
                        });
            }
        }).setDate(selectedDate)
                .setRangDate(null, endDate)
                .setType(new boolean[] {true, false, false, false, false, false})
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
        List<String> quarters = new ArrayList<>();
        quarters.add("第一季度");
        quarters.add("第二季度");
        quarters.add("第三季度");
        quarters.add("第四季度");

        quarterPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                quarterText.setText(quarters.get(options1));
                // Index 0 ("第一季度") sends "1", and index 3 sends "4".
                quarter = String.valueOf(options1 + 1);
                // The month label and value are cleared, so the request is filtered by year and
                // quarter only.
                monthText.setText("月份");
                month = null;
                page = 1;
                loadData();
            }
        }).setLayoutRes(R.layout.picker_options_common, new CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.bindCustomLayout(v, "选择季度",
                        view -> quarterPicker.dismiss(),
                        view -> {
                            // Confirming runs onOptionsSelect with the wheel's index. Cancel
                            // leaves quarter and month as they were.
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
        PickerUtils.setupPicker(quarterPicker);

        quarterPicker.setPicker(quarters);
    }

    private void initMonthPicker() {
        List<String> months = new ArrayList<>();
        // Builds "01月" through "12月". The entry at index i - 1 stands for month i.
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                months.add("0" + i + "月");
            } else {
                months.add(i + "月");
            }
        }

        monthPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                monthText.setText(months.get(options1));
                month = String.valueOf(options1 + 1);
                // Picking a month clears the quarter, so the request is filtered by year and month
                // only.
                quarterText.setText("季度");
                quarter = null;
                page = 1;
                loadData();
            }
        }).setLayoutRes(R.layout.picker_options_common, new CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.bindCustomLayout(v, "选择月份",
                        view -> monthPicker.dismiss(),
                        view -> {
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
        PickerUtils.setupPicker(monthPicker);

        monthPicker.setPicker(months);
    }

    @SuppressLint("SetTextI18n")
    private void bindData(ConsultResult result) {
        // The header summary from getMyData is rebound on every successful response, including
        // load-more pages.
        ConsultInfo info = result.getMyData();
        ImageLoader.with(getContext()).load(info.getHeaderImg())
                .circleCrop()
                .placeholder(R.drawable.avatar_student)
                .error(R.drawable.avatar_student)
                .into(avatarImage);

        nameText.setText(info.getName());
        countText.setText(info.getDataNum());
        moneyText.setText(info.getShiShouFees());

        ArrayList<ConsultInfo> list = result.getData();
        // The first page replaces the list contents, and later pages are appended after the rows
        // already shown.
        if (page == 1)
            adapter.setData(list);
        else
            adapter.addData(list);

        // Load more is switched off once a response brings a null or empty list. Any non-empty
        // page, even a short one, keeps it on. A later non-empty response turns it back on.
        boolean hasMore = list == null || list.isEmpty() ? false : true;
        refreshLayout.setEnableLoadMore(hasMore);
    }

    private void loadData() {
        // Pre-increment means the first request gets id 1. Each call captures its own id, which
        // the callbacks compare against the field's current value.
        final int id = ++requestId;
        EasyHttp.post(this)
                .api(new SalesAccountRequest2()
                        .setKeyword(EditTextUtils.getText(searchEdit))
                        .setYear(year)
                        .setQuarter(quarter)
                        .setMonth(month)
                        .setPage(page))
                .request(new HttpCallback<ConsultResult>(this) {
                    @Override
                    public void onSucceed(ConsultResult result) {
                        // bindData runs only when the latest request succeeds.
                        if (id != requestId) {
                            return;
                        }
                        bindData(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed later page is asked for again on the next load more.
                        if (id == requestId && page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd also runs for stale requests whose result was ignored. Both finish
                        // calls are made, so whichever indicator is spinning stops.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each layout opens its own picker, which was built
        // in initView.
        if (v.getId() == R.id.m_layout_year) {
            yearPicker.show();
        } else if (v.getId() == R.id.m_layout_quarter) {
            quarterPicker.show();
        } else if (v.getId() == R.id.m_layout_month) {
            monthPicker.show();
        }
    }

    /**
     * 拨打电话，拨号权限由 Permissions 注解申请
     * @param phone 电话号码
     */
    @Permissions(Manifest.permission.CALL_PHONE)
    private void callPhone(String phone) {
        // Dials the number taken from the tapped row's ConsultInfo.
        PhoneUtils.call(phone);
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void loadBreakdown(RecSalesBreakdownActivity target, String phone, org.aspectj.lang.JoinPoint joinPoint) {
        // Forwards to callPhone on the given activity. joinPoint is not read.
        target.callPhone(phone);
    }
}
