/*
 * Collects a course-freeze request from a student and sends it to the server. initView reads the
 * user id from shared preferences, takes the teacher id, course name and sgID from the launching
 * intent, and records the current time as the earliest moment either picker allows. Tapping the
 * start or end row opens a date picker, and its result goes straight into the matching TextView.
 * Tapping submit first runs isTrue, which copies both texts into startTime and endTime, and only
 * then calls submit, which sends them. A success answer pushes a confirmation fragment onto the
 * back stack, and the back key pops it before it closes the screen.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.freezing_course;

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
import com.ralsania.ximoqu.ximoqu.ui.main.menu.DatePickerDialogFragment;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.SuccessMenuFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreezingCourseActivity extends BaseActivity {
    @BindView(R.id.tv_my_select_course)
    TextView tvMySelectCourse;
    @BindView(R.id.tv_my_start_time)
    TextView tvMyStartTime;
    @BindView(R.id.tv_my_end_time)
    TextView tvMyEndTime;

    private int mUserId;
    private String mTeacherId;
    private String mCourseName;
    private int mSgId;
    /**
     * startTime and endTime are filled only by isTrue and read by submit, so submit must follow a
     * successful isTrue call. now holds the opening time in the "yyyy-MM-dd HH:mm" pattern and is
     * the lower bound of both pickers.
     */
    private String now,startTime,endTime;
    /**
     * This initialiser runs at construction, before onCreate. The same manager both pushes the
     * success fragment and pops it in onKeyDown.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freezing_course);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Action 0 and key code 4 are KeyEvent.ACTION_DOWN and KEYCODE_BACK, so this reacts only
        // to the press of the back key. Every key, this one included, returns false.
        if(event.getAction() == 0 && event.getKeyCode() == 4){
            // While the success fragment is on the back stack, back removes it first. Only an
            // empty stack lets back close the activity.
            if (fragmentManager.getBackStackEntryCount() == 0) {
                finish();
                setActivityOutAnim();
            }else {
                fragmentManager.popBackStack();
            }
        }
        return false;
    }

    private void initView() {
        // Missing values fall back to 0 for the user id and sgID and to null for the two strings,
        // which are later sent as they are.
        mUserId = userSharedPreferences.getInt("userId", 0);
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        Intent intent = getIntent();
        mTeacherId = intent.getStringExtra("teacherId");
        mCourseName = intent.getStringExtra("lessonName");
        mSgId = intent.getIntExtra("sgID", 0);
        // With no course name in the intent, the course row keeps the text it has in the layout.
        if (!TextUtils.isEmpty(mCourseName)){
            tvMySelectCourse.setText(mCourseName);
        }

    }

    @OnClick({R.id.back, R.id.tv_history, R.id.rl_select_course,R.id.rl_start_time, R.id.rl_end_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.rl_start_time:
                DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
                dialogFragment.setTitle("选择时间");
                // Both pickers take the time captured in initView as their earliest date, so a
                // screen left open keeps that older bound. The upper bound is a fixed far-future
                // literal.
                dialogFragment.setStartDate(now);
                dialogFragment.setEndDate("2099-01-01 00:00");
                dialogFragment.show(getSupportFragmentManager(), null);
                // The handler is attached after show. The picked string replaces the TextView text
                // and is copied out only when submit is tapped.
                dialogFragment.setHandler(new DatePickerDialogFragment.ResultHandler() {
                    @Override
                    public void handle(String dateTime) {
                        tvMyStartTime.setText(dateTime);
                    }
                });
                break;
            case R.id.rl_end_time:
                DatePickerDialogFragment dialogFragmentEnd = new DatePickerDialogFragment();
                dialogFragmentEnd.setTitle("选择时间");
                dialogFragmentEnd.setStartDate(now);
                dialogFragmentEnd.setEndDate("2099-01-01 00:00");
                dialogFragmentEnd.show(getSupportFragmentManager(), null);
                dialogFragmentEnd.setHandler(new DatePickerDialogFragment.ResultHandler() {
                    @Override
                    public void handle(String dateTime) {
                        tvMyEndTime.setText(dateTime);
                    }
                });
                break;
            case R.id.tv_submit:
                // Nothing is sent when either time is empty, because isTrue has already shown a
                // toast naming the missing field.
                if (isTrue()) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        retrofit.create(MainApiService.class).
                studentFreeze(mTeacherId,
                        mUserId, mCourseName,startTime,endTime,mSgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Code 0 shows the success fragment and codes 2 and 3 show a toast. Any
                        // other code passes through the switch with no visible effect.
                        switch (baseBean.getError_code()) {
                            case 0:
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                SuccessMenuFragment successMenuFragment = new SuccessMenuFragment();
                                successMenuFragment.setContent("您已成功提交课程冻结申请，请耐心等待审核~~！");
                                fragmentTransaction.add(R.id.fl_content,successMenuFragment);
                                fragmentTransaction.addToBackStack("SUCCESS");
                                // Allowing state loss lets the commit go through even if the
                                // response arrives after the activity has saved its state, where a
                                // plain commit would throw.
                                fragmentTransaction.commitAllowingStateLoss();
                                break;
                            case 2:
                                showToast("该课程已冻结");
                                break;
                            case 3:
                                showToast("冻结失败");
                                break;

                        }
                    }
                });
    }

    /**
     * Returns true only when both time fields are non-empty, checking the start field first. As a
     * side effect it stores both texts in startTime and endTime for submit.
     */
    private boolean isTrue() {
        String course = tvMySelectCourse.getText().toString();
        startTime = tvMyStartTime.getText().toString();
        endTime = tvMyEndTime.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            showToast("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endTime)) {
            showToast("请选择结束时间");
            return false;
        }
        return true;
    }
}
