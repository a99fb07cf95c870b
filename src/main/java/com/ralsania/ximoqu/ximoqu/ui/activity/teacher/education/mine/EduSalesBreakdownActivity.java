/*
 * Shows a searchable, paged list of sales rows under a header with the user's own totals, filtered
 * by a year plus either a quarter or a month. Typing in the search box, picking from one of the
 * three wheel pickers, or pulling to refresh sets page back to 1 and calls loadData, while loading
 * more increments page first. loadData posts a SalesAccountRequest built from the current keyword,
 * year, quarter, month and page, and bindData replaces the list on page 1 or appends to it
 * otherwise. A serial number taken for each request lets only the newest reply change the screen.
 * Tapping a row's phone icon asks for confirmation before dialing.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.RecSalesBreakdownAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;

import app.aop.Permissions;
import app.school.client.core.base.BaseActivity;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import school.api.request.SalesAccountRequest;
import app.data.dashboard.ConsultInfo;
import app.data.dashboard.ConsultResult;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import lib.common.util.DateUtils;
import support.util.view.EditTextUtils;
import toolkit.util.PhoneUtils;
import common.lib.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

/**
 *  <pre>
 *    desc   : 销售额明细
 *  </pre>
 */
public class EduSalesBreakdownActivity extends BaseActivity
{
    /**
     * Read on every request, so the keyword sent is whatever the box holds when loadData runs.
     */
    private REditText searchInput;

    /**
     * Labels for the three filters; the quarter and month labels revert to the words 季度 or 月份 when
     * the other filter is chosen.
     */
    private AppCompatTextView yearText;
    private AppCompatTextView quarterText;
    private AppCompatTextView monthText;

    /**
     * Header showing the user's own figures, taken from getMyData of each reply.
     */
    private AppCompatImageView avatarView;
    private RTextView nameText;
    private AppCompatTextView countText;
    private AppCompatTextView moneyText;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Built once in initViews and reused every time their layout is tapped.
     */
    private com.bigkoo.pickerview.view.TimePickerView yearPicker;
    private com.bigkoo.pickerview.view.OptionsPickerView<String> quarterPicker;
    private com.bigkoo.pickerview.view.OptionsPickerView<String> monthPicker;

    private RecSalesBreakdownAdapter salesAdapter;

    /**
     * Page to request next; 1 means the list is replaced, anything higher means rows are appended.
     */
    private int page = 1;
    /** Incremented on every load, so only the newest response is applied. */
    private int requestSerial;
    /**
     * Filter values passed straight to the request; quarter and month are never both set, since
     * choosing one clears the other, and null means that filter is not sent.
     */
    private String year;
    private String quarter;
    private String month;

    @Override
    public int getLayoutId()
    {
        return R.layout.rec_sales_breakdown_activity;
    }

    @Override
    public void initViews()
    {
        searchInput = findViewById(R.id.m_et_search);
        RFrameLayout yearLayout = findViewById(R.id.m_layout_year);
        yearText = findViewById(R.id.m_tv_year);
        RFrameLayout quarterLayout = findViewById(R.id.m_layout_quarter);
        quarterText = findViewById(R.id.m_tv_quarter);
        RFrameLayout monthLayout = findViewById(R.id.m_layout_month);
        monthText = findViewById(R.id.m_tv_month);
        avatarView = findViewById(R.id.m_iv_avatar);
        nameText = findViewById(R.id.m_tv_name);
        countText = findViewById(R.id.m_tv_count);
        moneyText = findViewById(R.id.m_tv_money);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        NestedScrollView scrollView = findViewById(R.id.m_scroll_view);
        View bgView = findViewById(R.id.m_view_bg);
        View headerView = findViewById(R.id.m_view_header);
        recyclerView = findViewById(R.id.m_recycler_view);
        initRefresh();
        initAdapter();
        initYearPicker();
        initQuarterPicker();
        initMonthPicker();
        // Routes taps on the three filter layouts to onClick, which opens the matching picker.
        setOnClickListener(yearLayout, quarterLayout, monthLayout);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (foo, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY < headerView.getHeight()) {
                // Fades the background in as the header scrolls away: with a 400 px header and
                // scrollY 100 the alpha is 0.25, and from scrollY 400 on it stays fully opaque.
                float fraction = scrollY * 1f /headerView.getHeight();
                bgView.setAlpha(fraction);
            } else {
                bgView.setAlpha(1);
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {}
            @Override public void onTextChanged(CharSequence cs, int i, int i1, int i2) {}
            // Runs after every edit, so each keystroke starts a fresh page-1 load; the serial
            // check in loadData drops replies to earlier keystrokes.
            @Override public void afterTextChanged(Editable s) {
                page = 1;
                loadData();
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData()
    {
        super.initData();
        // The screen opens on the current year and month, with no quarter, so the first load is
        // for this month.
        year = DateUtils.getNowString("yyyy");
        yearText.setText(year + "年");
        month = DateUtils.getNowString("MM");
        monthText.setText(month + "月");
        page = 1;
        loadData();
    }

    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();
        if (viewId == R.id.m_layout_year) {
            yearPicker.show();
        } else if (viewId == R.id.m_layout_quarter) {
            quarterPicker.show();
        } else if (viewId == R.id.m_layout_month) {
            monthPicker.show();
        }
    }

    /**
     * 初始化刷新
     * */
    private void initRefresh()
    {
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        // The list does not slide down with the refresh header.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                // onRefresh starts over at page 1.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                // onLoadMore moves to the next page, which bindData appends to the rows already shown.
                page++;
                loadData();
            }
        });
    }

    /**
     * 初始化列表
     * */
    private void initAdapter()
    {
        salesAdapter = new RecSalesBreakdownAdapter(this);
        salesAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {

            }
        });
        // Only the phone icon in a row reacts; the plain row click does nothing.
        salesAdapter.setOnChildClickListener(R.id.m_iv_phone, new BaseAdapter.OnChildClickListener()
        {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position)
            {
                final ConsultInfo info = salesAdapter.getItem(position);
                // The user must confirm before callPhone is reached, and the message names the
                // contact.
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

        recyclerView.setAdapter(salesAdapter);
    }

    /**
     * 初始化年份选择器
     * */
    private void initYearPicker()
    {
        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        // Both range ends are now, though only the end is passed to setRangDate, so years after
        // the current one cannot be picked.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        PickerUtils.initPicker(yearPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener()
        {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View view)
            {
                year = DateUtils.format(date, "yyyy");
                yearText.setText(year + "年");
                page = 1;
                loadData();
            }
        }).setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View view) {
                // The layout's cancel button only closes the picker, while confirm first calls
                // returnData so the selection reaches onTimeSelect.
                PickerUtils.bindPickerLayout(view, "选择年份", (view1) -> cancel(view1), (view1) -> confirm(view1));
            }
            private void confirm(View view) {
                // returnData hands the wheel's current year to the select listener above, which
                // reloads the list; dismiss then closes the dialog.
                yearPicker.returnData();
                yearPicker.dismiss();
            }
            private void cancel(View view) {
                yearPicker.dismiss();
            }
        }).setDate(selectedDate).setRangDate(null, endDate)
                .setType(new boolean[]{true,false,false,false,false,false})
                .setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build());
    }

    /**
     * 初始化季度选择器
     * */
    private void initQuarterPicker()
    {
        ArrayList<String> quarters = new ArrayList<>();
        quarters.add("第一季度");
        quarters.add("第二季度");
        quarters.add("第三季度");
        quarters.add("第四季度");
        PickerUtils.initPicker(quarterPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                quarterText.setText(quarters.get(i));
                // Wheel indices start at 0, so the first entry, 第一季度 at index 0, sends quarter 1.
                quarter = String.valueOf(i + 1);
                // A quarter replaces any month filter, so the month label and value are reset
                // before reloading.
                monthText.setText("月份");
                month = null;
                page = 1;// 重置页数
                loadData();
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View view) {
                PickerUtils.bindPickerLayout(view, "选择季度", (view1) -> cancel(view1), (view1) -> confirm(view1));
            }
            private void confirm(View view) {
                quarterPicker.returnData();
                quarterPicker.dismiss();
            }
            private void cancel(View view) {
                quarterPicker.dismiss();
            }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build());
        // The quarter wheel has one column holding the four entries built above.
        quarterPicker.setPicker(quarters);
    }

    /**
     * 初始化月份选择器
     * */
    private void initMonthPicker()
    {
        ArrayList<String> months = new ArrayList<>();
        // Builds twelve labels with two-digit numbers: 1 becomes 01月 and 12 stays 12月.
        for (int index = 1; index <= 12; index++) {
            if (index < 10) {
                months.add("0" + index + "月");
            } else {
                months.add(index + "月");
            }
        }
        PickerUtils.initPicker(monthPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                // 注意返回的下标是从0开始的，而1月的下标是0
                monthText.setText(months.get(i));
                // Index 2, shown as 03月, yields month "3".
                month = String.valueOf(i + 1);
                // A month replaces any quarter filter, so the quarter label and value are reset.
                quarterText.setText("季度");
                quarter = null;
                page = 1;// 重置页数
                loadData();
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View view) {
                PickerUtils.bindPickerLayout(view, "选择月份", (view1) -> cancel(view1), (view1) -> confirm(view1));
            }
            private void confirm(View view) {
                monthPicker.returnData();
                monthPicker.dismiss();
            }
            private void cancel(View view) {
                monthPicker.dismiss();
            }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build());
        monthPicker.setPicker(months);
    }

    @SuppressLint("SetTextI18n")
    private void bindData(ConsultResult result)
    {
        // The header figures come from getMyData and are refreshed on every page, not just the
        // first.
        ConsultInfo info = result.getMyData();
        ImageLoader.with(getContext()).load(info.getHeaderImg())
                .circleCrop().placeholder(R.drawable.avatar_student)
                .error(R.drawable.avatar_student).into(avatarView);
        nameText.setText(info.getName());
        countText.setText(info.getDataNum());
        moneyText.setText(info.getShiShouFees());
        ArrayList<ConsultInfo> items = result.getData();
        // Page 1 replaces what the adapter holds, any later page appends to it.
        if (page == 1) salesAdapter.setData(items);
        else salesAdapter.addData(items);
        // 设置加载状态
        if (items == null || items.isEmpty())
            refreshLayout.setEnableLoadMore(false);
        else
            refreshLayout.setEnableLoadMore(true);
    }

    /**
     * The annotation ties this call to the CALL_PHONE permission; PhoneUtils.call then dials the
     * given number.
     */
    @Permissions("android.permission.CALL_PHONE")
    private void callPhone(String phone) {
        PhoneUtils.call(phone);
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void dialPhone(EduSalesBreakdownActivity target, String phone, org.aspectj.lang.JoinPoint joinPoint) {
        target.callPhone(phone);
    }

    /**
     * 加载数据
     * */
    private void loadData()
    {
        // Each call takes a new serial; the callbacks compare it with requestSerial to tell
        // whether a newer load has started since.
        final int serial = ++requestSerial;
        com.hjq.http.EasyHttp.post(this)
                .api(new SalesAccountRequest()
                        .setKeyword(EditTextUtils.getText(searchInput))
                        .setYear(year)
                        .setQuarter(quarter)
                        .setMonth(month)
                        .setPage(page))
                .request(new com.hjq.http.listener.HttpCallback<ConsultResult>(this) {
                    @Override public void onSucceed(ConsultResult result) {
                        // A reply to an older request is dropped, so a slow response cannot
                        // overwrite a newer filter or keyword.
                        if (serial != requestSerial) return;
                        bindData(result);
                    }
                    @Override public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed load-more gives its page number back, so the next attempt asks
                        // for the same page again.
                        if (serial == requestSerial && page > 1) page--;
                    }
                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Both indicators are stopped whatever the outcome, since either a refresh
                        // or a load-more may have started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
