/*
 * Shows a student's month calendar with class days marked, and below it the classes of the
 * selected day, each with a leave button. initView reads the user id, scrolls to today and starts
 * two requests. loadSaveData fetches the month's classes, and loadData turns them into coloured
 * calendar marks. loadCurrentDayTab fetches one day's classes, and loadListData fills the list.
 * Month changes and the year-month picker reload the marks, and selecting a day reloads the list;
 * each reply is checked against the latest request or the current selection, so a late reply for
 * an earlier month or day is dropped.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.timetable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.CommonAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.custemview.ListViewNoScroll;
import com.ralsania.ximoqu.ximoqu.data.StudentClassTableBean;
import com.ralsania.ximoqu.ximoqu.data.StudentClassTableStructure;
import com.ralsania.ximoqu.ximoqu.data.StudentClassTodayBean;
import com.ralsania.ximoqu.ximoqu.data.StudentClassTodayStructure;
import com.ralsania.ximoqu.ximoqu.ui.main.course_manage.LeaveDatePicker;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.leave.StuLeaveCreateActivity;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 学生课程表
 */
public class StuTimeTableActivity extends BaseActivity {
    @BindView(R.id.calendarView)
    CalendarView calendarView;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.lv_tab_course)
    ListViewNoScroll lvTabCourse;
    private CommonAdapter<StudentClassTodayBean> classTodayBeanCommonAdapter;


    /**
     * Year, month and day last chosen. The month listener updates only the year and month, while
     * goToLeave builds the lesson time from all three.
     */
    int mYear;
    int mMonth;
    int mDay;

    /**
     * Read once in initView and sent with every request below.
     */
    private int mUserId;

    /**
     * Counts month-mark requests. Each loadSaveData call takes the next number, and only the reply
     * carrying the current number is drawn.
     */
    private int mSchemeRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_time_table);
        ButterKnife.bind(this);
        initView();


    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        mUserId = userSharedPreferences.getInt("userId", 0);

        // The screen opens on today, loading its month's marks and its class list at once.
        calendarView.scrollToCurrent();
        mYear = calendarView.getCurYear();
        mMonth = calendarView.getCurMonth();
        mDay = calendarView.getCurDay();
        tvTime.setText(mYear + "年" + mMonth + "月");
        loadSaveData(mYear, mMonth);
        loadCurrentDayTab(mYear, mMonth, mDay);


        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {

                mYear = year;
                mMonth = month;
                tvTime.setText(mYear + "年" + mMonth + "月");
                loadSaveData(year, month);
            }
        });
        //设置日期点击事件
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

                mYear = calendar.getYear();
                mMonth = calendar.getMonth();
                mDay = calendar.getDay();
                loadCurrentDayTab(mYear, mMonth, mDay);
            }
        });

    }

    final void loadSaveData(final int year, final int month) {
        // Example: switching to month 3 takes request 2, then month 4 takes request 3. If month
        // 3's reply arrives last, 2 differs from 3, so it is ignored and month 4's marks stay.
        final int request = ++mSchemeRequest;
        // The month goes out unpadded, so month 3 is sent as the year followed by "-3".
        retrofit.create(MainApiService.class).getStudentClassTable(mUserId, year + "-" + month)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<StudentClassTableStructure>(this, false) {
            @Override
            public void onSuccess(StudentClassTableStructure studentClassTableStructure) {
                if (0 == studentClassTableStructure.getError_code() && request == mSchemeRequest) {

                    loadData(studentClassTableStructure.getClassData(), year, month);

                }
            }
        });
    }

    final void loadCurrentDayTab(final int year, final int month, final int day) {
        // Unlike the month query, the day query pads month and day to two digits: month 3, day 7
        // gives "-03-07" after the year.
        String monthStr = String.format("%02d", month);
        String dayStr = String.format("%02d", day);
        retrofit.create(MainApiService.class).getStudentClassToday(mUserId, year + "-" + monthStr + "-" + dayStr)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<StudentClassTodayStructure>(this, false) {
            @Override
            public void onSuccess(StudentClassTodayStructure studentClassTodayStructure) {
                // A reply for a day other than the one now selected is dropped, so quick taps
                // across days cannot show an older day's classes.
                Calendar selected = calendarView.getSelectedCalendar();
                if (selected.getYear() != year || selected.getMonth() != month || selected.getDay() != day) {
                    return;
                }
                if (0 == studentClassTodayStructure.getError_code()) {

                    loadListData(studentClassTodayStructure.getClassData());


                }
            }
        });
    }


    final void loadData(List<StudentClassTableBean> list, int year, int momth) {
        Map<String, Calendar> map = new HashMap<>();

        // A null or empty month reply leaves the calendar's marks untouched.
        if (null != list && list.size() > 0) {
            for (StudentClassTableBean classTableBean : list) {
                // Each class_time is parsed as the day of the month, so a non-numeric value throws
                // NumberFormatException. Two entries for the same day share one key, and the later
                // one wins.
                map.put(getSchemeCalendar(year, momth, Integer.valueOf(classTableBean.getClass_time()), classTableBean.getSign_in()).toString(),
                        getSchemeCalendar(year, momth, Integer.valueOf(classTableBean.getClass_time()), classTableBean.getSign_in()));
            }

            calendarView.setSchemeDate(map);
            //更新日历控件，会重新绘制
            calendarView.update();
        }


    }

    final void loadListData(List<StudentClassTodayBean> list) {
        List<StudentClassTodayBean> data = new ArrayList<>();

        // A null or empty reply becomes an empty list, so the previous day's rows are cleared
        // rather than kept.
        if (null != list && list.size() > 0) {
            data = list;
        }
        // A new adapter is built on every call rather than updating the old one's data.
        classTodayBeanCommonAdapter = new CommonAdapter<StudentClassTodayBean>(this, data, R.layout.list_item_today_tab) {
            @Override
            protected void convert(int position, BaseViewHolder holder, final StudentClassTodayBean classTodayBean) {
                holder.setText(R.id.tv_course_name, classTodayBean.getLesson_name());
                holder.setText(R.id.tv_course_time, classTodayBean.getService_began() + "~" + classTodayBean.getService_end());
                holder.setText(R.id.tv_current_course_time, classTodayBean.getSyllabus_time());
                holder.setText(R.id.tv_teacher_name, classTodayBean.getTeacher_name());
                holder.setText(R.id.tv_baomingkeci, classTodayBean.getCourse_class() + "节");
                holder.setText(R.id.tv_shengyukeci, classTodayBean.getCourse_class_num() + "节");

                TextView tvLeave = holder.getView(R.id.tv_leave);

                // Only an is_leave of 1 turns the button red with white text and makes it
                // clickable, with a handler that opens the leave form. Any other value shows it
                // grey and not clickable.
                if (1 == classTodayBean.getIs_leave()) {
                    tvLeave.setBackgroundResource(R.drawable.shape_class_red_5);
                    tvLeave.setTextColor(getResources().getColor(R.color.color_white));
                    tvLeave.setClickable(true);
                    tvLeave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToLeave(classTodayBean);
                        }
                    });
                } else {
                    tvLeave.setBackgroundResource(R.drawable.shape_class_gray_5);
                    tvLeave.setTextColor(getResources().getColor(R.color.text_color_content_text));
                    tvLeave.setClickable(false);
                }


            }
        };
        lvTabCourse.setAdapter(classTodayBeanCommonAdapter);
    }

    final void goToLeave(StudentClassTodayBean classTodayBean) {

        Intent intent = new Intent(StuTimeTableActivity.this, StuLeaveCreateActivity.class);
        // leaveType is always 1 from this screen. The teacher id is converted to a String, while
        // the other ids are put as the bean returns them.
        intent.putExtra("leaveType", 1);
        intent.putExtra("sgID", classTodayBean.getSg_id());
        intent.putExtra("teacherId", String.valueOf(classTodayBean.getTeacher_id()));
        intent.putExtra("lessonName", classTodayBean.getLesson_name());
        intent.putExtra("ssID", classTodayBean.getSs_id());
        // lessonTime joins the unpadded year, month and day fields with the syllabus time, so
        // month 3, day 7 gives "-3-7 " followed by that time.
        intent.putExtra("lessonTime", mYear + "-" + mMonth + "-" + mDay + " " + classTodayBean.getSyllabus_time());
        startActivity(intent);
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int status) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // The sign-in status picks the mark colour: 0 is green, 1 gray and 2 red. Any other value
        // leaves the scheme colour unset.
        switch (status) {

            case 0:
                calendar.setSchemeColor(getResources().getColor(R.color.search_color_green));//如果单独标记颜色、则会使用这个颜色
                break;
            case 1:
                calendar.setSchemeColor(getResources().getColor(R.color.search_color_gray));//如果单独标记颜色、则会使用这个颜色
                break;
            case 2:
                calendar.setSchemeColor(getResources().getColor(R.color.search_color_red));//如果单独标记颜色、则会使用这个颜色
                break;
            default:
                break;
        }


        return calendar;
    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.back, R.id.tv_record, R.id.tv_time})
    public void onViewClicked(View view) {
        // One handler serves the back button, the record link and the month header, told apart by
        // view id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_record:
                startActivity(new Intent(this, StuTimeTabRecordActivity.class));
                setActivityInAnim();
                break;
            case R.id.tv_time:

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String now = dateFormat.format(new Date());
                LeaveDatePicker mYearMonthDayPicker = new LeaveDatePicker();
                mYearMonthDayPicker.setTitle("选择年份月份");
                mYearMonthDayPicker.setStartDate("2015-01-01 00:00");
                mYearMonthDayPicker.setEndDate("2099-01-01 00:00");
                mYearMonthDayPicker.show(getSupportFragmentManager(), null);
                mYearMonthDayPicker.setHandler(new LeaveDatePicker.ResultHandler() {
                    @Override
                    public void handle(String text) {

                        // The picker result is split on "-". At least three parts are needed, read
                        // as year, month and day, and a shorter result is ignored. A non-numeric
                        // part throws NumberFormatException.
                        String[] data = text.split("-");

                        if (2 < data.length) {
                            // The marks for the chosen month are requested directly after
                            // scrolling. If the month listener also fires, the request counter
                            // keeps only the later reply.
                            calendarView.scrollToCalendar(Integer.valueOf(data[0]), Integer.valueOf(data[1]), Integer.valueOf(data[2]));
                            loadSaveData(Integer.valueOf(data[0]),Integer.valueOf(data[1]));
                        }



                    }
                });
                break;

        }
    }
}
