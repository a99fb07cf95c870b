/*
 * Shows a teacher's profile header and pending counts on a personal page, and sends taps on its
 * rows to the matching activities. initView binds the views, makes this fragment the click
 * listener for each of them and styles the badges. initData then fills the header from values
 * cached by PreferenceUtils. Each visibility change posts TeacherInfoRequest, and a successful
 * response updates the avatar, the header text, the cache and five count badges. userInfo is
 * shared between that response and the header tap, which passes it to the personal info screen and
 * reloads on return.
 */
package app.ui.teacher.fragment;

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
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaApprovalListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaCourseListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaMineStudentActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaMonthReportActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaPersonalInfoActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaRenewActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaReviewsWorkActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaSetActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaStatisticsActivity;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.base.BaseFragment;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import school.api.request.TeacherInfoRequest;
import app.data.dashboard.ClassStatistics;
import app.data.dashboard.TeacherInfo;
import app.image.PreferenceUtils;

import common.lib.util.ResourceUtils;
import support.util.text.StringUtils;

public class TeaMineFragment extends BaseFragment<TeaHomeActivity> {

    private AppCompatImageView avatarView;
    private AppCompatTextView teacherNameView;
    private AppCompatTextView moodView;
    private AppCompatTextView campusNameView;

    /**
     * Count badges beside the review-work and four approval rows; each is hidden when its count is
     * zero and gets its background once from applyBadgeStyles.
     */
    private AppCompatTextView freezeNumView, leaveNumView, classNumView, transferCampusView, reviewsWorkView;

    /**
     * Last TeacherInfo taken from a successful response, replaced on every later success and read
     * only by the header tap handler.
     */
    private TeacherInfo userInfo;

    /**
     * Takes no arguments, since the fragment's data comes from the preference cache and the
     * request.
     */
    public static TeaMineFragment newInstance() {
        return new TeaMineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_mine_fragment;
    }

    @Override
    public boolean isLazyLoadDisabled() {
        // Returns the opposite of the BaseFragment answer, so this fragment's lazy-load setting is
        // flipped relative to the base default.
        return !super.isLazyLoadDisabled();
    }

    @Override
    public void initView() {
        // Every view field is assigned here, so initData, applyBadgeStyles and the response
        // callback rely on this running first; each cast assumes the layout declares that widget
        // type for the id.
        LinearLayout layout_teacher_info = (LinearLayout) findViewById(R.id.m_layout_teacher_info);
        avatarView = (AppCompatImageView) findViewById(R.id.m_iv_avatar);
        teacherNameView = (AppCompatTextView) findViewById(R.id.m_tv_teacher_name);
        moodView = (AppCompatTextView) findViewById(R.id.m_tv_mood);
        SetBar sb_reviews_work = (SetBar) findViewById(R.id.m_sb_reviews_work);
        reviewsWorkView = (AppCompatTextView) findViewById(R.id.m_tv_reviews_work);
        SetBar sb_statistics = (SetBar) findViewById(R.id.m_sb_statistics);
        SetBar sb_approve_freeze = (SetBar) findViewById(R.id.m_sb_approve_freeze);
        freezeNumView = (AppCompatTextView) findViewById(R.id.m_tv_approve_freeze);
        SetBar sb_approve_leave = (SetBar) findViewById(R.id.m_sb_approve_leave);
        leaveNumView = (AppCompatTextView) findViewById(R.id.m_tv_approve_leave);
        SetBar sb_approve_transfer_class = (SetBar) findViewById(R.id.m_sb_approve_transfer_class);
        classNumView = (AppCompatTextView) findViewById(R.id.m_tv_approve_transfer_class);
        SetBar sb_approve_transfer_campus = (SetBar) findViewById(R.id.m_sb_approve_transfer_campus);
        transferCampusView = (AppCompatTextView) findViewById(R.id.m_tv_approve_transfer_campus);
        SetBar sb_renew = (SetBar) findViewById(R.id.m_sb_renew);
        SetBar sb_mine_student = (SetBar) findViewById(R.id.m_sb_mine_student);
        SetBar sb_course_list = (SetBar) findViewById(R.id.m_sb_course_list);
        AppCompatImageView iv_month_report = (AppCompatImageView) findViewById(R.id.m_iv_month_report);
        SetBar sb_set = (SetBar) findViewById(R.id.m_sb_set);
        campusNameView = (AppCompatTextView) findViewById(R.id.m_tv_campus_name);

        // All thirteen clickable views report to this fragment's onClick, which chooses an action
        // by view id.
        setOnClickListeners(layout_teacher_info, avatarView, sb_reviews_work, sb_statistics, sb_approve_freeze, sb_approve_leave,
                sb_renew, sb_mine_student, sb_set, sb_approve_transfer_class, sb_approve_transfer_campus, iv_month_report, sb_course_list);
        // 消息通知数
        applyBadgeStyles();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // The request is posted on every visibility change, for both true and false, so coming
        // back to this page refreshes the header and the counts.
        loadUserInfo();
    }

    /**
     * Fills the header from values stored by an earlier response, so it is not blank while
     * loadUserInfo runs. A value that StringUtils.isNotEmpty rejects keeps the layout's text.
     */
    @Override
    public void initData() {
        // 显示本地缓存数据
        String name = PreferenceUtils.getString2("name", "");
        if (StringUtils.isNotEmpty(name))
            teacherNameView.setText(name);
        String mood = PreferenceUtils.getString2("days", "");
        if (StringUtils.isNotEmpty(mood))
            moodView.setText("在青禾学堂的" + mood + "天");
        String campus_name = PreferenceUtils.getString2("campus_name", "");
        if (StringUtils.isNotEmpty(campus_name))
            campusNameView.setText(campus_name);
    }

    private void loadUserInfo() {
        // Passing this fragment to post and to HttpCallback ties the call to it; only onSucceed is
        // overridden, so after a failure the views keep what initData or an earlier response set.
        EasyHttp.post(this).api(new TeacherInfoRequest()).request(new HttpCallback<ClassStatistics>(this) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSucceed(ClassStatistics result) {
                // userInfo stays null until the first onSucceed call; a tap on the header before then
                // hands null to TeaPersonalInfoActivity.launch.
                userInfo = result.getUserInfo();
                // The avatar drawable serves as both placeholder and error image, so the view
                // never stays empty while loading or after a failed load; the result is cropped to
                // a circle.
                ImageLoader.with(getBaseActivity())
                        .load(userInfo.getUserHeaderImg())
                        .placeholder(R.drawable.avatar_teacher)
                        .error(R.drawable.avatar_teacher)
                        .circleCrop()
                        .into(avatarView);
                // Unlike name, days and campus_name, the avatar value is cached with no emptiness
                // check, and initData does not read this key back.
                PreferenceUtils.putString2("avatar", userInfo.getUserHeaderImg());
                String teacher_name = userInfo.getTeacherName();
                // Name and campus reach the view and the cache only when StringUtils.isNotEmpty accepts them, so an
                // earlier value survives a response that lacks one.
                if (StringUtils.isNotEmpty(teacher_name)) {
                    teacherNameView.setText(teacher_name);
                    PreferenceUtils.putString2("name", teacher_name);
                }
                // add_time is shown as the day count inside the fixed label and cached under days,
                // the key initData reads on the next start.
                String add_time = userInfo.getAddTime();
                if (StringUtils.isNotEmpty(add_time)) {
                    moodView.setText("在青禾学堂的" + add_time + "天");
                    PreferenceUtils.putString2("days", add_time);
                }
                String campus_name = userInfo.getCampusName();
                if (StringUtils.isNotEmpty(campus_name)) {
                    campusNameView.setText(campus_name);
                    PreferenceUtils.putString2("campus_name", campus_name);
                }
                // Each count shows its badge with the number when nonzero and sets GONE otherwise;
                // for example freezeNum 3 shows "3" on the freeze row, while 0 removes the badge
                // from the layout so it takes no space, and a negative value would still be shown.
                int freezeNum = result.getFreezeNum();
                if (freezeNum != 0) {
                    freezeNumView.setVisibility(View.VISIBLE);
                    freezeNumView.setText(String.valueOf(freezeNum));
                } else {
                    freezeNumView.setVisibility(View.GONE);
                }
                int leaveNum = result.getLeaveNum();
                if (leaveNum != 0) {
                    leaveNumView.setVisibility(View.VISIBLE);
                    leaveNumView.setText(String.valueOf(leaveNum));
                } else {
                    leaveNumView.setVisibility(View.GONE);
                }
                int classNum = result.getClassNum();
                if (classNum != 0) {
                    classNumView.setVisibility(View.VISIBLE);
                    classNumView.setText(String.valueOf(classNum));
                } else {
                    classNumView.setVisibility(View.GONE);
                }
                // schoolNum drives the transfer-campus badge, whose name differs from the
                // getter's.
                int schoolNum = result.getSchoolNum();
                if (schoolNum != 0) {
                    transferCampusView.setVisibility(View.VISIBLE);
                    transferCampusView.setText(String.valueOf(schoolNum));
                } else {
                    transferCampusView.setVisibility(View.GONE);
                }
                // worksNum drives the badge on the review-work row.
                int worksNum = result.getWorksNum();
                if (worksNum != 0) {
                    reviewsWorkView.setVisibility(View.VISIBLE);
                    reviewsWorkView.setText(String.valueOf(worksNum));
                } else {
                    reviewsWorkView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Styles all five badge views; it must run after initView has assigned them, or
     * applyBadgeStyle receives null and the setBackground call fails.
     */
    public void applyBadgeStyles() {
        applyBadgeStyle(reviewsWorkView);
        applyBadgeStyle(freezeNumView);
        applyBadgeStyle(leaveNumView);
        applyBadgeStyle(classNumView);
        applyBadgeStyle(transferCampusView);
    }

    ///公共样式
    private void applyBadgeStyle(TextView view) {
        // Each view gets the badge background drawable from ResourceUtils, tinted with the dark
        // teacher theme color before it is set.
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.msg_icon_num_bg);
        drawable.setTint(ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
        view.setBackground(drawable);
    }

    @Override
    public void onClick(View v) {
            // Avatar and header share one case; the four approval rows open the same list activity
            // with a type number: leave 1, freeze 2, transfer class 3, transfer campus 4.
            switch (v.getId()) {
                case R.id.m_iv_avatar:
                case R.id.m_layout_teacher_info:
                    // The callback reloads data whatever resultCode comes back, so changes made on
                    // the personal info screen appear here on return.
                    TeaPersonalInfoActivity.launch(getBaseActivity(), userInfo, new BaseActivity.OnActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            loadUserInfo();
                        }
                    });
                    break;
                case R.id.m_sb_reviews_work:
                    startActivity(TeaReviewsWorkActivity.class);
                    break;
                case R.id.m_sb_statistics:
                    TeaStatisticsActivity.start(getBaseActivity(), 1);
                    break;
                case R.id.m_sb_approve_freeze:
                    TeaApprovalListActivity.start(getBaseActivity(), 2);
                    break;
                case R.id.m_sb_approve_leave:
                    TeaApprovalListActivity.start(getBaseActivity(), 1);
                    break;
                case R.id.m_sb_approve_transfer_class:
                    TeaApprovalListActivity.start(getBaseActivity(), 3);
                    break;
                case R.id.m_sb_approve_transfer_campus:
                    TeaApprovalListActivity.start(getBaseActivity(), 4);
                    break;
                case R.id.m_sb_renew:
                    startActivity(TeaRenewActivity.class);
                    break;
                case R.id.m_sb_mine_student:
                    startActivity(TeaMineStudentActivity.class);
                    break;
                case R.id.m_sb_set:
                    startActivity(TeaSetActivity.class);
                    break;
                case R.id.m_iv_month_report:
                    startActivity(TeaMonthReportActivity.class);
                    break;
                case R.id.m_sb_course_list:
                    startActivity(TeaCourseListActivity.class);
                    break;
                // Ids not listed above do nothing.
                default:
                    break;
            }
    }
}
