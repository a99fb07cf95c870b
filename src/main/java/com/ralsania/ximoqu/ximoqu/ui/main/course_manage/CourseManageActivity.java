/*
 * Shows course management entries in a vertical RecyclerView, built from values fixed in initView.
 * The activity serves as both click listeners of RecyclerCourseManageAdapter, and of its callbacks
 * only onItemFreeze acts: it opens a date picker and shows the chosen values as a toast.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.BaseRecylerAdapter;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerCourseManageAdapter;
import com.ralsania.ximoqu.ximoqu.data.CourseManagerBean;
import com.ralsania.ximoqu.ximoqu.data.WeekCourseMessageBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 课程管理
 */
public class CourseManageActivity extends BaseActivity implements BaseRecylerAdapter.ItemClickListener, RecyclerCourseManageAdapter.ItemClickListener {


    @BindView(R.id.rcy_course_manage)
    RecyclerView rcyCourseManage;//课程列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_manage);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // One course is built with CourseAllNum 45, CourseResidue 2, id 0, a fixed service period
        // and teacher name, and five weekly slots.
        List<CourseManagerBean> courseManagerBeans = new ArrayList();
        CourseManagerBean courseManagerBean = new CourseManagerBean();
        courseManagerBean.setCourseAllNum(45);
        courseManagerBean.setCourseResidue(2);
        courseManagerBean.setId(0);
        courseManagerBean.setServiceTime("2018年6月13日——2019年6月13日");
        courseManagerBean.setTeacherName("张三");
        List<WeekCourseMessageBean> weekCourse = new ArrayList<>();
        // The loop index is appended to the day label, so the five slots are named 星期0 to 星期4, all
        // at 14:00~15:30, and only the first one has isLeve set to 1.
        for (int i = 0; i < 5; i++) {
            WeekCourseMessageBean weekCourseMessageBean = new WeekCourseMessageBean();
            weekCourseMessageBean.setTime("14:00~15:30");
            weekCourseMessageBean.setWeekName("星期" + i);
            if (i == 0) {
                weekCourseMessageBean.setIsLeve(1);
            } else {
                weekCourseMessageBean.setIsLeve(0);
            }
            weekCourse.add(weekCourseMessageBean);
        }
        courseManagerBean.setWeekCourse(weekCourse);
        courseManagerBeans.add(courseManagerBean);
        // The activity is passed twice, once for each ItemClickListener interface it implements,
        // so both kinds of row events come back here.
        RecyclerCourseManageAdapter courseManageAdapter = new RecyclerCourseManageAdapter(CourseManageActivity.this, courseManagerBeans, 0, CourseManageActivity.this, CourseManageActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CourseManageActivity.this, LinearLayout.VERTICAL, false);
        rcyCourseManage.setLayoutManager(linearLayoutManager);
        rcyCourseManage.setAdapter(courseManageAdapter);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
        setActivityOutAnim();
    }

    @Override
    public void onItemClick(Object item) {

    }

    @Override
    public void onItemLeave(Object item, int errorCode) {

    }

    @Override
    public void onItemXufei(Object item, int errorCode) {

    }

    @Override
    public void onItemFreeze(Object item, int errorCode) {
        // The cast throws ClassCastException if the item is not a CourseManagerBean.
        CourseManagerBean courseManagerBean = (CourseManagerBean) item;
        initDatePicker();
    }

    private void initDatePicker() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String currentTime = format.format(new Date());

        FreezeDatePicker freezeDatePicker = new FreezeDatePicker();
        // The bounds use the same yyyy-MM-dd HH:mm pattern as format, which limits choices to
        // 2015-01-01 00:00 through 2099-01-01 00:00.
        freezeDatePicker.setTitle("选择开始时间");
        freezeDatePicker.setStartDate("2015-01-01 00:00");
        freezeDatePicker.setEndDate("2099-01-01 00:00");
        freezeDatePicker.show(getSupportFragmentManager(), null);
        // show only commits a fragment transaction that runs later on the main thread, so setting
        // the handler right after it still happens before the user can pick a date.
        freezeDatePicker.setHandler(new FreezeDatePicker.ResultHandler() {

            @Override
            public void handle(String s, String s1) {
                // The two result strings are joined with no separator in the toast.
                showToast(s+s1);
            }
        });
    }


}
