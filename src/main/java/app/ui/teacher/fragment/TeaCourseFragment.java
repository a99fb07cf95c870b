/*
 * Shows a teacher's course schedule as a month calendar above a list of the selected day's
 * courses, with options to add, delete and bulk-cancel lessons. Selecting a day, or any visibility
 * change, starts parallel requests for that day's courses, the class times and grades used by the
 * add dialog, and the days in the month to mark on the calendar. Each add, cancel or delete goes
 * through one or more confirmation dialogs, then refreshes only the data it changed. Two counters
 * drop replies from earlier requests, so a fast run of day selections never shows an older day's
 * data.
 */
package app.ui.teacher.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.course.TeaCourseDetailsActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaCourseAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaAddCourseDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaBulkOperationDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaSelectMonthDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.base.BaseFragment;
import lib.common.util.DateUtils;
import app.network.config.BaseResponse;
import school.api.request.AddSyllabusRequest;
import school.api.request.DeleteSyllabusRequest;
import school.api.request.ReduceClassTimeRequest;
import school.api.request.SchoolTimeRequest2;
import school.api.request.SyllabusRequest;
import school.api.request.SyllabusTagRequest;
import app.data.dashboard.ClassDataResult;
import app.data.dashboard.ClassSyllabusResponse;
import app.data.dashboard.DateParts;
import app.data.dashboard.MessageListResult;
import app.data.dashboard.SyllabusItem2;
import app.data.dashboard.TimeGradeResult;
import app.data.dashboard.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class TeaCourseFragment extends BaseFragment<TeaHomeActivity> implements StatusView {
    public static TeaCourseFragment newInstance() {
        return new TeaCourseFragment();
    }

    /**
     * Header showing the visible month as a year and a zero-padded month; it is also the button
     * that opens the month picker.
     */
    private AppCompatTextView dateText;
    /**
     * Jump-to-today button, hidden whenever the selected day is the current day.
     */
    private RTextView todayText;
    /**
     * Toggle label whose text and arrow follow the calendar's month or week mode in initCalendar.
     */
    private RTextView stretchText;
    private CalendarLayout calendarLayout;

    private CalendarView calendarView;
    private RecyclerView recyclerView;

    /**
     * Time slots and grades for the selected day, set by requestClassTimes and passed to the
     * add-course dialog; both stay null until the first reply arrives.
     */
    private ArrayList<SyllabusItem2>  classTimes;
    private ArrayList<SyllabusItem2>  grades;
    private TeaCourseAdapter adapter;

    /**
     * Incremented on every requestDayCourses call; a reply is applied only if its captured value
     * still matches, so only the latest request updates the list.
     */
    private int dayCoursesToken;
    /**
     * Same latest-request-wins counter as dayCoursesToken, for requestClassTimes.
     */
    private int classTimesToken;

    @Override
    public void initView() {
        dateText = findViewById(R.id.m_tv_date);
        todayText = findViewById(R.id.m_tv_today);
        stretchText = findViewById(R.id.m_tv_stretch);
        calendarLayout = findViewById(R.id.m_layout_calendar);
        calendarView = findViewById(R.id.m_calendar_view);
        recyclerView = findViewById(R.id.m_recycler_view);
        RTextView addText = findViewById(R.id.m_tv_add_course);
        // The adapter must exist before initCalendar, because the jump to today at the end of
        // initCalendar can reach the select listener, which clears and refills the adapter.
        initAdapter();
        initCalendar();
        setOnClickListener(dateText, todayText, stretchText, addText);
    }

    /**
     * Both dialogs are passed in so that they stay open if the request fails and close together on
     * success. The date is read from the selection when the request is sent, not when the reply
     * arrives.
     */
    private void requestAddCourse(BaseDialog courseDialog, BaseDialog confirmDialog, int syllabusId, int gradeId) {
        Calendar calendarDay = calendarView.getSelectedCalendar();
        int year = calendarDay.getYear();
        int month = calendarDay.getMonth();
        int day = calendarDay.getDay();
        // Zero-pads month and day, so month 7 and day 5 become "07" and "05" in the date string.
        EasyHttp.post(this).api(new AddSyllabusRequest().setSyllabusId(syllabusId)
                .setDate(year + "-" + (month < 10 ? "0" + month : month) + "-" +
                        (day < 10 ? "0" + day : day)).setGradeId(gradeId)).request(new HttpCallback<MessageListResult>(this) {

            @Override
            public void onSucceed(MessageListResult result) {
                toast("操作成功");
                confirmDialog.dismiss();
                courseDialog.dismiss();
                // Refreshes the month marks as well as the day list, since the added course may be
                // the first one on that day.
                requestSchemeDates(calendarDay.getYear(), calendarDay.getMonth());
                requestDayCourses(year, month, day);
            }
        });
    }

    /**
     * Bulk-cancels one course, then reloads the selected day's list; the month marks are left
     * alone because the course itself remains.
     */
    private void requestCancelCourse(BaseDialog baseDialog, int syllabusId) {
        EasyHttp.post(this).api(new ReduceClassTimeRequest().setSyllabusId(syllabusId)).request(new HttpCallback<BaseResponse>(this) {

            @Override
            public void onSucceed(BaseResponse result) {
                ToastUtils.show("消课成功");
                baseDialog.dismiss();
                Calendar selectedDate = calendarView.getSelectedCalendar();
                requestDayCourses(selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDay());
            }
        });
    }

    private void requestDeleteCourse(int position) {
        // The id is read before the request, because the list can change while the request is
        // running.
        int syllabusId = adapter.getItem(position).getSyllabusId();
        EasyHttp.post(this).api(new DeleteSyllabusRequest()
                .setSyllabusId(syllabusId)).request(new HttpCallback<BaseResponse>(this) {

            @Override
            public void onSucceed(BaseResponse result) {
                // Looks the course up again by id instead of reusing position: a new day selection
                // can clear or replace the list in the meantime, and if the id is gone nothing is
                // removed.
                if (adapter.getData() != null) {
                    int index = -1;
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.getItem(i).getSyllabusId() == syllabusId) {
                            index = i;
                            break;
                        }
                    }
                    if (index < 0) return;
                    adapter.removeItem(index);
                    // Rebinds the rows from the removed index onward, so positions that later
                    // click handlers pass back match the shifted data.
                    adapter.notifyItemRangeChanged(index, adapter.getItemCount());
                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                if (adapter.getItemCount() == 0) {
                    showEmpty(R.drawable.empty_course, R.string.status_layout_no_data, null);
                } else {
                    showContent();
                }
            }
        });
    }

    /**
     * Fetches the time slots and grades the add-course dialog offers for the given day; a reply is
     * ignored if a newer call has been made since.
     */
    private void requestClassTimes(int year, int month, int day) {
        final int token = ++classTimesToken;
        EasyHttp.post(this).api(new SchoolTimeRequest2().setDate(year + "-"
                + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day)))
                .request(new HttpCallback<TimeGradeResult>(this) {

            @Override
            public void onSucceed(TimeGradeResult result) {
                if (token != classTimesToken) return;
                // Both lists are replaced together from one reply, so the time slots and grades
                // always come from the same day.
                classTimes = result.getClassTime();
                grades = result.getGrade();
            }
        });
    }

    /**
     * Loads the courses for one day into the adapter. The token is checked in both callbacks, so a
     * stale reply neither overwrites the list nor switches the status view.
     */
    private void requestDayCourses(int year, int month, int day) {
        final int token = ++dayCoursesToken;
        EasyHttp.post(this).api(new SyllabusRequest().setClassDay(year + "-" + (month < 10 ? "0"
                + month : month) + "-" + (day < 10 ? "0" + day : day)))
                .request(new HttpCallback<ClassSyllabusResponse>(this) {

                    @Override
                    public void onSucceed(ClassSyllabusResponse result) {
                        if (token != dayCoursesToken) return;
                        adapter.setData(result.getSyllabusInfo());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Without this check, a slow earlier request could show the empty state
                        // over the newer day's courses.
                        if (token != dayCoursesToken) return;
                        if (adapter.getItemCount() == 0) {
                            showEmpty(R.drawable.empty_course, R.string.status_layout_no_data, null);
                        } else {
                            showContent();
                        }
                    }
                });
    }

    /**
     * Marks the days of a month that have courses. The month is not zero-padded here, so year Y
     * with month 3 is sent as "Y-3".
     */
    private void requestSchemeDates(int year, int month) {
        EasyHttp.post(this).api(new SyllabusTagRequest().setMonth(year + "-" + month))
                .request(new HttpCallback<ClassDataResult>(this) {

                    @Override
                    public void onSucceed(ClassDataResult result) {
                        ArrayList<String> dates = result.getClassData();
                        // A null list leaves the current marks as they are; an empty list clears
                        // them.
                        if (dates == null) return;
                        Map<String, Calendar> schemes = new HashMap<>(16);
                        for (String date : dates) {
                            DateParts parts = DateUtils.parseDate(date);
                            // Dates that DateUtils cannot parse are skipped, and the others are
                            // still marked.
                            if (parts == null) continue;
                            int y = Integer.parseInt(parts.getYear());
                            int m = Integer.parseInt(parts.getMonth());
                            int d = Integer.parseInt(parts.getDay());
                            Calendar day = newCalendarDate(y, m, d);
                            // Keyed by the day's toString(), so repeated dates in the reply
                            // collapse into one mark.
                            schemes.put(day.toString(), day);
                        }
                        // Replaces the whole mark set for the calendar with this month's days.
                        calendarView.setSchemeDate(schemes);
                    }
                });
    }

    /**
     * Builds a calendar day that holds only year, month and day, which is enough to key a scheme
     * mark.
     */
    private Calendar newCalendarDate(int year, int month, int day) {
        Calendar calendarDay = new Calendar();
        calendarDay.setYear(year);
        calendarDay.setMonth(month);
        calendarDay.setDay(day);
        return calendarDay;
    }

    @SuppressLint("SetTextI18n")
    private void initCalendar() {
        // Sets the header from the current date before any month-change callback has run.
        dateText.setText(calendarView.getCurYear() + "年" + (calendarView.getCurMonth() < 10 ? "0" +
                calendarView.getCurMonth() : calendarView.getCurMonth()) + "月");
        calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {

            @Override
            public void onViewChange(boolean isMonthView) {
                // In week view the toggle offers to expand, and in month view to collapse, with a
                // matching arrow.
                if (!isMonthView) {
                    stretchText.setText("展开");
                    stretchText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getDrawable(R.drawable.calendar_arrow_down), null);
                } else {
                    stretchText.setText("收起");
                    stretchText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getDrawable(R.drawable.calendar_arrow_up), null);
                }
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {

            @Override
            public void onMonthChange(int year, int month) {
                // Keeps the header and the marks in step when the user swipes to another month.
                dateText.setText(year + "年" + (month < 10 ? "0" + month : month) + "月");
                requestSchemeDates(year, month);
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {}

            @Override
            public void onCalendarSelect(Calendar day, boolean isClick) {
                if (day.isCurrentDay()) {
                    todayText.setVisibility(View.GONE);
                } else {
                    todayText.setVisibility(View.VISIBLE);
                    todayText.setText("今日");
                }
                // Clears the list at once so that the previous day's courses are not shown while
                // the new day loads.
                adapter.clearData();
                requestDayCourses(day.getYear(), day.getMonth(), day.getDay());
                requestClassTimes(day.getYear(), day.getMonth(), day.getDay());
            }
        });
        // Runs after the listeners are set, so jumping to today goes through the handlers above.
        calendarView.scrollToCurrent(true);
    }

    private void initAdapter() {
        adapter = new TeaCourseAdapter(getAttachActivity());
        // Both the m_layout_no_data and m_tv_details child views open the details screen for the
        // tapped course.
        adapter.setOnChildClickListener(R.id.m_layout_no_data, new BaseAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                TeaCourseDetailsActivity.start(getAttachActivity(), adapter.getItem(position));
            }
        });
        adapter.setOnChildClickListener(R.id.m_tv_details, new BaseAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                TeaCourseDetailsActivity.start(getAttachActivity(), adapter.getItem(position));
            }
        });
        adapter.setOnChildClickListener(R.id.m_tv_cancel_class, new BaseAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                // Sorts the course's students into four lists by classState 0 to 3 and passes them
                // to the bulk dialog; a student with any other state goes into no list.
                SyllabusItem2 item = adapter.getItem(position);
                ArrayList<UserInfo> list0 = new ArrayList<>();
                ArrayList<UserInfo> list1 = new ArrayList<>();
                ArrayList<UserInfo> list2 = new ArrayList<>();
                ArrayList<UserInfo> list3 = new ArrayList<>();
                for (UserInfo userInfo : item.getStudentInfo()) {
                    int classState = userInfo.getClassState();
                    if (classState == 0) {
                        list0.add(userInfo);
                    } else if (classState == 1) {
                        list1.add(userInfo);
                    } else if (classState == 2) {
                        list2.add(userInfo);
                    } else if (classState == 3) {
                        list3.add(userInfo);
                    }
                }
                new TeaBulkOperationDialog.Builder(getContext())
                        .setTitleText("一键消课").setConfirmText("一键消课")
                        .setNoSignInList(list0).setSignInList(list1)
                        .setLevelList(list2).setAbsenteeismList(list3)
                        .setOnActionListener(new TeaBulkOperationDialog.BulkOperationListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The syllabus id is captured when the dialog opens, so confirming
                                // cancels that course even if the list has changed since.
                                requestCancelCourse(dialog, item.getSyllabusId());
                            }
                        }).show();
            }
        });
        adapter.setClickListener(new TeaCourseAdapter.CourseClickListener() {

            @Override
            public void onCourseClick(int position) {
                // A course click opens a delete confirmation whose message is the selected date,
                // weekday, time slot and grade name.
                SyllabusItem2 item = adapter.getItem(position);
                Calendar day = calendarView.getSelectedCalendar();
                String startTime = day.getYear() + "年" + (day.getMonth() < 10 ? "0" + day.getMonth()
                        : day.getMonth()) + "月" + (day.getDay() < 10 ? "0" + day.getDay() : day.getDay())
                        + "日 \n" + DateUtils.getWeekText(day.getWeek()) + " " + item.getSyllabusTime()
                        + " " + item.getGradeName();
                new MessageDialog.Builder(getContext())
                        .setTitle("确认删除课程")
                        .setMessage(startTime)
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnConfirmListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Passes the position from the click; requestDeleteCourse reads
                                // the id there at once and later finds the row again by id.
                                requestDeleteCourse(position);
                            }
                        }).show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        Calendar selectedCalendar = calendarView.getSelectedCalendar();
        requestSchemeDates(selectedCalendar.getYear(), selectedCalendar.getMonth());
        requestDayCourses(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay());
        requestClassTimes(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay());
    }

    /**
     * Scrolls to the current day; the select listener then hides the today button and reloads that
     * day.
     */
    public void reloadToday() {
        calendarView.scrollToCurrent(true);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_course_fragment;
    }

    @Override
    public boolean hasTitleBar() {
        // Returns the inverse of the base class's answer.
        return !super.hasTitleBar();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_tv_date) {
            // The month picker starts at the selected day's year and month.
            new TeaSelectMonthDialog.Builder(getAttachActivity())
                    .setYear(calendarView.getSelectedCalendar().getYear())
                    .setMonth(calendarView.getSelectedCalendar().getMonth())
                    .setOnMonthSelectListener(new TeaSelectMonthDialog.MonthSelectListener() {

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onConfirm(BaseDialog dialog, int year, int month) {
                            // Unlike the other header updates, the month is not zero-padded here.
                            dateText.setText(year + "年" + month + "月");
                            // Moves to the first day of the chosen month and requests its marks
                            // directly.
                            calendarView.scrollToCalendar(year, month, 1);
                            requestSchemeDates(year, month);
                        }
                    }).show();
        } else if (v.getId() == R.id.m_tv_add_course) {
            // Offers the class times and grades from the last requestClassTimes reply for the
            // selected day.
            new TeaAddCourseDialog.Builder(getAttachActivity()).setSyllabusList(classTimes)
                    .setGradeList(grades).setOnConfirmListener(new TeaAddCourseDialog.OnCourseConfirmListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog, int syllabusId, String syllabusTime, int gradeId, String gradeName) {
                            // A value of -1 means the user picked no time slot or no grade; the
                            // dialog stays open and a toast asks for the missing choice.
                            if (syllabusId == -1) {
                                toast("请选择上课时间"); return;
                            }
                            if (gradeId == -1) {
                                toast("请选择班级"); return;
                            }
                            Calendar day = calendarView.getSelectedCalendar();
                            String startTime = day.getYear() + "年" + (day.getMonth() < 10 ? "0"
                                    + day.getMonth() : day.getMonth()) + "月" + (day.getDay() < 10
                                    ? "0" + day.getDay() : day.getDay()) + "日 \n" +
                                    DateUtils.getWeekText(day.getWeek()) + " " + syllabusTime + " " + gradeName;
                            // Non-cancelable second confirmation showing the date, weekday, time
                            // slot and grade; both dialogs are passed on so a successful add can
                            // close them together.
                            new MessageDialog.Builder(getContext())
                                    .setTitle("确认添加课程")
                                    .setMessage(startTime)
                                    .setCancelable(false)
                                    .setListener(new MessageDialog.OnConfirmListener() {

                                        @Override
                                        public void onConfirm(BaseDialog msgDialog) {
                                            requestAddCourse(dialog, msgDialog, syllabusId, gradeId);
                                        }
                                    }).show();
                        }
                    }).show();
        } else if (v.getId() == R.id.m_tv_today) {
            reloadToday();
        } else if (v.getId() == R.id.m_tv_stretch) {
            // Toggles the calendar between expanded month view and shrunk week view; the
            // view-change listener then updates this label.
            if (calendarLayout.isExpand()) {
                calendarLayout.shrink();
            } else {
                calendarLayout.expand();
            }
        }
    }
}
