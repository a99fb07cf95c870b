/*
 * Shows a paged list of contact records filtered by year, month or quarter, teacher and lesson
 * type, and lets the user phone the person in a row. Each filter has its own bottom picker;
 * picking a value or clearing it writes a filter field, resets page to 1 and calls loadData.
 * loadData sends all current filter fields in one request; page 1 replaces the adapter contents
 * and later pages append, with pull-to-refresh and load-more driving the page counter. Month and
 * quarter exclude each other, and the teacher choices come from a separate request started in
 * initData.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.ruffian.library.widget.RFrameLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralsania.ximoqu.ximoqu.R;
import app.aop.Permissions;
import app.school.client.core.base.BaseActivity;
import app.network.config.BaseResponse;
import school.api.request.DepartmentDetailRequest;
import school.api.request.TeacherDataRequest;
import app.data.dashboard.GradeContact;
import app.data.dashboard.TeacherInfo;
import com.ralsania.ximoqu.ximoqu.ui.adapter.education.EduLessonTimeConsumptionAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import app.ui.dialog.listeners.MessageDialogListeners;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import lib.common.util.DateUtils;
import toolkit.util.PhoneUtils;
import common.lib.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

public class EduLessonTimeConsumptionActivity extends BaseActivity {

//////////////////////////////////////////////////////////////////////////////////////////////////
// Refresh
//////////////////////////////////////////////////////////////////////////////////////////////////
    private void initRefresh() {
        // The header draws over the list rather than pushing it down, because content translation
        // is turned off on the next line.
        refreshLayout.setRefreshHeader(new MaterialHeader(this)
                .setShowBezierWave(true));
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, so loadData replaces the list
                // instead of appending to it.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the callback sees the new number and
                // appends; for example, after pages 1 and 2 a load-more requests page 3.
                page ++;
                loadData();
            }
        });
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
// Adapter
//////////////////////////////////////////////////////////////////////////////////////////////////
    private void initAdapter() {
        lessonAdapter = new EduLessonTimeConsumptionAdapter(this);
        // Only taps on the phone icon inside a row are handled; a tap elsewhere on the row does
        // nothing here.
        lessonAdapter.setOnChildClickListener(R.id.m_iv_phone, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                GradeContact grade = lessonAdapter.getItem(position);
                // The dialog asks whether to phone the row's person, by name; setCancelable(false)
                // means only its buttons close it.
                new MessageDialog.Builder(getContext())
                        .setMessage("要电话联系" + grade.getName() + "？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.Listener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The number is read from the same GradeContact captured when the
                                // icon was tapped, not re-read from the adapter.
                                callPhone(grade.getMobile());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                MessageDialogListeners.onCreate(this, dialog);
                            }
                        }).show();
            }
        });
        recyclerView.setAdapter(lessonAdapter);
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
// Pickers
//////////////////////////////////////////////////////////////////////////////////////////////////
    private void initYearPicker() {
        // startCalendar and now both hold the current moment, so the wheel opens on this year,
        // which is also the last year allowed.
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        yearPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the four-digit year is kept, for example "2024", and the label shows it
                // with the year suffix.
                year = DateUtils.format(date, "yyyy");
                yearView.setText(year + "年");
                page = 1;
                loadData();
            }
        }).setLayoutRes(R.layout.picker_time_can_not_selected, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The first action clears the year filter and reloads at once; the second confirms
                // via returnData, which runs the onTimeSelect listener above.
                PickerUtils.initCustomLayout(v, "选择年份", view -> {
                    year = null;
                    yearView.setText("");
                    yearPicker.dismiss();
                    page = 1;
                    loadData();
                }, view -> {
                    yearPicker.returnData();
                    yearPicker.dismiss();
                });
            }
        })
        .setDate(startCalendar)
        // only years up to the current one can be picked
        .setRangDate(null, now)
        .setType(new boolean[]{true, false, false, false, false, false})
        .setLineSpacingMultiplier(2.5f)
        .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
        .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
        .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
        .setItemVisibleCount(5)
        .isAlphaGradient(true).build();
        PickerUtils.initPicker(yearPicker);
    }

    private void initMonthPicker() {
        // Builds twelve labels with a zero-padded month number, from "01月" to "12月", so the wheel
        // reads evenly.
        final ArrayList<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            if (month < 10) {
                months.add("0" + month + "月");
            } else {
                months.add(month + "月");
            }
        }
        monthPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                monthView.setText(months.get(options1));
                // The stored month is the one-based index without padding: picking the third row
                // shows "03月" but sets month to "3".
                month = String.valueOf(options1 + 1);

                // Picking a month drops any quarter filter and puts the quarter label back to its
                // placeholder text, so the two never filter together.
                quarterView.setText("季度");
                quarter = null;

                page = 1;
                loadData();
            }
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Clearing removes only the month filter; the year and any other filter stay as
                // they were.
                PickerUtils.initCustomLayout(v, "选择月份", view -> {
                    month = null;
                    monthView.setText("");
                    monthPicker.dismiss();

                    page = 1;
                    loadData();
                }, view -> {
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
        .isAlphaGradient(true).build();
        PickerUtils.initPicker(monthPicker);
        monthPicker.setPicker(months);
    }

    private void initQuarterPicker() {
        // The four labels are first to fourth quarter, in order, so the row index maps straight to
        // the quarter number.
        final ArrayList<String> quarters = new ArrayList<>();
        quarters.add("第一季度");
        quarters.add("第二季度");
        quarters.add("第三季度");
        quarters.add("第四季度");
        quarterPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                quarterView.setText(quarters.get(options1));
                // quarter is the one-based row index as a string, "1" to "4"; picking it clears
                // the month so only one period filter is sent.
                quarter = String.valueOf(options1 + 1);
                monthView.setText("");
                month = null;

                page = 1;
                loadData();
            }
        })
        .setLayoutRes(R.layout.picker_options_can_not_selected, new CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择季度", view -> {
                    quarter = null;
                    quarterView.setText("");
                    quarterPicker.dismiss();

                    page = 1;
                    loadData();
                }, view -> {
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
        .isAlphaGradient(true).build();
        PickerUtils.initPicker(quarterPicker);
        quarterPicker.setPicker(quarters);
    }

    /**
     * Backs the teacher picker; it is empty until loadTeachers succeeds, and onOptionsSelect
     * indexes into it by row.
     */
    private ArrayList<TeacherInfo> teachers;
    private void initTeacherPicker() {
        teachers = new ArrayList<>();
        teacherPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                TeacherInfo teacher = teachers.get(options1);
                // The selected TeacherInfo supplies the id sent with the request and the name
                // shown on the label.
                teacherId = teacher.getTeacherId();
                teacherView.setText(teacher.getTeacherName());
                page = 1;
                loadData();
            }
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.initCustomLayout(v, "选择教师", view -> {
                    teacherId = null;
                    teacherView.setText("");
                    teacherPicker.dismiss();

                    page = 1;
                    loadData();
                }, view -> {
                    // With no teachers loaded there is no row to return, and calling returnData
                    // would make onOptionsSelect index an empty list, so the picker just closes.
                    if (!teachers.isEmpty()) {
                        teacherPicker.returnData();
                    }
                    teacherPicker.dismiss();
                });
            }
        })
        .setLineSpacingMultiplier(2.5f)
        .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
        .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
        .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
        .setItemVisibleCount(5)
        .isAlphaGradient(true).build();
        PickerUtils.initPicker(teacherPicker);
        // The picker gets the same list object that loadTeachers later clears and refills.
        teacherPicker.setPicker(teachers);
    }

    private void initLessonTypePicker() {
        final ArrayList<String> lessonTypes = new ArrayList<>();
        lessonTypes.add("软笔");
        lessonTypes.add("硬笔");
        lessonTypes.add("国画");
        lessonTypePicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                lessonView.setText(lessonTypes.get(options1));
                // Lesson types are sent as one-based numbers in list order: the first label is 1,
                // the second 2 and the third 3.
                lessonType = options1 + 1;

                page = 1;
                loadData();
            }
        })
        .setLayoutRes(R.layout.picker_options_can_not_selected, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Clearing sets lessonType to null so no lesson value is set on the next request.
                PickerUtils.initCustomLayout(v, "选择课程类型", view -> {
                    lessonType = null;
                    lessonView.setText("");
                    lessonTypePicker.dismiss();

                    page = 1;
                    loadData();
                }, view -> {
                    lessonTypePicker.returnData();
                    lessonTypePicker.dismiss();
                });
            }
        })
        .setLineSpacingMultiplier(2.5f)
        .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
        .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
        .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
        .setItemVisibleCount(5)
        .isAlphaGradient(true).build();
        PickerUtils.initPicker(lessonTypePicker);
        lessonTypePicker.setPicker(lessonTypes);
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
// Data
//////////////////////////////////////////////////////////////////////////////////////////////////
    private int page;
    private void loadData() {
        // Every filter field is sent as it stands, including nulls for cleared filters, so the
        // request always mirrors the labels on screen.
        EasyHttp.post(this).api(new DepartmentDetailRequest()
                .setYear(year).setMonth(month).setQuarter(quarter)
                .setPage(page).setTeacherId(teacherId)
                .setLessonId(lessonType)
        ).request(new HttpCallback<BaseResponse<ArrayList<GradeContact>>>(this) {
            @Override
            public void onSucceed(BaseResponse<ArrayList<GradeContact>> result) {
                ArrayList<GradeContact> data = result.getData();
                // A refresh or filter change sets page to 1 before calling, so the old rows are
                // discarded; later pages extend the list.
                if (page == 1) {
                    lessonAdapter.setData(data);
                } else {
                    lessonAdapter.addData(data);
                }
                // Load-more stays on only while the server returns rows; a null or empty page
                // turns it off until a later non-empty response turns it back on.
                refreshLayout.setEnableLoadMore(!(data == null || data.isEmpty()));
            }

            @Override
            public void onEnd(Call call) {
                // onEnd runs after success or failure, so both the refresh and load-more spinners
                // stop either way.
                super.onEnd(call);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Fetches the teacher list once from initData; its result only fills the picker's list and
     * never triggers loadData.
     */
    private void loadTeachers() {
        EasyHttp.post(this).api(new TeacherDataRequest()).request(new HttpCallback<BaseResponse<ArrayList<TeacherInfo>>>(this) {
            @Override
            public void onSucceed(BaseResponse<ArrayList<TeacherInfo>> result) {
                // Clearing first keeps a repeated call from duplicating teachers; a null data
                // field leaves the list empty.
                teachers.clear();
                if (result.getData() != null) {
                    teachers.addAll(result.getData());
                }
            }
        });
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
// Call Phone
//////////////////////////////////////////////////////////////////////////////////////////////////
    @Permissions(android.Manifest.permission.CALL_PHONE)
    private void callPhone(String phone) {
        // The number comes from the tapped row's mobile field and is passed to PhoneUtils
        // unchanged.
        PhoneUtils.call(phone);
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void dialPhone(EduLessonTimeConsumptionActivity target, String phone, org.aspectj.lang.JoinPoint joinPoint) {
        target.callPhone(phone);
    }

//////////////////////////////////////////////////////////////////////////////////////////////////
// Base Method
//////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public int getLayoutId() {
        // Layout that must contain every view id looked up in initView.
        return R.layout.edu_lesson_time_consumption_activity;
    }

    /**
     * Each filter has a tappable layout, a label, a picker and a stored value; the layout opens
     * the picker through onClick.
     */
    private RFrameLayout yearLayout;
    private AppCompatTextView yearView;
    private TimePickerView yearPicker;
    /**
     * Selected year as four digits, or null after it is cleared; initData sets it to the current
     * year.
     */
    private String year;
    private RFrameLayout monthLayout;
    private AppCompatTextView monthView;
    private OptionsPickerView<String> monthPicker;
    /**
     * Selected month as a string, or null; it is null whenever a quarter is chosen.
     */
    private String month;
    private RFrameLayout quarterLayout;
    private AppCompatTextView quarterView;
    private OptionsPickerView<String> quarterPicker;
    /**
     * Selected quarter "1" to "4", or null; it starts null and is cleared whenever a month is
     * chosen.
     */
    private String quarter;
    private RFrameLayout teacherLayout;
    private AppCompatTextView teacherView;
    /**
     * Id of the chosen teacher, or null for no teacher filter.
     */
    private Integer teacherId;
    private OptionsPickerView<TeacherInfo> teacherPicker;
    private RFrameLayout lessonLayout;
    private AppCompatTextView lessonView;
    /**
     * One-based lesson type from the lesson picker, or null when cleared.
     */
    private Integer lessonType;
    private OptionsPickerView<String> lessonTypePicker;

    private SmartRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    /**
     * Background behind the header whose alpha follows the scroll position.
     */
    private View bgView;
    private View headerView;
    private RecyclerView recyclerView;

    /**
     * Holds the loaded rows; loadData either replaces or extends its data.
     */
    private EduLessonTimeConsumptionAdapter lessonAdapter;

    @Override
    public void initView() {
        // All views must be found before the init methods run, since the pickers, adapter and
        // scroll listener use these fields.
        yearLayout = findViewById(R.id.m_layout_year);
        yearView = findViewById(R.id.m_tv_year);
        monthLayout = findViewById(R.id.m_layout_month);
        monthView = findViewById(R.id.m_tv_month);
        quarterLayout = findViewById(R.id.m_layout_quarter);
        quarterView = findViewById(R.id.m_tv_quarter);
        teacherLayout = findViewById(R.id.m_layout_teacher);
        teacherView = findViewById(R.id.m_tv_teacher);
        lessonLayout = findViewById(R.id.m_layout_lesson);
        lessonView = findViewById(R.id.m_tv_lesson);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        scrollView = findViewById(R.id.m_scroll_view);
        bgView = findViewById(R.id.m_view_bg);
        headerView = findViewById(R.id.m_view_header);
        recyclerView = findViewById(R.id.m_recycler_view);
        // The pickers are built here, before any tap can reach onClick and show one.
        initRefresh();
        initAdapter();
        initYearPicker();
        initMonthPicker();
        initQuarterPicker();
        initTeacherPicker();
        initLessonTypePicker();
        // All five filter layouts share the onClick handler below.
        setOnClickListener(yearLayout, monthLayout, quarterLayout, teacherLayout, lessonLayout);
        // fade the background in while the header scrolls out of sight
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is never negative, so a header of zero height falls to the else branch
                // and the division is skipped.
                if (scrollY < headerView.getHeight()) {
                    // Alpha grows linearly with scroll: with a 200-pixel header, scrolling 50
                    // pixels gives 0.25, and from 200 pixels on it stays 1.
                    float alphaValue = scrollY * 1f / headerView.getHeight();
                    bgView.setAlpha(alphaValue);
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
        // The page opens filtered to the current year and month, with no quarter, teacher or
        // lesson type.
        year = DateUtils.formatNow("yyyy");
        yearView.setText(year + "年");
        // This month keeps its two-digit form from the date format, for example "03", unlike the
        // unpadded value the month picker stores.
        month = DateUtils.formatNow("MM");
        monthView.setText(month + "月");
        // The teacher request and the first data request run side by side; neither waits for the
        // other.
        loadTeachers();
        // Page must be 1 before the first load so the adapter receives a fresh list.
        page = 1;
        loadData();
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity to the stored layouts, so each tap opens exactly one
        // picker.
        if (view == yearLayout) {
            yearPicker.show();
        } else if (view == monthLayout) {
            monthPicker.show();
        } else if (view == quarterLayout) {
            quarterPicker.show();
        } else if (view == teacherLayout) {
            teacherPicker.show();
        } else if (view == lessonLayout) {
            lessonTypePicker.show();
        }
    }



}
