/*
 * Shows the principal's "mine" page: a profile header, one count badge per approval queue, and
 * entries that open other screens. Profile text cached in PreferenceUtils fills the header in
 * initData before any request returns. loadUserInfo then posts TeacherInfoRequest on every
 * visibility change and after the profile screen returns. The response overwrites the header and
 * the badges and refreshes the cache. onClick sends each row to its target activity, and the
 * profile entry passes along the latest userInfo.
 */
package app.ui.rector.approval;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvMineStudentActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaApprovalListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaPersonalInfoActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaStatisticsActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.RecHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.mine.RecCollectStatisticsActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.mine.RecDoingApprovalActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.mine.RecSetActivity;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.base.BaseFragment;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.data.dashboard.ClassStatistics;
import app.data.dashboard.TeacherInfo;
import app.image.PreferenceUtils;
import school.api.request.TeacherInfoRequest;

import common.lib.util.ResourceUtils;
import support.util.text.StringUtils;

/**
 *    desc   : 校长端我的页面
 */
public final class RecMineFragment extends BaseFragment<RecHomeActivity> {

    public static RecMineFragment newInstance() {
        return new RecMineFragment();
    }

    /**
     * Profile from the most recent successful TeacherInfoRequest response. It stays null until the
     * first success, and onClick passes it to TeaPersonalInfoActivity as it is.
     */
    private TeacherInfo userInfo;

    private AppCompatImageView avatarView;
    private AppCompatTextView activityNumView;
    private AppCompatTextView nameView;
    private AppCompatTextView daysView;

    /**
     * Badges for the approval rows. Each one is shown only while its count is non-zero.
     */
    private AppCompatTextView freezeNumView;
    private AppCompatTextView classNumView;
    private AppCompatTextView inSchoolNumView;
    private AppCompatTextView outSchoolNumView;
    private AppCompatTextView classTimeNumView;
    private AppCompatTextView campusNameView;

    /**
     * Posts TeacherInfoRequest bound to this fragment's lifecycle and applies the ClassStatistics
     * result in onSucceed. Nothing here handles a failed request, so the views keep whatever they
     * showed before.
     */
    private void loadUserInfo(){
        EasyHttp.post(this).api(new TeacherInfoRequest())
                .request(new HttpCallback<ClassStatistics>(this) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(ClassStatistics result) {
                        // Replaces the field on every success, so a later click on the profile
                        // entry sees this response's data.
                        userInfo = result.getUserInfo();
                        ImageLoader.with(getAttachActivity())
                                .load(userInfo.getUserHeaderImg())
                                .placeholder(R.drawable.avatar_teacher)
                                .error(R.drawable.avatar_teacher)
                                .circleCrop()
                                .into(avatarView);
                        // The avatar URL is cached without a check. The fields below are written
                        // only when StringUtils.isNotEmpty accepts them, so a rejected value keeps the previous
                        // view text and cached value.
                        PreferenceUtils.putString2("avatar", userInfo.getUserHeaderImg());
                        String teacherName = userInfo.getTeacherName();
                        if (StringUtils.isNotEmpty(teacherName)){
                            nameView.setText(teacherName);
                            PreferenceUtils.putString2("name", teacherName);
                        }
                        // For an addTime of "120" the label becomes the fixed prefix, then 120,
                        // then the fixed suffix. The raw "120" is cached under "days" so initData
                        // can rebuild the same label.
                        String addTime = userInfo.getAddTime();
                        if (StringUtils.isNotEmpty(addTime)){
                            daysView.setText("在青松书院的" + addTime + "天");
                            PreferenceUtils.putString2("days", addTime);
                        }
                        String campusName = userInfo.getCampusName();
                        if (StringUtils.isNotEmpty(campusName)){
                            campusNameView.setText(campusName);
                            PreferenceUtils.putString2("campus_name", campusName);
                        }

                        // The same rule repeats for every count below: a non-zero value such as 3
                        // makes the badge VISIBLE with text "3", and 0 sets it GONE. The else
                        // branch matters because the view may have been made visible by an earlier
                        // response. Negative values are not zero, so they are shown as they are.
                        int freezeNum = result.getFreezeNum();
                        if (freezeNum != 0){
                            freezeNumView.setVisibility(View.VISIBLE);
                            freezeNumView.setText(String.valueOf(freezeNum));
                        }else {
                            freezeNumView.setVisibility(View.GONE);
                        }

                        int classNum = result.getClassNum();
                        if (classNum != 0){
                            classNumView.setVisibility(View.VISIBLE);
                            classNumView.setText(String.valueOf(classNum));
                        }else {
                            classNumView.setVisibility(View.GONE);
                        }

                        int inSchoolNum = result.getInSchoolNum();
                        if (inSchoolNum != 0){
                            inSchoolNumView.setVisibility(View.VISIBLE);
                            inSchoolNumView.setText(String.valueOf(inSchoolNum));
                        }else {
                            inSchoolNumView.setVisibility(View.GONE);
                        }

                        int outSchoolNum = result.getOutSchoolNum();
                        if (outSchoolNum != 0){
                            outSchoolNumView.setVisibility(View.VISIBLE);
                            outSchoolNumView.setText(String.valueOf(outSchoolNum));
                        }else {
                            outSchoolNumView.setVisibility(View.GONE);
                        }

                        int classTimeNum = result.getClassTimeNum();
                        if (classTimeNum != 0){
                            classTimeNumView.setVisibility(View.VISIBLE);
                            classTimeNumView.setText(String.valueOf(classTimeNum));
                        }else {
                            classTimeNumView.setVisibility(View.GONE);
                        }

                        int activityNum = result.getActivityNum();
                        if (activityNum != 0){
                            activityNumView.setVisibility(View.VISIBLE);
                            activityNumView.setText(String.valueOf(activityNum));
                        }else {
                            activityNumView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.rec_mine_fragment;
    }

    @Override
    public void initView() {
        // Binds every view this class uses later. loadUserInfo, initData and applyBadgeBackgrounds
        // all touch these fields, so this must run before any of them.
        LinearLayout teacherInfoLayout = findViewById(R.id.m_layout_teacher_info);
        avatarView = findViewById(R.id.m_iv_avatar);
        nameView = findViewById(R.id.m_tv_teacher_name);
        daysView = findViewById(R.id.m_tv_mood);
        SetBar mineStudentBar = findViewById(R.id.m_sb_mine_student);
        SetBar approveFreezeBar = findViewById(R.id.m_sb_approve_freeze);
        freezeNumView = findViewById(R.id.m_tv_approve_freeze);
        SetBar approveTransferCampusInBar = findViewById(R.id.m_sb_approve_transfer_campus_in);
        inSchoolNumView = findViewById(R.id.m_tv_approve_transfer_campus_in);
        SetBar approveTransferCampusOutBar = findViewById(R.id.m_sb_approve_transfer_campus_out);
        outSchoolNumView = findViewById(R.id.m_tv_approve_transfer_campus_out);
        SetBar approveTransferClassBar = findViewById(R.id.m_sb_approve_transfer_class);
        classNumView = findViewById(R.id.m_tv_approve_transfer_class);
        SetBar lessonPointBar = findViewById(R.id.m_sb_lesson_point);
        classTimeNumView = findViewById(R.id.m_tv_lesson_point);
        SetBar doingBar = findViewById(R.id.m_sb_doing);
        activityNumView = findViewById(R.id.m_tv_doing);
        SetBar statisticsBar = findViewById(R.id.m_sb_statistics);
        SetBar collectBar = findViewById(R.id.m_sb_collect);
        SetBar setBar = findViewById(R.id.m_sb_set);
        campusNameView = findViewById(R.id.m_tv_campus_name);

        // Registers this fragment as the click handler for the twelve entries handled in onClick.
        // A view left out of this list would never reach onClick.
        setOnClickListeners(teacherInfoLayout, avatarView,
                approveFreezeBar, approveTransferCampusInBar, approveTransferCampusOutBar, approveTransferClassBar,
                statisticsBar, setBar, lessonPointBar, mineStudentBar, doingBar, collectBar);

        // Runs after the badge fields are assigned above. Moving it earlier would call
        // setBackground on null views.
        applyBadgeBackgrounds();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class's default, so this page turns over status-bar
        // handling relative to BaseFragment.
        return !super.isStatusBarEnabled();
    }

    /**
     * Loads the shared badge drawable, tints it with the rector theme colour and sets it as the
     * view's background. It is called once for each badge.
     */
    private void applyBadgeBackground(TextView textView) {
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.msg_icon_num_bg);
        drawable.setTint(ResourceUtils.getColor(R.color.rector_theme_normal_color));
        textView.setBackground(drawable);
    }

    /**
     * Styles five badges: freeze, transfer-in, transfer-out, class transfer and lesson.
     * activityNumView is not passed here.
     */
    public void applyBadgeBackgrounds() {
        applyBadgeBackground(freezeNumView);
        applyBadgeBackground(inSchoolNumView);
        applyBadgeBackground(outSchoolNumView);
        applyBadgeBackground(classNumView);
        applyBadgeBackground(classTimeNumView);
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Reloads whether isVisible is true or false, so both showing and hiding the page trigger
        // a new request.
        loadUserInfo();
    }

    @Override
    public void initData() {
        // Fills the header from values loadUserInfo cached earlier. An empty or missing entry
        // leaves the layout's default text in place.
        String name = PreferenceUtils.getString("name", "");
        if (StringUtils.isNotEmpty(name) ) {
            nameView.setText(name);
        }
        String mood = PreferenceUtils.getString("days", "");
        if (StringUtils.isNotEmpty(mood) ) {
            daysView.setText("在青松书院的" + mood + "天");
        }
        String campus = PreferenceUtils.getString("campus_name", "");
        if (StringUtils.isNotEmpty(campus) ) {
            campusNameView.setText(campus);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.m_iv_avatar || id == R.id.m_layout_teacher_info) {
            // Opens the profile screen with the current userInfo. Whatever result it returns,
            // loadUserInfo runs again so edits made there show up in the header.
            TeaPersonalInfoActivity.launch(getAttachActivity(), userInfo, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    loadUserInfo();
                }
            });
        } else if (id == R.id.m_sb_approve_freeze){
            // Each approval row opens the same list activity with a different integer type, and
            // the number chosen here decides which queue that screen loads.
            TeaApprovalListActivity.start(getAttachActivity(), 2);
        } else if (id == R.id.m_sb_approve_transfer_campus_in){
            TeaApprovalListActivity.start(getAttachActivity(), 5);
        } else if (id == R.id.m_sb_approve_transfer_campus_out){
            TeaApprovalListActivity.start(getAttachActivity(), 6);
        } else if (id == R.id.m_sb_approve_transfer_class){
            TeaApprovalListActivity.start(getAttachActivity(), 3);
        } else if (id == R.id.m_sb_lesson_point){
            TeaApprovalListActivity.start(getAttachActivity(), 7);
        } else if (id == R.id.m_sb_statistics){
            TeaStatisticsActivity.start(getAttachActivity(), 1);
        } else if (id == R.id.m_sb_set){
            startActivity(RecSetActivity.class);
        } else if (id == R.id.m_sb_mine_student){
            startActivity(AdvMineStudentActivity.class);
        } else if (id == R.id.m_sb_doing){
            startActivity(RecDoingApprovalActivity.class);
        } else if (id == R.id.m_sb_collect) {
            startActivity(RecCollectStatisticsActivity.class);
        }
    }
}
