/*
 * Shows a teacher's monthly class calendar with the selected day's classes and students listed
 * below, and lets the teacher record a student's sign-in or absence. Changing the month fetches
 * that month's class days and marks them on the calendar with a colour. Selecting a day fetches
 * that day's courses and rebuilds the list. Tapping a student leads through an action dialog and a
 * confirmation dialog to a server call. On success, that call patches the student's sign-in code
 * in place and refreshes the list. Each fetch type keeps its own request counter, so a reply that
 * arrives after a newer request of the same type is dropped.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.timetable;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerTeaTimeTableStuListAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.StudentClassTableBean;
import com.ralsania.ximoqu.ximoqu.data.StudentClassTableStructure;
import com.ralsania.ximoqu.ximoqu.data.TeacherClassCourserListBean;
import com.ralsania.ximoqu.ximoqu.data.TeacherClassStusListBean;
import com.ralsania.ximoqu.ximoqu.data.TeacherClassTodayStructure;
import com.ralsania.ximoqu.ximoqu.ui.main.course_manage.LeaveDatePicker;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.CommentDialogFragment;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.DatePickerDialogFragment;
import com.ralsania.ximoqu.ximoqu.utils.ButtonUtils;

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
 * Relies on userSharedPreferences, retrofit, showToast, getToken and the animation helpers
 * inherited from BaseActivity.
 */
public class TeaTimeTableActivity extends BaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.rcy_table)
    RecyclerView rcyTable;

    /**
     * Taken from the user preferences, with 0 when no id is stored, and sent as the teacher id
     * with every request.
     */
    private int mUserId;
    /**
     * This is null when no mobile is stored, and it is passed as is to the sign-in, absence and
     * token calls.
     */
    private String mMobile;

    /**
     * mYear and mMonth follow the visible month on a month change, while all three follow a
     * selected day.
     */
    int mYear ;
    int mMonth ;
    int mDay ;

    /**
     * This is bumped by each month fetch, and a reply is applied only if its captured number still
     * equals this field.
     */
    private int mSchemeRequest;

    /**
     * This is the same stale-reply guard as mSchemeRequest, but for the per-day list fetch.
     */
    private int mDayRequest;

    /**
     * A new adapter is created on every day load, so sign-in callbacks notify whichever adapter is
     * current when their reply arrives.
     */
    RecyclerTeaTimeTableStuListAdapter recyclerTeaTimeTableStuListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_time_table);
        // Binding must happen before initView, because initView reads tvTime and calendarView at
        // once.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mUserId = userSharedPreferences.getInt("userId", 0);
        mMobile = userSharedPreferences.getString("mobile", null);


        // The calendar is moved to today before reading the current year, month and day, so the
        // first two fetches target the present month and day.
        calendarView.scrollToCurrent();
        mYear = calendarView.getCurYear();
        mMonth = calendarView.getCurMonth();
        mDay = calendarView.getCurDay();

        // Month is not padded here, so month 3 displays as "3月".
        tvTime.setText(mYear +"年" + mMonth+"月");
        loadSaveData(mYear , mMonth);
        loadCurrentDayTab(mYear , mMonth , mDay);

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Only the month is reloaded here, so the day list keeps showing the last selected
                // day.
                mYear = year;
                mMonth = month;
                tvTime.setText(mYear +"年" + mMonth+"月");
                loadSaveData(year, month);
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

                // Any calendar selection, tapped or not, reloads the day list.
                mYear = calendar.getYear();
                mMonth = calendar.getMonth();
                mDay = calendar.getDay();
                loadCurrentDayTab(mYear , mMonth , mDay);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
    }

    //获取保存数据
    final void loadSaveData(int year , int month){
        // The request number is captured before the call, so the callback can compare it with the
        // latest value.
        final int request = ++mSchemeRequest;
        // The month is sent unpadded as year + "-" + month, for example month 3 gives "Y-3".
        retrofit.create(MainApiService.class).getTeacherClassTable(mUserId,year+"-"+ month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<StudentClassTableStructure>(this,false) {
                    @Override
                    public void onSuccess(StudentClassTableStructure studentClassTableStructure) {
                        // The reply is ignored if it has a non-zero error code or if a later month
                        // request has been issued. This keeps a slow reply for a month the user
                        // already left from painting marks.
                        if (studentClassTableStructure.getError_code() == 0 && request == mSchemeRequest) {
                            loadData(studentClassTableStructure.getClassData() , year , month);
                        }
                    }
                });
    }

    //获取当天课表数据
    final void loadCurrentDayTab(int year , int month ,int day){
        // Month and day are zero-padded for this request, for example month 3 and day 7 give
        // "Y-03-07".
        String m = String.format("%02d", month);
        String d = String.format("%02d", day);
        final int request = ++mDayRequest;
        // The network work runs on the io scheduler and results come back on the main thread, so
        // the callbacks can touch views and both counters without races.
        retrofit.create(MainApiService.class).getTeacherClassToday(mUserId,year+"-"+ m + "-" + d)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TeacherClassTodayStructure>(this,false) {
                    @Override
                    public void onSuccess(TeacherClassTodayStructure teacherClassTodayStructure) {
                        // A non-zero error code leaves the current list as it is, and so does the
                        // reply for a day tapped before the last one.
                        if (teacherClassTodayStructure.getError_code() == 0 && request == mDayRequest) {
                            loadListData(teacherClassTodayStructure.getClassData());
                        }
                    }
                });
    }

    final void loadData(List<StudentClassTableBean> data , int year , int month){
        Map<String, Calendar> map = new HashMap<>();
        // With null or empty data, setSchemeDate and update are not called, so the calendar's
        // existing marks are not replaced.
        if (data != null && data.size() > 0){
            for (StudentClassTableBean bean : data){
                // class_time is parsed as the day of the month, and a non-numeric value throws
                // NumberFormatException. Each entry is keyed by the string form of an identical
                // Calendar, so two beans on the same day leave only the later one's colour.
                map.put(getSchemeCalendar(year ,month,Integer.valueOf(bean.getClass_time()) , bean.getSign_in()).toString(),
                        getSchemeCalendar(year ,month,Integer.valueOf(bean.getClass_time()) ,bean.getSign_in()));
            }
            // The whole map is handed over in one call and then update redraws the calendar.
            calendarView.setSchemeDate(map);
            calendarView.update();
        }
    }

    final void loadListData(List<TeacherClassCourserListBean> data){
        // A null or empty reply becomes an empty list, so the old day's rows are cleared rather
        // than left on screen.
        if (data == null || data.size() <= 0){
            data = new ArrayList<>();
        }

        // Each row click gives the student bean from the list. The later sign-in calls mutate that
        // same object, so the list reflects the change after notify.
        recyclerTeaTimeTableStuListAdapter = new RecyclerTeaTimeTableStuListAdapter(this ,data,
                new RecyclerTeaTimeTableStuListAdapter.onClickChild() {
                    @Override
                    public void onItemClick(TeacherClassStusListBean bean) {

                        // The dialog opens only when ButtonUtils.isFastDoubleClick returns false
                        // for this id.
                        if (!ButtonUtils.isFastDoubleClick(1008)) {
                            SelectOperationDialogFragment fragment = new SelectOperationDialogFragment();
                            fragment.setStudentIcon(bean.getUser_head_img());
                            fragment.setStudentName(bean.getStudent_name());
                            // The dialog receives the student's current sign-in code along with
                            // icon and name.
                            fragment.setClassType(bean.getSign_in());
                            fragment.show(getSupportFragmentManager(), null);

                            // Only the two exact labels trigger an action, and any other type
                            // string does nothing.
                            fragment.setClickListener(new SelectOperationDialogFragment.tabClickListener() {
                                @Override
                                public void tabClickComplete(String type) {
                                    if (!TextUtils.isEmpty(type) && "签到".equals(type)) {
                                        showSignIn(bean.getStudent_id(), bean.getSs_id(),bean);
                                    } else if (!TextUtils.isEmpty(type) && "旷课".equals(type)) {
                                        showMissCourse(bean.getStudent_id(), bean.getSs_id(),bean);
                                    }
                                }
                            });
                        }

                    }
                });
        // A new vertical layout manager is set along with the new adapter on every load.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,OrientationHelper.VERTICAL,false);
        rcyTable.setLayoutManager(linearLayoutManager);
        rcyTable.setAdapter(recyclerTeaTimeTableStuListAdapter);
    }

    final void showSignIn(String studentId ,int ssId, TeacherClassStusListBean bean){
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setContent("是否确认为学生消课？");
        fragment.show(getSupportFragmentManager(), null);
        fragment.setClickCallBack(new CommentDialogFragment.ClickCallBack() {
            @Override
            public void callBack(String type) {
                // Only a callback value of exactly "true" goes on to the server call, and any
                // other value, including null, closes without action.
                if ("true".equals(type)){
                    if (!ButtonUtils.isFastDoubleClick(1009)) {
                        studentSignIn(studentId, ssId,bean);
                    }
                }
            }
        });
    }

    final void showMissCourse(String studentId ,int ssId, TeacherClassStusListBean bean){
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setContent("是否确认学生旷课？");
        fragment.show(getSupportFragmentManager(), null);
        fragment.setClickCallBack(new CommentDialogFragment.ClickCallBack() {
            @Override
            public void callBack(String type) {
                if ("true".equals(type)){
                    if (!ButtonUtils.isFastDoubleClick(1010)) {
                        studentMissCourse(studentId, ssId,bean);
                    }
                }
            }
        });
    }

    //老师为学生签到
    final void studentSignIn(String studentId ,int ssId ,TeacherClassStusListBean bean){
        // Sign-in sends the stored mobile, teacher id, student id, ss_id and a token derived from
        // the mobile.
        retrofit.create(MainApiService.class).studentSignIn(mMobile,mUserId,studentId,ssId,getToken(mMobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this,false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getError_code() == 0) {
                            showToast("消课成功 ");
                            // On success the code is set to 1 locally and the list is refreshed
                            // without a refetch. The calendar marks are not reloaded.
                            bean.setSign_in(1);
                            if (recyclerTeaTimeTableStuListAdapter != null){
                                // The null check covers the case where no day list has been built
                                // yet.
                                recyclerTeaTimeTableStuListAdapter.notifyDataSetChanged();
                            }
                        }else {
                            // This toast also appears for any non-zero error code from the server.
                            showToast("消课失败 ");
                        }
                    }
                });
    }

    //学生旷课
    final void studentMissCourse(String studentId ,int ssId ,TeacherClassStusListBean bean){
        // This uses the same parameters as sign-in, but calls the absence endpoint and is guarded
        // by its own confirmation and double-click id.
        retrofit.create(MainApiService.class).studentMissCourse(mMobile,mUserId,studentId,ssId,getToken(mMobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this,false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getError_code() == 0) {
                            showToast("旷课标记成功 ");
                            // On success the code is set to 3 locally and the list is refreshed in
                            // place.
                            bean.setSign_in(3);
                            if (recyclerTeaTimeTableStuListAdapter != null){
                                recyclerTeaTimeTableStuListAdapter.notifyDataSetChanged();
                            }
                        }else {
                            showToast("旷课标记失败 ");
                        }
                    }
                });
    }

    private void showFreezing(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String nowStrDate = sdf.format(new Date()); // 当前时间

        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.setTitle("选择时间");
        //设置最小日期(范围)
        fragment.setStartDate("2015-01-01 00:00");

        //设置最大日期(范围)
        fragment.setEndDate("2099-01-01 00:00");
        fragment.show(getSupportFragmentManager(), null);

        fragment.setHandler(new DatePickerDialogFragment.ResultHandler() {
            @Override
            public void handle(String s) {

            }
        });
    }

    /**
     * This builds a calendar day for the scheme map. Codes 0, 1 and 2 pick green, gray and red,
     * and any other code leaves the scheme colour unset.
     */
    private Calendar getSchemeCalendar(int year , int month , int day ,int code) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        switch (code){
            case 0:
                calendar.setSchemeColor(getResources().getColor(R.color.search_color_green));
                break;
            case 1:
                calendar.setSchemeColor(getResources().getColor(R.color.search_color_gray));
                break;
            case 2:
                calendar.setSchemeColor(getResources().getColor(R.color.search_color_red));
                break;
        }
        return calendar;
    }


    @OnClick({R.id.back, R.id.tv_time, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                // The exit animation is applied right after finish so it plays for this
                // transition.
                setActivityOutAnim();
                break;
            case R.id.tv_time:
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String nowStrDate = sdf.format(new Date()); // 当前时间

                LeaveDatePicker leaveDatePicker = new LeaveDatePicker();
                leaveDatePicker.setTitle("选择年份月份");
                //设置最小日期(范围)
                leaveDatePicker.setStartDate("2015-01-01 00:00");
                //设置最大日期(范围)
                leaveDatePicker.setEndDate("2099-01-01 00:00");
                leaveDatePicker.show(getSupportFragmentManager(), null);
                leaveDatePicker.setHandler(new LeaveDatePicker.ResultHandler() {
                    @Override
                    public void handle(String s) {
                        // The picker result is split on "-", and fewer than three parts is
                        // ignored.
                        String[] date = s.split("-");
                        // With at least three parts, the first three are read as year, month and
                        // day, and a non-numeric part throws NumberFormatException.
                        if (2 < date.length ){
                            int year = Integer.valueOf(date[0]);
                            int month = Integer.valueOf(date[1]);
                            int day = Integer.valueOf(date[2]);
                            // The calendar scrolls to the chosen day. The month marks are then
                            // fetched directly, and the month counter makes sure only the newest
                            // reply is applied.
                            calendarView.scrollToCalendar(year , month ,day);
                            loadSaveData(Integer.valueOf(date[0]) , Integer.valueOf(date[1]));
                        }
                    }
                });
                break;
            case R.id.tv_record:
                // This opens the record screen and keeps this activity on the back stack.
                startActivity(new Intent(TeaTimeTableActivity.this ,TeaTimeTabRecordActivity.class));
                setActivityInAnim();
                break;
        }
    }
}
