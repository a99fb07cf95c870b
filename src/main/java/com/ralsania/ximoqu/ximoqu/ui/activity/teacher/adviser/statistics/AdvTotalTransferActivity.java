/*
 * Shows a ranked list of adviser conversion figures, filtered by year and by either a quarter or a
 * month, and ordered by a chosen sort type. initView finds the views, wires the four filter
 * layouts to onClick, creates the adapter and builds each picker once. initData then sets year and
 * month to the current date and makes the first request. Every picker selection writes its field
 * and label and calls loadData, which sends all four fields in one GuwenZzRequest. Picking a month
 * clears the quarter, and picking a quarter clears the month, so at most one of the two is sent
 * with a value.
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
import com.ralsania.ximoqu.ximoqu.ui.adapter.advisor.AdvTotalTransferAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import school.api.request.GuwenZzRequest;
import app.data.dashboard.CampusListResponse;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

/**
 * 总转率统计页面
 */
public class AdvTotalTransferActivity extends BaseActivity
        implements StatusView {

    /**
     * Four-digit year. It starts from the current date and is replaced by the year picker.
     */
    private String year;
    /**
     * Stays null until the quarter picker is used. After that it holds "1" to "4", and picking a
     * month sets it back to null.
     */
    private String quarter;
    /**
     * Starts as the zero-padded current month from the "MM" pattern. The month picker stores the
     * unpadded number, so March becomes "3". Picking a quarter sets it to null.
     */
    private String month;
    /**
     * Stays null, which means no sort value is sent, until the sort picker sets "1" to "4".
     */
    private String sortType;

    private AppCompatTextView yearTextView;
    private AppCompatTextView quarterTextView;
    private AppCompatTextView monthTextView;
    private AppCompatTextView sortTextView;

    /**
     * Built once in initView and reused. Each one is only shown from onClick.
     */
    private com.bigkoo.pickerview.view.TimePickerView yearPicker;
    private com.bigkoo.pickerview.view.OptionsPickerView<String> quarterPicker;
    private com.bigkoo.pickerview.view.OptionsPickerView<String> monthPicker;
    private com.bigkoo.pickerview.view.OptionsPickerView<String> sortPicker;

    private RecyclerView recyclerView;
    private AdvTotalTransferAdapter transferAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.adv_total_transfer_activity;
    }

    /**
     * Needs yearTextView and monthTextView from initView, and transferAdapter for loadData. The
     * first request therefore goes out with quarter and sortType both null.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        super.initData();
        year = DateUtils.formatNow("yyyy");
        yearTextView.setText(year + "年");

        month = DateUtils.formatNow("MM");
        monthTextView.setText(month + "月");
        loadData();
    }

    @Override
    public void initView() {
        RFrameLayout yearLayout = findViewById(R.id.m_layout_year);
        yearTextView = findViewById(R.id.m_tv_year);
        RFrameLayout quarterLayout = findViewById(R.id.m_layout_quarter);
        quarterTextView = findViewById(R.id.m_tv_quarter);
        RFrameLayout monthLayout = findViewById(R.id.m_layout_month);
        monthTextView = findViewById(R.id.m_tv_month);
        RFrameLayout sortLayout = findViewById(R.id.m_layout_sort);
        sortTextView = findViewById(R.id.m_tv_sort);
        NestedScrollView scrollView = findViewById(R.id.m_scroll_view);
        View bgView = findViewById(R.id.m_view_bg);
        View headerView = findViewById(R.id.m_view_header);
        recyclerView = findViewById(R.id.m_recycler_view);
        // All four layouts are routed to onClick, which tells them apart by view id.
        setOnClickListener(yearLayout, quarterLayout, monthLayout, sortLayout);
        // The adapter must exist before any loadData call, because both callbacks read
        // transferAdapter.
        initRecyclerView();
        // These methods only build and configure the pickers. Nothing is displayed until onClick
        // calls show().
        showYearPicker();
        showQuarterPicker();
        showMonthPicker();
        showSortPicker();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public void onClick(View view) {

        // A click from any other view id matches no branch and does nothing.
        if (view.getId() == R.id.m_layout_year) {
            yearPicker.show();
        } else if (view.getId() == R.id.m_layout_quarter) {
            quarterPicker.show();
        } else if (view.getId() == R.id.m_layout_month) {
            monthPicker.show();
        } else if (view.getId() == R.id.m_layout_sort) {
            sortPicker.show();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // The current field values are passed as they are, nulls included. After a month is
        // picked, for example, quarter is null and month is a number such as "3".
        GuwenZzRequest totalTransferApi = new GuwenZzRequest()
                .setYear(year)
                .setQuarter(quarter)
                .setMonth(month)
                .setSort(sortType);
        com.hjq.http.EasyHttp.post(this)
                .api(totalTransferApi)
                .request(new com.hjq.http.listener.HttpCallback<CampusListResponse>(this) {
                    @Override
                    public void onSucceed(CampusListResponse result) {

                        // The adapter gets the teacher id from the response's getMyData() record
                        // as its selection, then the rows from getData().
                        transferAdapter.setSelectedPosition(result.getMyData().getTeacherId());
                        transferAdapter.setData(result.getData());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // The status is chosen after the request ends, from whatever the adapter
                        // holds. An empty adapter shows the empty state. A non-empty one,
                        // including rows left from an earlier load, shows the complete state.
                        if (transferAdapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }

    /**
     * 月份选择器
     */
    private void showMonthPicker() {

        // Labels run from "01月" to "12月", so the list index plus one is the month number.
        ArrayList<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                months.add("0" + i + "月");
            } else {
                months.add(i + "月");
            }
        }

        monthPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                // The label shows the padded text. The stored value is the index plus one, so
                // picking index 2 shows "03月" and stores "3".
                monthTextView.setText(months.get(options1));
                month = String.valueOf(options1 + 1);
                // The quarter label returns to its placeholder and the quarter value is cleared,
                // so month and quarter never filter together.
                quarterTextView.setText("季度");
                quarter = null;
                loadData();
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                // The first listener is the cancel action and only closes the dialog. The second
                // is the confirm action: returnData sends the current wheel position to
                // onOptionsSelect, and the dialog closes after that.
                PickerUtils.initPickerHeader(v, "选择月份", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        monthPicker.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        monthPicker.returnData();
                        monthPicker.dismiss();
                    }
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
        PickerUtils.initPickerDialog(monthPicker);
        // The wheel has no items until this list is attached. It is called after build and dialog
        // setup.
        monthPicker.setPicker(months);
    }

    /**
     * 季度选择器
     */
    private void showQuarterPicker() {

        // The list order fixes the value sent to the server, which is the index plus one.
        ArrayList<String> quarters = new ArrayList<>();
        quarters.add("第一季度");
        quarters.add("第二季度");
        quarters.add("第三季度");
        quarters.add("第四季度");
        quarterPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                quarterTextView.setText(quarters.get(options1));
                // Picking "第三季度" at index 2 stores "3".
                quarter = String.valueOf(options1 + 1);
                // The month label returns to its placeholder and the month value is cleared, so
                // only the quarter filter is sent.
                monthTextView.setText("月份");
                month = null;
                loadData();
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                // Cancel only closes the dialog. Confirm first calls returnData, which runs
                // onOptionsSelect and reloads, and then closes it.
                PickerUtils.initPickerHeader(v, "选择季度", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quarterPicker.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quarterPicker.returnData();
                        quarterPicker.dismiss();
                    }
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
        PickerUtils.initPickerDialog(quarterPicker);
        quarterPicker.setPicker(quarters);
    }

    /**
     * 排序选择器
     */
    private void showSortPicker() {

        // The position in this list is the sort code. "总转率" is 1 and "现场成单率" is 4.
        ArrayList<String> sortTypes = new ArrayList<>();
        sortTypes.add("总转率");
        sortTypes.add("上门率");
        sortTypes.add("成单率");
        sortTypes.add("现场成单率");
        sortPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                sortTextView.setText(sortTypes.get(options1));
                // Choosing "上门率" at index 1 stores "2". The year, quarter and month fields are
                // left unchanged.
                sortType = String.valueOf(options1 + 1);
                loadData();
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                // Uses the same cancel and confirm header as the other option pickers. Confirming
                // reloads through onOptionsSelect.
                PickerUtils.initPickerHeader(v, "选择排序方式", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortPicker.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortPicker.returnData();
                        sortPicker.dismiss();
                    }
                });
            }
        })
                .setLineSpacingMultiplier(2.5f)
                .setSelectOptions(0)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.initPickerDialog(sortPicker);
        sortPicker.setPicker(sortTypes);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // The adapter is created here and then attached at the end of this method. loadData only
        // fills it with data.
        transferAdapter = new AdvTotalTransferAdapter(this);
        transferAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        // The RecyclerView shows nothing until this adapter is attached.
        recyclerView.setAdapter(transferAdapter);
    }

    /**
     * 年份选择器
     */
    private void showYearPicker() {

        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // The end date is the current moment, so years after the current one cannot be chosen. The
        // start bound is passed as null.
        Calendar endDate = Calendar.getInstance();

        // Only the year column is enabled in setType. The picker returns a full Date, and only its
        // year is read.
        yearPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTimeSelect(Date date, View v) {
                // The chosen Date is reduced to its four-digit year. The quarter and month
                // selections are kept, so the new year is combined with the existing filter.
                year = DateUtils.format(date, "yyyy");
                yearTextView.setText(year + "年");
                loadData();
            }
        }).setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                // Cancel closes the picker without changes. Confirm calls returnData, which runs
                // onTimeSelect and reloads, and then closes it.
                PickerUtils.initPickerHeader(v, "选择年份", (View.OnClickListener) view -> yearPicker.dismiss(), (View.OnClickListener) view -> {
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
        // The year picker has no option list to attach. Its range and starting date were set in
        // the builder.
        PickerUtils.initPickerDialog(yearPicker);
    }
}
