/*
 * Shows the adviser's profile header (avatar, name, day count, campus name) and a set of menu rows
 * that open other screens. initView binds the views and sends their clicks to onClick.
 * loadCachedInfo fills the header text from PreferenceUtils, so something shows before any network
 * reply arrives. loadUserInfo runs on each visibility change and again when the personal-info
 * screen returns. It fetches a ClassStatistics reply, updates the header and writes the same
 * preference keys that loadCachedInfo reads. The userInfo field keeps the last fetched TeacherInfo
 * so onClick can pass it to the personal-info screen.
 */
package app.adviser.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvCampusStatisticsActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvLessonPointActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvMineStudentActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvRenewActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvSetActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaMonthReportActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaPersonalInfoActivity;

import app.data.dashboard.ClassStatistics;
import app.data.dashboard.TeacherInfo;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import school.api.request.TeacherInfoRequest;
import app.base.BaseFragment;
import app.image.PreferenceUtils;
import app.ui.media.CopyActivity;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import support.util.text.StringUtils;

/**
 * userInfo stays null until the first successful loadUserInfo, so a tap on the header before then
 * passes null to TeaPersonalInfoActivity.launch.
 */
public class AdvMineFragment extends BaseFragment<CopyActivity> {

    /**
     * 用户信息
     */
    private TeacherInfo userInfo;
    /**
     * 头像控件
     */
    private AppCompatImageView avatarView;
    /**
     * 用户名控件
     */
    private AppCompatTextView userNameView;
    /**
     * 心情状态控件
     */
    private AppCompatTextView moodView;
    /**
     * 校区名称控件
     */
    private AppCompatTextView campusNameView;

    public static AdvMineFragment newInstance() {
        return new AdvMineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adv_mine_fragment;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        // The teacher-info row and the avatar both open the personal-info screen, and onClick
        // checks their two ids in one branch.
        LinearLayout managerInfoLayout = (LinearLayout) findViewById(R.id.m_layout_teacher_info);
        avatarView = (AppCompatImageView) findViewById(R.id.m_iv_avatar);
        userNameView = (AppCompatTextView) findViewById(R.id.m_tv_teacher_name);
        moodView = (AppCompatTextView) findViewById(R.id.m_tv_mood);
        SetBar setBarStatistics = (SetBar) findViewById(R.id.m_sb_statistics);
        SetBar setBarMineStudent = (SetBar) findViewById(R.id.m_sb_mine_student);
        SetBar setBarSet = (SetBar) findViewById(R.id.m_sb_set);
        SetBar setBarRenew = (SetBar) findViewById(R.id.m_sb_renew);
        SetBar setBarLessonPoint = (SetBar) findViewById(R.id.m_sb_lesson_point);
        View monthReportView = findViewById(R.id.m_iv_month_report);
        campusNameView = (AppCompatTextView) findViewById(R.id.m_tv_campus_name);

        // Only the views passed here reach onClick, so a new menu row must be added both here and
        // to the id chain in onClick.
        setOnClickListener(managerInfoLayout,
                avatarView,
                setBarStatistics,
                setBarSet,
                setBarMineStudent,
                setBarRenew,
                setBarLessonPoint,
                monthReportView);
    }

    /**
     * 载入已缓存的数据
     */
    @Override
    public void loadCachedInfo() {
        // Each cached value is shown only when it is non-empty, so a missing key leaves the
        // layout's default text in place.
        String name = PreferenceUtils.getString2("name", "");
        if (StringUtils.isNotEmpty(name)) {
            userNameView.setText(name);
        }

        String mood = PreferenceUtils.getString2("days", "");
        if (StringUtils.isNotEmpty(mood)) {
            // The cached "days" value is wrapped in the same sentence that loadUserInfo builds, so
            // a cached 120 shows as 在示例学苑的120天.
            moodView.setText("在示例学苑的" + mood + "天");
        }

        String campusName = PreferenceUtils.getString2("campus_name", "");
        if (StringUtils.isNotEmpty(campusName)) {
            campusNameView.setText(campusName);
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // isVisible is not checked, so a request goes out when the fragment is shown and also when
        // it is hidden.
        loadUserInfo();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_iv_avatar ||
                id == R.id.m_layout_teacher_info) {
            // The callback ignores resultCode and always reloads the header, so edits made on the
            // personal-info screen show up here when it returns.
            TeaPersonalInfoActivity.launch(getAttachActivity(), userInfo, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    // 刷新我的页面的数据
                    loadUserInfo();
                }
            });
        } else if (id == R.id.m_sb_set) {
            startActivity(AdvSetActivity.class);
        } else if (id == R.id.m_iv_month_report) {
            startActivity(TeaMonthReportActivity.class);
        } else if (id == R.id.m_sb_statistics) {
            startActivity(AdvCampusStatisticsActivity.class);

        } else if (id == R.id.m_sb_mine_student) {

            startActivity(AdvMineStudentActivity.class);
        } else if (id == R.id.m_sb_renew) {
            startActivity(AdvRenewActivity.class);

        } else if (id == R.id.m_sb_lesson_point) {
            startActivity(AdvLessonPointActivity.class);

        }

    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // There is no onFail override here, so after a failed request the header keeps whatever
        // loadCachedInfo or an earlier reply put there.
        EasyHttp.post(this)
                .api(new TeacherInfoRequest())
                .request(new HttpCallback<ClassStatistics>(this) {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSucceed(ClassStatistics classStatistics) {
                        // This replaces the stored userInfo that onClick hands to the
                        // personal-info screen.
                        userInfo = classStatistics.getUserInfo();
                        //加载头像
                        ImageLoader.with(getAttachActivity()).load(userInfo.getUserHeaderImg()).placeholder(R.drawable.avatar_teacher).error(R.drawable.avatar_teacher).circleCrop().into(avatarView);
                        // The avatar URL is cached without a check. The text fields below are
                        // shown and cached only when they pass the StringUtils.isNotEmpty check.
                        PreferenceUtils.putString2("avatar", userInfo.getUserHeaderImg());

                        //设置姓名
                        String userName = userInfo.getTeacherName();
                        // Name, day count and campus each update their view and their cache entry
                        // together, under the keys that loadCachedInfo reads back.
                        if (StringUtils.isNotEmpty(userName)) {
                            userNameView.setText(userName);
                            PreferenceUtils.putString2("name", userName);
                        }
                        //当前系统用户使用天数
                        String addTime = userInfo.getAddTime();
                        if (StringUtils.isNotEmpty(addTime)) {
                            // The day count is shown with the same wording as the cached version
                            // in loadCachedInfo.
                            moodView.setText("在示例学苑的" + addTime + "天");
                            PreferenceUtils.putString2("days", addTime);
                        }
                        //设置校区名称
                        String campusName = userInfo.getCampusName();
                        if (StringUtils.isNotEmpty(campusName)) {
                            campusNameView.setText(campusName);
                            PreferenceUtils.putString2("campus_name", campusName);
                        }
                    }
                });
    }

    @Override
    public boolean isTitleBarVisible() {
        // Returns the opposite of the BaseFragment answer; AdvResourceFragment uses the same
        // override.
        return !super.isTitleBarVisible();
    }

}
