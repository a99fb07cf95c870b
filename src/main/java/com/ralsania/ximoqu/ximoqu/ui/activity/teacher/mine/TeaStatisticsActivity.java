/*
 * Shows a teacher's statistics as a paged, filterable list of people, with a quick date range or a
 * custom start and end date, and a category tab. Each filter change updates the shared fields
 * (type, timeType, startDate, endDate, startTime, endTime), clears or sets the matching selected
 * states and then calls initData. initData resets the page to 1 and asks loadStatistics to post a
 * MyStatisticalRequest; its callback fills the adapter and switches the header and the empty or
 * content state. Load-more raises currentPage and fetches the next page with the same filters.
 * Tapping a row's phone area asks for confirmation, dials the number and posts a notice for that
 * student.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import app.status.StatusView;
import app.aop.Permissions;
import app.school.client.core.base.BaseActivity;
import app.network.config.BaseResponse;
import school.api.request.IphoneNoticeRequest;
import school.api.request.MyStatisticalRequest;
import app.data.dashboard.DataInfoResult;
import app.data.dashboard.UserInfo;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaStatisticsAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.utils.DateRangeUtils;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import toolkit.util.PhoneUtils;
import common.lib.util.ResourceUtils;
import lib.common.display.DisplayUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

public final class TeaStatisticsActivity extends BaseActivity implements StatusView {

    /**
     * The four quick-range buttons (last month, this month, this week, today) act as a radio
     * group: each onClick branch selects one and clears the other three.
     */
    private RTextView lastMonthView;
    private RTextView currentMonthView;
    private RTextView currentWeekView;
    private RTextView todayView;
    /**
     * The three category tabs, matching type values 3 (kouBeiView), 1 (experienceView) and 2
     * (orderView) in initView and switchOrderType.
     */
    private RTextView kouBeiView;
    private RTextView experienceView;
    private RTextView orderView;
    private AppCompatTextView startDateView;
    private AppCompatTextView endDateView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TeaStatisticsAdapter adapter;

    /**
     * Category sent as the request's type, tracked by switchOrderType so the previous tab can be
     * shrunk; the default 1 is replaced by the "type" intent extra in initView.
     */
    private int type = 1;
    // 0 custom range, 1 today, 2 current week, 3 current month, 4 last month
    private int timeType = 3;
    /**
     * startDate and endDate are "yyyy-MM-dd" strings sent to the server, and the end picker parses
     * startDate by fixed character positions, so the format must stay exactly that.
     */
    private String startDate;
    private String endDate;
    /**
     * Millisecond bounds used only to check picker choices against each other; -1 skips the check,
     * though initView sets both before any picker can open.
     */
    private long startTime = -1L;
    private long endTime = -1L;

    /**
     * Page number sent with each request; initData resets it to 1, load-more raises it, and a
     * failed later page lowers it again.
     */
    private int currentPage = 1;
    private LinearLayout linearLayout;
    /**
     * The start picker dialog is built once in initStartPicker, while only the end picker's
     * builder is kept and its dialog is rebuilt on each tap.
     */
    private com.bigkoo.pickerview.builder.TimePickerBuilder startPickerBuilder;
    private com.bigkoo.pickerview.view.TimePickerView startPickerDialog;

    private com.bigkoo.pickerview.builder.TimePickerBuilder endPickerBuilder;
    private com.bigkoo.pickerview.view.TimePickerView endPickerDialog;

    @Override
    public int getLayoutId() {
        return R.layout.tea_statistics_activity;
    }

    @Override
    public void initView() {
        // View lookups must come first, since every later step in this method uses these fields.
        lastMonthView = findViewById(R.id.m_tv_last_month);
        currentMonthView = findViewById(R.id.m_tv_current_month);
        currentWeekView = findViewById(R.id.m_tv_current_week);
        todayView = findViewById(R.id.m_tv_today);
        kouBeiView = findViewById(R.id.m_tv_kou_bei);
        experienceView = findViewById(R.id.m_tv_experience);
        orderView = findViewById(R.id.m_tv_order);
        startDateView = findViewById(R.id.m_tv_start_date);
        endDateView = findViewById(R.id.m_tv_end_date);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        linearLayout = findViewById(R.id.m_layout_header);
        recyclerView = findViewById(R.id.m_recycler_view);

        // Starts on the current month, matching timeType's default of 3 and the selected
        // currentMonthView below.
        setDateRangeText(startDateView, DateUtils.format(DateRangeUtils.getMonthStart(), "yyyy年MM月dd日"));
        setDateRangeText(endDateView, DateUtils.format(DateRangeUtils.getMonthEnd(), "yyyy年MM月dd日"));
        startDate = DateUtils.format(DateRangeUtils.getMonthStart(), "yyyy-MM-dd");
        startTime = DateRangeUtils.getMonthStart().getTime();
        endDate = DateUtils.format(DateRangeUtils.getMonthEnd(), "yyyy-MM-dd");
        endTime = DateRangeUtils.getMonthEnd().getTime();

        setOnClickListener(lastMonthView, currentMonthView, currentWeekView,
                todayView, kouBeiView, experienceView,
                orderView, startDateView, endDateView);

        // initRefresh and initAdapter need refreshLayout and recyclerView from the lookups above;
        // the adapter must exist before initData's first response arrives.
        initRefresh();
        initAdapter();
        currentMonthView.setSelected(true);

        // Selects and scales the tab for the launch category; any value other than 1, 2 or 3
        // leaves all three tabs unselected and unanimated.
        type = getInt("type");
        if (type == 1) {
            experienceView.setSelected(true);
            orderView.setSelected(false);
            kouBeiView.setSelected(false);
            animateSelect(experienceView);
            animateDeselect(orderView);
            animateDeselect(kouBeiView);
        } else if (type == 2) {
            experienceView.setSelected(false);
            orderView.setSelected(true);
            kouBeiView.setSelected(false);
            animateDeselect(experienceView);
            animateSelect(orderView);
            animateDeselect(kouBeiView);
        } else if (type == 3) {
            experienceView.setSelected(false);
            orderView.setSelected(false);
            kouBeiView.setSelected(true);
            animateDeselect(experienceView);
            animateDeselect(orderView);
            animateSelect(kouBeiView);
        }
        // The list header stays hidden until loadStatistics' onEnd finds at least one item.
        linearLayout.setVisibility(View.GONE);

        initStartPicker();
        initEndPicker();
    }

    @Override
    public void initData() {
        // Every filter change goes through here, so a new filter always replaces the list from
        // page 1 instead of appending to it.
        currentPage = 1;
        loadStatistics();
    }

    /**
     * Only configures the builder; onClick builds the dialog each time so the selectable range can
     * start at the current startDate.
     */
    private void initEndPicker() {
        endPickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long time = date.getTime();
                // Rejects an end earlier than the start and keeps the old range, so no request is
                // sent.
                if (startTime != -1 && time < startTime) {
                    toast("结束时间应大于等于开始时间");
                    return;
                }
                endTime = time;
                endDate = DateUtils.format(date, "yyyy-MM-dd");
                setDateRangeText(endDateView, DateUtils.format(date, "yyyy年MM月dd日"));
                // A picked date makes the range custom (timeType 0) and clears all four
                // quick-range buttons; once already custom, this step is skipped.
                if (timeType != 0) {
                    timeType = 0;
                    lastMonthView.setSelected(false);
                    currentMonthView.setSelected(false);
                    currentWeekView.setSelected(false);
                    todayView.setSelected(false);
                }
                initData();
            }
        }).setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View view) {
                // The confirm action calls returnData, which hands the chosen date to onTimeSelect
                // above before the dialog closes.
                PickerUtils.bindPickerLayout(view, "选择截止日期",
                        pickerView -> endPickerDialog.dismiss(),
                        pickerView -> {
                            endPickerDialog.returnData();
                            endPickerDialog.dismiss();
                        });
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true);
    }

    private void initStartPicker() {
        // Taken once here, this instant becomes the latest date the start picker offers, and
        // setRangDate(null, calendar) leaves the earliest bound to the library default.
        Calendar calendar = Calendar.getInstance();
        startPickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long time = date.getTime();
                // Rejects a start after the current end; the end is left alone and no request is
                // sent.
                if (endTime != -1 && time > endTime) {
                    toast("开始时间应小于或等于结束时间");
                    return;
                }
                startTime = time;
                startDate = DateUtils.format(date, "yyyy-MM-dd");
                setDateRangeText(startDateView, DateUtils.format(date, "yyyy年MM月dd日"));
                if (timeType != 0) {
                    timeType = 0;
                    lastMonthView.setSelected(false);
                    currentMonthView.setSelected(false);
                    currentWeekView.setSelected(false);
                    todayView.setSelected(false);
                }
                initData();
            }
        }).setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View view) {
                PickerUtils.bindPickerLayout(view, "选择开始日期",
                        pickerView -> startPickerDialog.dismiss(),
                        pickerView -> {
                            startPickerDialog.returnData();
                            startPickerDialog.dismiss();
                        });
            }
        }).setRangDate(null, calendar)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true);

        // Built once and reused, so the start picker's range stays as set when the activity was
        // created.
        startPickerDialog = startPickerBuilder.build();
        PickerUtils.applyPickerStyle(startPickerDialog);
    }

    // Shrinks the 年, 月 and 日 characters of a "yyyy年MM月dd日" date
    private void setDateRangeText(TextView textView, String dateString) {
        SpannableString spannableString = new SpannableString(dateString);
        // In the "yyyy年MM月dd日" pattern, offsets 4, 7 and 10 hold the three unit characters after
        // the four-digit year and two-digit month and day; each span covers exactly one character
        // at 10sp.
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)),
                4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)),
                7, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10f)),
                10, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_tv_last_month) {
            // Each quick-range branch follows the same order: select its button, show the range,
            // store both string and millisecond bounds, set timeType, then reload.
            lastMonthView.setSelected(true);
            currentMonthView.setSelected(false);
            currentWeekView.setSelected(false);
            todayView.setSelected(false);
            setDateRangeText(startDateView, DateUtils.format(
                    DateRangeUtils.getLastMonthStart(), "yyyy年MM月dd日"));
            setDateRangeText(endDateView, DateUtils.format(
                    DateRangeUtils.getLastMonthEnd(), "yyyy年MM月dd日"));
            startDate = DateUtils.format(DateRangeUtils.getLastMonthStart(), "yyyy-MM-dd");
            startTime = DateRangeUtils.getLastMonthStart().getTime();
            endDate = DateUtils.format(DateRangeUtils.getLastMonthEnd(), "yyyy-MM-dd");
            endTime = DateRangeUtils.getLastMonthEnd().getTime();
            timeType = 4;
            initData();
        } else if (viewId == R.id.m_tv_current_month) {
            lastMonthView.setSelected(false);
            currentMonthView.setSelected(true);
            currentWeekView.setSelected(false);
            todayView.setSelected(false);
            setDateRangeText(startDateView, DateUtils.format(
                    DateRangeUtils.getMonthStart(), "yyyy年MM月dd日"));
            setDateRangeText(endDateView, DateUtils.format(
                    DateRangeUtils.getMonthEnd(), "yyyy年MM月dd日"));
            startDate = DateUtils.format(DateRangeUtils.getMonthStart(), "yyyy-MM-dd");
            startTime = DateRangeUtils.getMonthStart().getTime();
            endDate = DateUtils.format(DateRangeUtils.getMonthEnd(), "yyyy-MM-dd");
            endTime = DateRangeUtils.getMonthEnd().getTime();
            timeType = 3;
            initData();
        } else if (viewId == R.id.m_tv_current_week) {
            lastMonthView.setSelected(false);
            currentMonthView.setSelected(false);
            currentWeekView.setSelected(true);
            todayView.setSelected(false);
            setDateRangeText(startDateView, DateUtils.format(
                    DateRangeUtils.getWeekStart(), "yyyy年MM月dd日"));
            setDateRangeText(endDateView, DateUtils.format(
                    DateRangeUtils.getWeekEnd(), "yyyy年MM月dd日"));
            startDate = DateUtils.format(DateRangeUtils.getWeekStart(), "yyyy-MM-dd");
            startTime = DateRangeUtils.getWeekStart().getTime();
            endDate = DateUtils.format(DateRangeUtils.getWeekEnd(), "yyyy-MM-dd");
            endTime = DateRangeUtils.getWeekEnd().getTime();
            timeType = 2;
            initData();
        } else if (viewId == R.id.m_tv_today) {
            lastMonthView.setSelected(false);
            currentMonthView.setSelected(false);
            currentWeekView.setSelected(false);
            todayView.setSelected(true);
            // For today both bounds are the same date string; the millisecond bounds are the
            // current instant, read twice.
            setDateRangeText(startDateView, DateUtils.formatNow("yyyy年MM月dd日"));
            setDateRangeText(endDateView, DateUtils.formatNow("yyyy年MM月dd日"));
            startDate = DateUtils.formatNow("yyyy-MM-dd");
            startTime = Calendar.getInstance().getTimeInMillis();
            endDate = DateUtils.formatNow("yyyy-MM-dd");
            endTime = Calendar.getInstance().getTimeInMillis();
            timeType = 1;
            initData();
        } else if (viewId == R.id.m_tv_experience) {
            // Tapping the tab that is already selected does nothing, so it is neither animated
            // again nor reloaded.
            if (experienceView.isSelected()) return;
            experienceView.setSelected(true);
            orderView.setSelected(false);
            kouBeiView.setSelected(false);
            // switchOrderType must run before initData so the request carries the new type.
            switchOrderType(1);
            initData();
        } else if (viewId == R.id.m_tv_order) {
            if (orderView.isSelected()) return;
            experienceView.setSelected(false);
            orderView.setSelected(true);
            kouBeiView.setSelected(false);
            switchOrderType(2);
            initData();
        } else if (viewId == R.id.m_tv_kou_bei) {
            if (kouBeiView.isSelected()) return;
            experienceView.setSelected(false);
            orderView.setSelected(false);
            kouBeiView.setSelected(true);
            switchOrderType(3);
            initData();
        } else if (viewId == R.id.m_tv_start_date) {
            // Reuses the dialog built in initStartPicker.
            startPickerDialog.show();
        } else if (viewId == R.id.m_tv_end_date) {
            // Reads year, month and day from startDate's fixed "yyyy-MM-dd" offsets 0 to 4, 5 to 7
            // and 8 to 10, and subtracts one from the month because Calendar months count from 0.
            String year = startDate.substring(0, 4);
            String month = startDate.substring(5, 7);
            String day = startDate.substring(8, 10);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1,
                    Integer.parseInt(day));
            Calendar currentCalendar = Calendar.getInstance();

            // Opens on the start date and limits the choice to dates between the start and now, so
            // a later end needs no check beyond onTimeSelect's.
            endPickerDialog = endPickerBuilder.setDate(startCalendar).setRangDate(startCalendar, currentCalendar).build();
            PickerUtils.applyPickerStyle(endPickerDialog);
            endPickerDialog.show();
        }
    }

    /**
     * Scales the view from 90% to full size around its centre over 200 ms; setFillAfter keeps the
     * final scale after the animation ends.
     */
    private void animateSelect(final View view) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200L);
        set.addAnimation(scaleAnimation);
        set.setFillAfter(true);
        // Clearing first cancels a scale still running, so the new one starts from its own start
        // values.
        view.clearAnimation();
        view.startAnimation(set);
    }

    /**
     * The mirror of animateSelect: shrinks to 90% and, with setFillAfter, keeps an unselected tab
     * at that smaller size.
     */
    private void animateDeselect(final View view) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200L);
        set.addAnimation(scaleAnimation);
        set.setFillAfter(true);
        view.clearAnimation();
        view.startAnimation(set);
    }

    /**
     * Grows the new tab and shrinks the previous one only when they differ; updating type last is
     * what lets the old value pick the tab to shrink.
     */
    private void switchOrderType(int newType) {
        if (newType == 1) {
            animateSelect(experienceView);
        } else if (newType == 2) {
            animateSelect(orderView);
        } else if (newType == 3) {
            animateSelect(kouBeiView);
        }
        if (type != newType) {
            if (type == 1) {
                animateDeselect(experienceView);
            } else if (type == 2) {
                animateDeselect(orderView);
            } else if (type == 3) {
                animateDeselect(kouBeiView);
            }
        }
        type = newType;
    }

    private void loadStatistics() {
        // Captures the page this request is for, so the callbacks can tell whether a newer request
        // has changed currentPage since.
        final int page = currentPage;
        com.hjq.http.EasyHttp.post(this)
                .api(new MyStatisticalRequest()
                        .setStartTime(startDate)
                        .setEndTime(endDate)
                        .setTimeType(timeType)
                        .setType(type)
                        .setPage(currentPage))
                .request(new com.hjq.http.listener.HttpCallback<DataInfoResult>(this) {
                    @Override
                    public void onSucceed(DataInfoResult result) {
                        // Drops a response whose page no longer matches, such as a page 2 reply
                        // arriving after a filter change reset currentPage to 1.
                        if (page != currentPage) {
                            return;
                        }
                        ArrayList<UserInfo> data = result.getDataInfo();
                        // Page 1 replaces the list, a later page appends; a null result on a later
                        // page leaves the list unchanged.
                        if (currentPage == 1) {
                            adapter.setData(data);
                        } else if (data != null) {
                            adapter.addData(data);
                            // Refreshes the item just before the appended block, which was the
                            // last item before this page was added.
                            adapter.notifyItemChanged(adapter.getItemCount() - data.size() - 1);
                        }
                        // Load-more stays on only while a page returns rows; a null or empty page
                        // turns it off until the next response that has rows.
                        refreshLayout.setEnableLoadMore(!(data == null || data.isEmpty()));
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Undoes the increment made by load-more, so the next pull asks for the
                        // same page again; page 1 and outdated requests are left as they are.
                        if (page > 1 && page == currentPage) {
                            currentPage--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Both finish calls run on success and on failure, stopping whichever
                        // indicator started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // An empty adapter hides the header and shows the empty state; otherwise
                        // the header and content are shown.
                        if (adapter.getItemCount() == 0) {
                            linearLayout.setVisibility(View.GONE);
                            showEmpty();
                        } else {
                            linearLayout.setVisibility(View.VISIBLE);
                            showComplete();
                        }
                    }
                });
    }

    private void initAdapter() {
        adapter = new TeaStatisticsAdapter(this);

        // Only taps on a row's phone area are handled, through a dialog that cannot be cancelled
        // by tapping outside and that dials only on confirm.
        adapter.setOnChildClickListener(R.id.m_layout_phone, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                UserInfo userInfo = adapter.getItem(position);
                new MessageDialog.Builder(getContext())
                        .setMessage("要电话联系" + userInfo.getName() + "？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                callPhone(userInfo.getMobile(), userInfo.getStudentId());
                            }
                        })
                        .show();
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // The header is cast to CustomRefreshHeader; when none is set, the custom drawable is
        // skipped.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Raises the page before loading; onFail lowers it again if that page fails.
                currentPage++;
                loadStatistics();
            }
        });
    }

    /**
     * Entry point; type becomes the starting category that initView reads back through
     * getInt("type").
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, TeaStatisticsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    // The permission request is woven around this method by PermissionsAspect
    @Permissions("android.permission.CALL_PHONE")
    private void callPhone(String phone, int studentId) {
        // Dials first, then posts an IphoneNoticeRequest with the student's id; the response body
        // is not used.
        PhoneUtils.call(phone);
        com.hjq.http.EasyHttp.post(this)
                .api(new IphoneNoticeRequest().setStudentId(studentId))
                .request(new Callback(this));
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void dialPhone(TeaStatisticsActivity target, String phone, int studentId, org.aspectj.lang.JoinPoint joinPoint) {
        // Forwards straight to callPhone with the same phone number and student id.
        target.callPhone(phone, studentId);
    }

    /**
     * Static nested callback that holds the activity only through the HttpCallback constructor;
     * its success handler does nothing.
     */
    private static class Callback extends com.hjq.http.listener.HttpCallback<BaseResponse> {

        private Callback(TeaStatisticsActivity activity) {
            super(activity);
        }

        @Override
        public void onSucceed(BaseResponse data) {
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Looks the status layout up in the activity's own layout each time it is asked for.
        return findViewById(R.id.m_status_layout);
    }

}
