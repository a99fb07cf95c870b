/*
 * Shows the course list for the user id stored in preferences and, depending on the "type" extra
 * the screen was started with, turns a course tap into uploading homework, requesting leave or
 * freezing the course. loadData fetches the list on an IO thread and delivers it on the main
 * thread to CourseListResult, which hands the items or a failure to the base list screen. The same
 * type value also sets the right-hand label and chooses which history screen that label opens. A
 * missing or unknown type leaves both course taps and the label without effect.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerHomeworkListAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.CourseHomeWorkBean;
import com.ralsania.ximoqu.ximoqu.data.CourseHomeWorkListStructure;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.freezing_course.FreezingCourseActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.freezing_course.FreezingCourseHistoryActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.leave.StuLeaveCreateActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.leave.StuLeaveHistoryActivity;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeworkListActivity extends BaseListActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;

    private int userId;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, the bound views and the adapter are set up before super.onCreate, so they
        // already exist when the base class's onCreate runs.
        setContentView(R.layout.activity_homework_list);
        ButterKnife.bind(this);
        setAdapter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData(final boolean hasMore) {
        // The type and the user id are read again on every load; a missing user id becomes 0 and
        // is still sent in the request.
        mType = getIntent().getStringExtra("type");
        userId = userSharedPreferences.getInt("userId", 0);
        // The request is keyed only by user id and carries no paging state. hasMore is passed
        // through unchanged to CourseListResult, and false turns off the progress display.
        retrofit.create(MainApiService.class).getStudentCourseList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CourseListResult(this, this, false, hasMore));
        // The label is set right after subscribing, without waiting for the response.
        if (!TextUtils.isEmpty(mType)) {
            switch (mType) {
                case "homeWork":
                    tvRight.setText("往期作业");
                    break;
                case "leave":
                    tvRight.setText("请假历史");
                    break;
                case "freezing":
                    tvRight.setText("冻结历史");
                    break;
            }
        }
    }

    @Override
    public void onChildItemClick(Object courseItem) {
        final CourseHomeWorkBean courseHomeWorkBean = (CourseHomeWorkBean) courseItem;
        // This check runs before the type switch, so a course with 0 or fewer remaining class
        // times opens none of the three screens and only shows a toast.
        if (courseHomeWorkBean.getClass_times() <= 0) {
            showToast("剩余课次数为零");
            return;
        }
        if (!TextUtils.isEmpty(mType)) {
            switch (mType) {
                case "homeWork":
                    Intent UploadHomeWorkIntent = new Intent(this, UploadHomeWorkActivity.class);
                    // The ids are sent as strings through String.valueOf, while sgID is put with
                    // its getter's own type.
                    UploadHomeWorkIntent.putExtra("teacherId", String.valueOf(courseHomeWorkBean.getTeacher_id()));
                    UploadHomeWorkIntent.putExtra("studentId", String.valueOf(courseHomeWorkBean.getStudent_id()));
                    UploadHomeWorkIntent.putExtra("lessonName", courseHomeWorkBean.getLesson_name());
                    startActivity(UploadHomeWorkIntent);
                    setActivityInAnim();
                    break;
                case "leave":
                    Intent createLeaveIntent = new Intent(this, StuLeaveCreateActivity.class);
                    createLeaveIntent.putExtra("leaveType", 0);
                    createLeaveIntent.putExtra("sgID", courseHomeWorkBean.getSg_id());
                    createLeaveIntent.putExtra("teacherId", String.valueOf(courseHomeWorkBean.getTeacher_id()));
                    createLeaveIntent.putExtra("lessonName", courseHomeWorkBean.getLesson_name());
                    startActivity(createLeaveIntent);
                    setActivityInAnim();
                    break;
                case "freezing":
                    // Freezing is allowed only when service_state is exactly 1; any other value,
                    // for example 0 or 2, shows a toast instead.
                    if (1 == courseHomeWorkBean.getService_state()) {
                        Intent freezingCourseIntent = new Intent(this, FreezingCourseActivity.class);
                        freezingCourseIntent.putExtra("teacherId", String.valueOf(courseHomeWorkBean.getTeacher_id()));
                        freezingCourseIntent.putExtra("lessonName", courseHomeWorkBean.getLesson_name());
                        freezingCourseIntent.putExtra("sgID", courseHomeWorkBean.getSg_id());
                        startActivity(freezingCourseIntent);
                        setActivityInAnim();
                    } else {
                        showToast("该课程不可以冻结！");
                    }
                    break;
            }
        }
    }

    @Override
    public void setAdapter() {
        // The adapter starts with an empty list and receives the activity itself as its last
        // argument.
        adapter = new RecyclerHomeworkListAdapter(this, new ArrayList(), 0, this);
    }

    @OnClick({R.id.back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_right:
                // With no type set, tapping the right-hand label opens nothing.
                if (!TextUtils.isEmpty(mType)) {
                    switch (mType) {
                        case "homeWork":
                            startActivity(new Intent(this, HomeworkHistoryActivity.class));
                            setActivityInAnim();
                            break;
                        case "leave":
                            startActivity(new Intent(this, StuLeaveHistoryActivity.class));
                            setActivityInAnim();
                            break;
                        case "freezing":
                            startActivity(new Intent(this, FreezingCourseHistoryActivity.class));
                            setActivityInAnim();
                            break;
                    }
                }

                break;
        }
    }

    /**
     * Static nested subscriber that keeps a direct reference to the activity and the hasMore flag
     * of the load that created it.
     */
    static class CourseListResult extends BaseSubscriber<CourseHomeWorkListStructure> {
      final HomeworkListActivity activity;

      final boolean hasMore;

      CourseListResult(HomeworkListActivity activity, Activity context, boolean showProgress, boolean hasMore) {
        super(context, showProgress);
        this.activity = activity;
        this.hasMore = hasMore;
      }

      @Override
      public void onSuccess(CourseHomeWorkListStructure courseHomeWorkListStructure) {
        // An error_code of 0 means success; any other value reports a failure with a total of 0.
        if (0 == courseHomeWorkListStructure.getError_code()) {
          if (courseHomeWorkListStructure.getCourseInfo() != null) {
            // total is the size of this response, so 3 courses give a total of 3, and the original
            // hasMore is passed on.
            this.activity.total = courseHomeWorkListStructure.getCourseInfo().size();
            this.activity.onLoadSuccess(courseHomeWorkListStructure.getCourseInfo(), this.hasMore, this.activity.total);
          } else {
            this.activity.total = 0;
            // A null list still counts as success. On the first page hasMore becomes true and on
            // any later page false, each time with an empty list and a total of 0.
            if (1 == this.activity.currentPage) {
              this.activity.onLoadSuccess(new ArrayList(), true, 0);
            } else {
              this.activity.onLoadSuccess(new ArrayList(), false, 0);
            }
          }
        } else {
          this.activity.onLoadFail(this.hasMore, 0);
        }
      }
    }

}
