/*
 * Shows a student's course calendar: a month or week calendar whose days with classes are marked,
 * above a list of the selected day's classes. Selecting a day clears the list and requests that
 * day's classes. Changing the month, or picking one in the month dialog, requests that month's
 * class dates and marks them. A day response arriving after another day was selected is dropped,
 * and the empty-state layout and list header are set when each day request ends. Items let the
 * student apply for leave or confirm and phone the teacher.
 */
package app.ui.student.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.course.StuClassRecordActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuCourseAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.student.StuApplyHolidayDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.student.StuSelectMonthDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.aop.Permissions;
import app.base.BaseFragment;
import app.network.config.BaseResponse;
import school.api.request.StudentDayRequest;
import school.api.request.StudentLeaveRequest;
import school.api.request.StudentSRequest;
import app.data.dashboard.ClassDataResult;
import app.data.dashboard.ClassLevelInfo;
import app.data.dashboard.ClassSyllabusResponse;
import app.data.dashboard.DateParts;
import app.status.StatusView;
import lib.common.util.DateUtils;

import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;

import toolkit.util.PhoneUtils;
import support.util.text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class StuCourseFragment extends BaseFragment<StuHomeActivity> implements StatusView {

    private CalendarLayout calendarLayout;
    private CalendarView calendarView;
    private AppCompatTextView dateText;
    /**
     * Visible only while the selected day is not today; tapping it scrolls back to today.
     */
    private RTextView todayButton;
    /**
     * Its label and arrow follow the calendar's view mode through the view-change listener.
     */
    private RTextView stretchButton;
    private RecyclerView recyclerView;
    /**
     * Holds the selected day's classes. Item click handlers look items up by position in its
     * current data.
     */
    private StuCourseAdapter adapter;
    /**
     * Shown only while the adapter has at least one class.
     */
    private FrameLayout headerLayout;

    public static StuCourseFragment newInstance() {
        return new StuCourseFragment();
    }

    @Override
    public void initView() {

        this.dateText = findViewById(R.id.m_tv_date);
        this.todayButton = findViewById(R.id.m_tv_today);
        this.stretchButton = findViewById(R.id.m_tv_stretch);
        this.calendarLayout = findViewById(R.id.m_layout_calendar);
        this.calendarView = findViewById(R.id.m_calendar_view);
        this.recyclerView = findViewById(R.id.m_recycler_view);
        this.headerLayout = findViewById(R.id.m_layout_header);

        // The adapter must exist before initCalendar, because the select listener calls
        // adapter.clearData when the calendar moves to today.
        initAdapter();
        initCalendar();

        // 设置点击监听
        setOnClickListener(dateText, todayButton, stretchButton);
    }


    @SuppressLint("SetTextI18n")
    private void initCalendar() {
        // The month is zero-padded, so month 3 shows as 03月 after the year.
        dateText.setText(calendarView.getCurYear() + "年" + (calendarView.getCurMonth() < 10 ?
                "0" + calendarView.getCurMonth() : calendarView.getCurMonth()) + "月");
        calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                // When not in month view the calendar is collapsed to a week row, so the button
                // offers to expand with a down arrow; otherwise it offers to collapse with an up
                // arrow.
                if (!isMonthView) {
                    stretchButton.setText("展开");
                    stretchButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getDrawable(R.drawable.calendar_arrow_down), null);
                } else {
                    stretchButton.setText("收起");
                    stretchButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getDrawable(R.drawable.calendar_arrow_up), null);
                }
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                dateText.setText(year + "年" + (month < 10 ? "0" + month : month) + "月");
                // Each month change both updates the header and fetches that month's class dates
                // for the marks.
                loadSchemeDates(year, month);
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Today's button is only needed when the selection is away from the current day.
                if (calendar.isCurrentDay()) {
                    todayButton.setVisibility(View.GONE);
                } else {
                    todayButton.setVisibility(View.VISIBLE);
                    todayButton.setText("今日");
                }

                // Clearing first means a failed or empty request leaves no classes from the
                // previous day on screen.
                adapter.clearData();// 清空原有数据

                loadClassesByDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        });
        // This runs after all listeners are registered, so moving to today reaches them.
        calendarView.scrollToCurrent(true);
    }

    /**
     * 加载某一天的课程安排数据
     */
    private void loadClassesByDate(int year, int month, int day) {
        // 生成日期标识，格式 yyyy-MM-dd
        String date = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
        // The day is sent as a zero-padded date string, so month 3 day 5 gives a string ending in
        // -03-05.
        com.hjq.http.EasyHttp.post(this)
                .api(new StudentDayRequest().setClassDay(date))
                .request(new HttpCallback<ClassSyllabusResponse>(this) {
                    @Override
                    public void onSucceed(ClassSyllabusResponse result) {
                        com.haibin.calendarview.Calendar selected = calendarView.getSelectedCalendar();
                        // If the user selected another day before this reply arrived, the reply is
                        // dropped, so the list only ever shows the current selection's classes.
                        if (selected.getYear() != year || selected.getMonth() != month || selected.getDay() != day) {
                            return;
                        }
                        ArrayList<ClassLevelInfo> classLevelInfoList = result.getClassData();// 一天中多节课表列表
                        // A null class list leaves the cleared adapter empty. Otherwise the list
                        // and its date string are both handed to the adapter.
                        if (null != classLevelInfoList) {
                            adapter.setData(classLevelInfoList);
                            adapter.setSelectedDate(date);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd decides the layout from whatever the adapter holds now, including
                        // after a dropped or failed reply. Zero items shows the empty-course
                        // status and hides the header.
                        if (adapter.getItemCount() == 0) {
                            showStatusAction(R.drawable.empty_course, R.string.status_layout_no_data, null);
                            headerLayout.setVisibility(View.GONE);
                        } else {
                            hideStatus();
                            headerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 生成有课的日期集合
     * 获取某一个月的课程数
     */
    private void loadSchemeDates(int year, int month) {
        // 获取某月的课程安排
        com.hjq.http.EasyHttp.post(this)
                .api(new StudentSRequest().setMonth(year + "-" + month))
                .request(new HttpCallback<ClassDataResult>(this) {
                    // The month was sent unpadded as year-month, so month 3 becomes a string
                    // ending in -3, unlike the padded day request.
                    @Override
                    public void onSucceed(ClassDataResult result) {
                        ArrayList<String> classDataList = result.getClassData();
                        if (null != classDataList) {
                            // Marks are keyed by the calendar's toString, so a date returned twice
                            // yields one mark.
                            Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>(16);
                            for (String item : classDataList) {
                                DateParts parts = DateUtils.parseDate(item);
                                // Strings that DateUtils cannot parse are skipped rather than
                                // failing the whole month.
                                if (null == parts) {
                                    continue;
                                }
                                // These locals shadow the requested year and month, so each mark
                                // uses the date the server returned.
                                int year = Integer.parseInt(parts.getYear());
                                int month = Integer.parseInt(parts.getMonth());
                                int day = Integer.parseInt(parts.getDay());
                                com.haibin.calendarview.Calendar calendar = createDate(year, month, day);
                                map.put(calendar.toString(), calendar);
                            }
                            // The collected marks are passed to the calendar in one call. When the
                            // server's list is null, the existing marks are left as they are.
                            calendarView.setSchemeDate(map);
                        }
                    }
                });
    }

    /**
     * 创建日期小标签
     */
    private com.haibin.calendarview.Calendar createDate(int year, int month, int day) {
        // Only year, month and day are set; these are what both the map key and the calendar's
        // mark matching use here.
        com.haibin.calendarview.Calendar date = new com.haibin.calendarview.Calendar();
        date.setYear(year);
        date.setMonth(month);
        date.setDay(day);
        return date;
    }

    /**
     * 添加适配器
     */
    private void initAdapter() {
        adapter = new StuCourseAdapter(getAttachActivity());

        // The leave button opens a leave dialog prefilled with the class time, grade name and
        // teacher of the tapped item.
        adapter.setOnChildClickListener(R.id.m_tv_leave, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                ClassLevelInfo classLevelInfo = adapter.getItem(position);
                new StuApplyHolidayDialog.Builder(getAttachActivity())
                        .setTime(classLevelInfo.getSyllabusTime()) // 课程上课日期
                        .setCourseName(classLevelInfo.getGradeName())
                        .setTeacherName(classLevelInfo.getTeacherName())
                        .setListener(new StuApplyHolidayDialog.HolidayListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                // An empty reason only shows a toast; the dialog is not dismissed,
                                // so the student can type one and confirm again.
                                if (StringUtils.isEmpty(content)) {
                                    ToastUtils.show("请填写请假原因");
                                    return;
                                }
                                // The position captured at click time is used later to read the
                                // item's ssId when building the request.
                                submitLeaveRequest(dialog, position, content);
                            }
                        }).show();
            }
        });

        // Tapping the teacher area asks for confirmation before dialing; the dialog cannot be
        // dismissed by tapping outside.
        adapter.setOnChildClickListener(R.id.m_layout_teacher, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                new MessageDialog.Builder(getAttachActivity())
                        .setMessage("打电话联系老师？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The phone number is read from the adapter when the user
                                // confirms, not when the item was tapped.
                                callPhone(adapter.getItem(position).getTeacherPhone());
                            }
                        }).show();
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * 提交请假申请
     */
    private void submitLeaveRequest(BaseDialog dialog, int position, String content) {
        // Sends the tapped item's ssId with the leave reason.
        com.hjq.http.EasyHttp.post(this)
                .api(new StudentLeaveRequest()
                        .setSsId(adapter.getItem(position).getSsId())
                        .setLeaveContent(content))
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        ToastUtils.show("请假成功");
                        // The dialog is closed only on success, so after a failed request it stays
                        // open with the reason for another try.
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);

        // This runs whenever visibility changes, whether the fragment becomes visible or hidden,
        // and refetches both the month marks and the selected day's classes.
        com.haibin.calendarview.Calendar date = calendarView.getSelectedCalendar();
        loadSchemeDates(date.getYear(), date.getMonth());
        loadClassesByDate(date.getYear(), date.getMonth(), date.getDay());
    }

    /**
     * 刷新日历
     */
    public void refreshCalendar() {
        // Moves the calendar back to today, which reselects the current day.
        calendarView.scrollToCurrent(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.stu_course_fragment;
    }

    @Override
    public boolean isLazyLoad() {
        // Inverts whatever lazy-load setting the base fragment reports.
        return !super.isLazyLoad();
    }

    @Override
    public StatusLayout getStatusLayout() {
        // The status layout is looked up on every call rather than cached in a field.
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public void onRightClick(View view) {
        // Opens the student's class record screen.
        startActivity(StuClassRecordActivity.class);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_tv_date) {
            new StuSelectMonthDialog.Builder(getAttachActivity())
                    .setYear(calendarView.getSelectedCalendar().getYear())
                    .setMonth(calendarView.getSelectedCalendar().getMonth())
                    .setOnMonthSelectListener(new StuSelectMonthDialog.OnMonthSelectListener() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onSelected(BaseDialog dialog, int year, int month) {
                            // Unlike initCalendar and the month-change listener, the month is not
                            // padded here, so month 3 shows as 3月.
                            dateText.setText(year + "年" + month + "月");
                            // The calendar jumps to the first day of the chosen month.
                            calendarView.scrollToCalendar(year, month, 1);

                            // Marks for the chosen month are fetched here as well.
                            loadSchemeDates(year, month);
                        }
                    })
                    .show();

        } else if (id == R.id.m_tv_today) {
            calendarView.scrollToCurrent(true);
        } else if (id == R.id.m_tv_stretch) {
            // The button toggles the calendar between its expanded and shrunk states.
            if (calendarLayout.isExpand()) {
                calendarLayout.shrink();
            } else {
                calendarLayout.expand();
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////

    @Permissions("android.permission.CALL_PHONE")
    private void callPhone(String phone) {
        // The annotation declares that the CALL_PHONE permission is needed before this call.
        PhoneUtils.call(phone);
    }

    /** The body of callPhone that the AspectJ around-closure runs. */
    public static void showToast(StuCourseFragment target, String phone, org.aspectj.lang.JoinPoint joinPoint) {
        PhoneUtils.call(phone);
    }
}
