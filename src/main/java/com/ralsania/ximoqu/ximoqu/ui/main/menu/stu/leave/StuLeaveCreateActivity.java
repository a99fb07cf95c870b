/*
 * Lets a student file a leave request for one course point. initView reads the user id from
 * preferences and the course, group and teacher from the launching Intent, shows the course name,
 * and fetches the student's class times into coursePointBeanList. Tapping the course list opens
 * SelectLeaveCoursePointDialogFragment over that list, and its callback stores the chosen time and
 * ss_id. Submit checks that a time is shown, then sends the request. On success it pushes a
 * SuccessMenuFragment onto the back stack, which the back key pops before it finishes the
 * activity.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.leave;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.CoursePointBean;
import com.ralsania.ximoqu.ximoqu.data.StudentClassTimeListStructure;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.SuccessMenuFragment;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StuLeaveCreateActivity extends BaseActivity {

    @BindView(R.id.tv_my_select_course)
    TextView tvMySelectCourse;
    @BindView(R.id.tv_my_course_list)
    TextView tvMyCourseList;
    /**Intent传过来的leaveType：
     * 如果type = 1 则从Intent取课点时间和ssID，课点时间不为空时显示在课程列表里
     */
    private int type;
    /**
     * Read from the "userId" preference, 0 if absent, and sent both to the class-time request and
     * to submit.
     */
    private int mUserId;
    private int mSgId;
    private String mTeacherId;
    private String mCourseName;
    /**
     * mCourseTime and mSsID come either from the Intent when type is 1 or from the dialog
     * callback. submit sends them as they are, so with neither source mSsID is 0 and mCourseTime
     * is null.
     */
    String mCourseTime;
    int mSsID;
    /**
     * The same manager serves onKeyDown and submit, so the back key sees the success fragment that
     * submit adds.
     */
    FragmentManager fragmentManager =getSupportFragmentManager();

    /**
     * Starts empty, so the dialog shows an empty list if opened before the class-time request
     * returns. A successful response replaces the whole list.
     */
    List<CoursePointBean> coursePointBeanList = new ArrayList<>() ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_leave_create);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 监听返回键：回退栈为空则退出activity，否则弹出fragment
     * @param keyCode keyCode
     * @param event event
     * @return false
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: after a successful submit the back stack holds 1 entry, so the first back press
        // pops the success fragment and the second sees 0 and finishes.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//点击返回键
                int count = fragmentManager.getBackStackEntryCount();
                if (count ==0){
                    finish();
                    setActivityOutAnim();
                }else{
                    fragmentManager.popBackStack();
                }
            }
        }
        return false;
    }


    private void initView() {
        mUserId =userSharedPreferences.getInt("userId",0);
        Intent intent =getIntent();
        type = intent.getIntExtra("leaveType",0);
        mSgId = intent.getIntExtra("sgID",0);
        mTeacherId = intent.getStringExtra("teacherId");
        mCourseName = intent.getStringExtra("lessonName");
        // Only type 1 prefills the time. Other types leave the list text empty, so the user must
        // pick a course point before isTrue allows a submit.
        if (1 ==type){
            mCourseTime = intent.getStringExtra("lessonTime");
            mSsID = intent.getIntExtra("ssID",0);
            if (!TextUtils.isEmpty(mCourseTime)){
                tvMyCourseList.setText(mCourseTime);
            }
        }
        tvMySelectCourse.setText(mCourseName);
        // Uses mSgId and mUserId, so those reads must come first. A nonzero error code leaves the
        // list as it was.
        retrofit.create(MainApiService.class).getStudentClassTime(mSgId,mUserId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<StudentClassTimeListStructure>(this,false) {
            @Override
            public void onSuccess(StudentClassTimeListStructure s) {
                if (0 == s.getError_code()){
                    coursePointBeanList = s.getData();
                }
            }
        });

    }

    @OnClick({R.id.back, R.id.tv_history, R.id.rl_select_course, R.id.rl_course_list,R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_history://请假历史
                break;
            case R.id.rl_select_course://选课
                break;
            case R.id.rl_course_list://请假课程列表
                SelectLeaveCoursePointDialogFragment dialogFragment = new SelectLeaveCoursePointDialogFragment ();
                dialogFragment.setCoursePointBeanList(coursePointBeanList);
                dialogFragment.show(getSupportFragmentManager(), null);
                dialogFragment.setClickListener(new SelectLeaveCoursePointDialogFragment.tabClickListener() {
                    @Override
                    public void tabClickComplete(CoursePointBean coursePointBean) {
                        // The shown text is what isTrue checks, so a selection here is what lets
                        // submit proceed.
                        tvMyCourseList.setText(coursePointBean.getClasstime());
                        mCourseTime =coursePointBean.getClasstime();
                        mSsID = coursePointBean.getSs_id();
                    }
                });
                break;
            case R.id.tv_submit:
                if (isTrue()) {
                    submit();
                }

                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        retrofit.create(MainApiService.class).studentLeave(mTeacherId,mUserId,mCourseName,mCourseTime,mSsID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean s) {
                        // Only codes 0, 3 and 4 are handled; any other code passes with no visible
                        // change.
                        switch (s.getError_code()) {
                            case 0: //操作成功
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.add(R.id.fl_content, new SuccessMenuFragment());
                                fragmentTransaction.addToBackStack("SUCCESS");
                                // commitAllowingStateLoss lets the transaction go through even if
                                // the activity's state was saved while the request was in flight.
                                fragmentTransaction.commitAllowingStateLoss();
                                break;
                            case 3: //该课程已请假
                                showToast("该课程已请假");
                                break;
                            case 4: //请假失败
                                showToast("请假失败");
                                break;
                        }
                    }
                });
    }

    /**
     * 判断是否能提交
     *
     * @return 是否已选择课点
     */
    private boolean isTrue() {
        // Checks the shown text rather than mSsID, so a time prefilled from the Intent counts as a
        // selection.
        if (TextUtils.isEmpty(tvMyCourseList.getText().toString())) {
            showToast("请选择课点");
            return false;
        }
        return true;
    }
}
