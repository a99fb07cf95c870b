/*
 * Shows a paged list of cost records filtered by year, month and cost type, with the total for
 * that filter above it. The three pickers and the refresh layout each reset or advance the shared
 * page counter and call loadCostList. Its reply either replaces or extends the adapter data.
 * initData sets the filter to the current year and month and fetches the types, while onResume
 * loads page 1, so the list also reloads when an edit opened from a row's change button returns.
 * Scrolling fades a background view in over the header's height.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RFrameLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.EduHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.EduCostListAdapter;

import app.school.client.core.base.BaseActivity;
import app.data.dashboard.CategoryNode;
import app.data.dashboard.FeesListResult;
import app.data.dashboard.FeesRecord;
import app.data.dashboard.SourceListResult;
import school.api.request.CostListRequest;
import school.api.request.CostTypeRequest;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import app.decoration.DividerDecoration;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.hjq.http.EasyHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

/**
 *
 *    教育工作者 个人中心 列表支出 页面
 */
public class EduCostListActivity extends BaseActivity {

    private RFrameLayout yearLayout;
    private AppCompatTextView yearTextView;
    /**
     * Year filter as a four-digit string; null after the year picker's clearing handler.
     */
    private String year;
    private com.bigkoo.pickerview.view.TimePickerView yearPicker;

    private RFrameLayout monthLayout;
    private AppCompatTextView monthTextView;
    /**
     * Two-digit when set by initData ("MM"), unpadded when set by a pick, null after clearing.
     */
    private String month;
    private com.bigkoo.pickerview.view.OptionsPickerView<String> monthPicker;

    private RFrameLayout typeLayout;
    private AppCompatTextView typeTextView;
    /**
     * Cost types from loadTypeList; the same instance is handed to typePicker and read by its
     * select listener.
     */
    private ArrayList<CategoryNode> typeList;
    private com.bigkoo.pickerview.view.OptionsPickerView<CategoryNode> typePicker;
    /**
     * Type filter; null at start and after the clearing handler, meaning no type was chosen.
     */
    private Integer typeId;

    private AppCompatTextView moneyTextView;
    private NestedScrollView scrollView;
    private View backgroundView;
    private View headerView;

    private RFrameLayout listBgLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EduCostListAdapter costAdapter;
    /**
     * One-based page for the next request; shared by refresh, load-more, the pickers and onResume,
     * and stepped back by onFail.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.edu_cost_list_activity;
    }

    @Override
    public void initView() {
        yearLayout = findViewById(R.id.m_layout_year);
        yearTextView = findViewById(R.id.m_tv_year);
        monthLayout = findViewById(R.id.m_layout_month);
        monthTextView = findViewById(R.id.m_tv_month);
        typeLayout = findViewById(R.id.m_layout_type);
        typeTextView = findViewById(R.id.m_tv_type);
        moneyTextView = findViewById(R.id.m_tv_money);
        scrollView = findViewById(R.id.m_scroll_view);
        backgroundView = findViewById(R.id.m_view_bg);
        headerView = findViewById(R.id.m_view_header);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        listBgLayout = findViewById(R.id.m_layout_list_bg);
        recyclerView = findViewById(R.id.m_recycler_view);
        setOnClickListener(yearLayout,monthLayout,typeLayout);
        initRefresh();
        initList();
        initYearPicker();
        initMonthPicker();
        initTypePicker();
        // Fades backgroundView in over the header's height: with a 200 px header, scrollY 50 gives
        // alpha 0.25, and any scroll of 200 px or more gives 1.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With a header height of 0 this test is false for any non-negative scroll, so the
                // division below never runs with a zero divisor.
                if(scrollY < headerView.getHeight()){
                    float s = (scrollY * 1.0f) / headerView.getHeight();
                    backgroundView.setAlpha(s);
                }else{
                    backgroundView.setAlpha(1);
                }
            }
        });
    }

    /**
     * 设置刷新
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh (@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1, so the reply replaces the rows instead of
                // appending.
                page = 1;
                loadCostList();
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; onFail lowers it again so the next
                // load-more asks for the same page.
                page++;
                loadCostList();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initList() {
        costAdapter = new EduCostListAdapter(this);
        //设置点击事件
        costAdapter.setOnChildClickListener(R.id.m_tv_change, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                // Only the R.id.m_tv_change child of a row opens the edit page, passing that row's
                // FeesRecord through EduChangeCostActivity.start.
                EduChangeCostActivity.start(EduCostListActivity.this,costAdapter.getItem(position));
            }
        });
        recyclerView.setAdapter(costAdapter);
        DividerDecoration itemDecoration = new DividerDecoration(getContext(), 0,1, ResourceUtils.getColor(R.color.common_line_color));
        recyclerView.addItemDecoration(itemDecoration);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // The first filter is the current year and month; "MM" gives a two-digit month such as
        // "03", while later picks store "3".
        year = DateUtils.formatNow("yyyy");
        yearTextView.setText(year + "年");
        month = DateUtils.formatNow("MM");
        monthTextView.setText(month + "月");
        // Only the types are fetched here; the cost list itself is loaded in onResume.
        loadTypeList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes each return to this page replace the rows, which brings in
        // edits saved on the change page.
        page = 1;
        loadCostList();
    }

    /**
     * 支出记录列表
     */
    private void loadCostList() {
        // The current filter fields go into the request as they are, nulls included, along with
        // the page.
        EasyHttp.post(this).api(new CostListRequest()
                .setYear(year)
                .setMonth(month)
                .setSourceId(typeId)
                .setPage(page)
        ).request(new com.hjq.http.listener.HttpCallback<FeesListResult>(this) {
            @Override
            public void onSucceed(FeesListResult result) {
                // The total is taken from each reply, so it follows the current filter rather than
                // the rows loaded so far.
                moneyTextView.setText(result.getTotal());
                ArrayList<FeesRecord> data = result.getData();
                // Page 1 replaces the adapter data; any later page appends to it.
                if(page == 1){
                    costAdapter.setData(data);
                }else{
                    costAdapter.addData(data);
                }
                // Load-more stays on after any non-empty page and turns off only when a page comes
                // back null or empty, e.g. a filter with 3 rows needs a second, empty request
                // before it stops.
                refreshLayout.setEnableLoadMore(!(data == null || data.isEmpty()));
            }
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Only a failed load-more is undone; a failed first page leaves page at 1.
                if(page > 1){
                    page--;
                }
            }
            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                // One callback serves refresh and load-more alike, so both finish calls run on
                // every outcome.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The list background hides whenever the adapter holds no rows, e.g. a filter with
                // no records or a failed first load.
                if(costAdapter.getItemCount() == 0){
                    listBgLayout.setVisibility(View.GONE);
                }else{
                    listBgLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 划款来源列表
     */
    private void loadTypeList() {
        EasyHttp.post(this).api(new CostTypeRequest()).request(new com.hjq.http.listener.HttpCallback<SourceListResult>(this) {
            @Override
            public void onSucceed(SourceListResult result) {
                // Refills the instance typePicker was built with rather than replacing it, so the
                // picker and this method keep sharing one list.
                typeList.clear();
                typeList.addAll(result.getSource());
            }
        });
    }

    /**
     * 类型 选择器
     */
    private void initTypePicker() {
        // loadTypeList and the picker callback both read this list, so it must exist before initData
        // loads the types.
        typeList = new ArrayList<>();
        PickerUtils.initDialog(typePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picks made before loadTypeList fills the list are ignored; get(options1) would
                // otherwise throw on an empty list.
                if(typeList.isEmpty()){
                    return;
                }
                CategoryNode node = typeList.get(options1);
                typeTextView.setText(node.getName());
                typeId = node.getId();
                // Any filter change restarts at page 1 so rows from the old filter are replaced,
                // not appended to.
                page = 1;
                loadCostList();
            }
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择类型", v13 -> onConfirm(v13), v12 -> onCancel(v12));
            }
            private void onConfirm(View v) {
                // This handler clears the type filter instead of applying the wheel: typeId
                // becomes null, the label goes back to "类型", and page 1 is reloaded.
                typeId = null;
                page = 1;
                typeTextView.setText("类型");
                loadCostList();
                typePicker.dismiss();
            }
            private void onCancel(View v) {
                // returnData() calls onOptionsSelect with the wheel's current index, so this
                // handler applies the chosen type and reloads.
                typePicker.returnData();
                typePicker.dismiss();
            }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color)).setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color)).setItemVisibleCount(5).isAlphaGradient(true).build());
        typePicker.setPicker(typeList);
    }

    /**
     * 月份 选择器
     */
    private void initMonthPicker(){
        // Same labels as the edit page: index 0 gives "01月" and index 11 gives "12月".
        ArrayList<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                months.add("0" + i + "月");
            } else {
                months.add(i + "月");
            }
        }
        PickerUtils.initDialog(monthPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                monthTextView.setText(months.get(options1));
                // A pick stores the unpadded month, so index 2 gives "3", unlike the "03" that
                // initData stored.
                month = String.valueOf(options1 + 1);
                page = 1;
                loadCostList();
            }
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择月份", v13 -> onConfirm(v13), v12 -> onCancel(v12));
            }
            private void onConfirm(View v) {
                // Clears only the month filter; year and type stay as they are.
                monthTextView.setText("月份");
                month = null;
                page = 1;
                loadCostList();
                monthPicker.dismiss();
            }
            private void onCancel(View v) {
                // returnData() passes the current wheel index to onOptionsSelect, which applies
                // the month and reloads page 1.
                monthPicker.returnData();
                monthPicker.dismiss();
            }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color)).setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal)).setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color)).setItemVisibleCount(5).isAlphaGradient(true).build());
        monthPicker.setPicker(months);
    }

    /**
     * 年份 日期选择器
     */
    private void initYearPicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Year-only wheel opening on the current year; no lower bound is passed and the range ends
        // now, so future years can't be picked.
        PickerUtils.initDialog(yearPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked year resets to page 1 before loadCostList, so the new year's rows
                // replace the old ones.
                year = DateUtils.format(date, "yyyy");
                page = 1;
                yearTextView.setText(year + "年");
                loadCostList();
            }
        }).setLayoutRes(R.layout.picker_time_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择年份", v13 -> onConfirm(v13), v12 -> onCancel(v12));
            }
            private void onConfirm(View v) {
                // Clears the year filter and reloads; closing the dialog before the request,
                // unlike the other clearing handlers, doesn't change what is sent.
                year = null;
                page = 1;
                yearTextView.setText("年份");
                yearPicker.dismiss();
                loadCostList();
            }
            private void onCancel(View v) {
                yearPicker.returnData();
                yearPicker.dismiss();
            }
        }).setDate(selectedDate).setRangDate(null, endDate).setType(new boolean[]{true, false, false, false, false, false})
                .setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color)).setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal)).setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color)).setItemVisibleCount(5).isAlphaGradient(true).build());
    }

    @Override
    public void onClick(View v) {
        // onClick only opens the pickers; filter changes and reloads happen in the picker
        // callbacks.
        if(v == yearLayout){
            yearPicker.show();
        }else if(v == monthLayout){
            monthPicker.show();
        }else if(v == typeLayout){
            typePicker.show();
        }
    }

    @Override
    public void onRightClick(View view) {
        EduHomeActivity.start(this, 2,1);
    }
}
