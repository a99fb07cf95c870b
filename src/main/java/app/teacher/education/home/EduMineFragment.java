/*
 * Builds the education teacher's profile page: a header with avatar, name, days count and campus,
 * plus rows that each open another screen. Every visibility change posts a teacher info request.
 * On success, the request stores the returned user info, fills the header and writes avatar, name,
 * days and campus into preferences. loadCachedInfo reads the name, days and campus keys back, so
 * the header can show earlier values without waiting for the network. The static get and set
 * helpers give the request callback access to private fields.
 */
package app.teacher.education.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvCampusStatisticsActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine.AdvLessonPointActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine.EduCampusStudentActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine.EduCostListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine.EduResourceListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine.EduSetActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine.EduStatisticsActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaPersonalInfoActivity;

import app.base.BaseFragment;
import app.data.dashboard.ClassStatistics;
import app.data.dashboard.TeacherInfo;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import school.api.request.TeacherInfoRequest;
import app.image.PreferenceUtils;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import support.util.text.StringUtils;

public class EduMineFragment extends BaseFragment<TeaHomeActivity> {

    private SetBar resourceListBar;
    private SetBar setBar;
    private SetBar costListBar;
    private SetBar campusStudentBar;
    private SetBar lessonPointBar;
    private SetBar statisticsBar;
    private SetBar campusStatisticsBar;

    private TeacherInfo userInfo;

    public static TeacherInfo getUserInfo(EduMineFragment fragment) {
        return fragment.userInfo;
    }

    /**
     * Stores the info on the fragment and returns the same object, so a caller can assign and use
     * it in one expression.
     */
    public static TeacherInfo setUserInfo(EduMineFragment fragment, TeacherInfo userInfo) {
        fragment.userInfo = userInfo;
        return userInfo;
    }

    public static AppCompatImageView getAvatarView(EduMineFragment fragment) {
        return fragment.avatarView;
    }

    public static AppCompatTextView getTeacherNameView(EduMineFragment fragment) {
        return fragment.teacherNameView;
    }

    public static AppCompatTextView getMoodView(EduMineFragment fragment) {
        return fragment.moodView;
    }

    public static AppCompatTextView getCampusNameView(EduMineFragment fragment) {
        return fragment.campusNameView;
    }

    /**
     * Reachable from outside the private request method. The personal info screen's result
     * callback uses it to reload the profile.
     */
    public static void refreshUserInfo(EduMineFragment fragment) {
        fragment.requestUserInfo();
    }

    private void requestUserInfo() {
        // The response comes back as ClassStatistics, and only its embedded user info is read.
        EasyHttp.post(this)
                .api(new TeacherInfoRequest())
                .request(new HttpCallback<ClassStatistics>(this) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(ClassStatistics result) {
                        // 记录详细数据
                        setUserInfo(EduMineFragment.this, result.getUserInfo());

                        // The avatar is circle-cropped, with avatar_teacher shown while loading
                        // and whenever loading fails.
                        ImageLoader.with(getAttachActivity())
                                .load(getUserInfo(EduMineFragment.this).getUserHeaderImg())
                                .placeholder(R.drawable.avatar_teacher)
                                .error(R.drawable.avatar_teacher)
                                .circleCrop()
                                .into(getAvatarView(EduMineFragment.this));
                        // The avatar is cached without the StringUtils.isNotEmpty check. The name, days and campus
                        // below are cached only when that check passes.
                        PreferenceUtils.putString2("avatar",getUserInfo(EduMineFragment.this).getUserHeaderImg());
                        String teacherName = getUserInfo(EduMineFragment.this).getTeacherName();
                        // An empty name, days value or campus leaves both the text already on
                        // screen and the previously cached value unchanged.
                        if (StringUtils.isNotEmpty(teacherName)) {
                            getTeacherNameView(EduMineFragment.this).setText(teacherName);
                            PreferenceUtils.putString2("name",teacherName);

                        }
                        String addTime = getUserInfo(EduMineFragment.this).getAddTime();
                        if (StringUtils.isNotEmpty(addTime)) {
                            // addTime is inserted into a fixed Chinese "days at school" label; for
                            // example, "120" becomes a sentence containing 120. Only the raw
                            // number is cached under "days", and loadCachedInfo rebuilds the same
                            // label from it.
                            getMoodView(EduMineFragment.this).setText("在青松学堂的" + addTime + "天");
                            PreferenceUtils.putString2("days",addTime);
                        }
                        String campusName=getUserInfo(EduMineFragment.this).getCampusName();
                        if (StringUtils.isNotEmpty(campusName)) {
                            getCampusNameView(EduMineFragment.this).setText(campusName);
                            PreferenceUtils.putString2("campus_name",campusName);
                        }
                    }
                });

    }

    public static EduMineFragment newInstance() {
        return new EduMineFragment();
    }

    @Override
    public void loadCachedInfo() {
        // An empty-string default means a key that was never written is treated like an empty
        // value, and its view is left as laid out.
        String teacherName = PreferenceUtils.getString2("name","");
        if (StringUtils.isNotEmpty(teacherName)) {
            getTeacherNameView(this).setText(teacherName);
        }
        String mood = PreferenceUtils.getString2("days","");
        if (StringUtils.isNotEmpty(mood)) {
            getMoodView(this).setText("在青松学堂的" + mood + "天");
        }
        String campusName=PreferenceUtils.getString2("campus_name","");
        if (StringUtils.isNotEmpty(campusName)) {
            getCampusNameView(this).setText(campusName);
        }
    }

    /**
     * These views are found in initView. The static getters above read them, so those getters
     * return null until initView has run.
     */
    private AppCompatImageView avatarView;
    private LinearLayout teacherInfoLayout;
    private AppCompatTextView teacherNameView;
    private AppCompatTextView moodView;
    private AppCompatTextView campusNameView;
    @Override
    public void initView() {

        avatarView = findViewById(R.id.m_iv_avatar);
        teacherInfoLayout = findViewById(R.id.m_layout_teacher_info);
        teacherNameView = findViewById(R.id.m_tv_teacher_name);
        moodView = findViewById(R.id.m_tv_mood);

        resourceListBar = findViewById(R.id.m_sb_resource_list);
        setBar = findViewById(R.id.m_sb_set);
        costListBar=findViewById(R.id.m_sb_cost_list);
        campusStudentBar=findViewById(R.id.m_sb_campus_student);
        lessonPointBar = findViewById(R.id.m_sb_lesson_point);
        statisticsBar = findViewById(R.id.m_sb_statistics);
        campusStatisticsBar=findViewById(R.id.m_sb_campus_statistics);

        campusNameView = findViewById(R.id.m_tv_campus_name);
        // One listener serves every tappable row. onClick tells the rows apart by comparing view
        // identity.
        setOnClickListener(teacherInfoLayout, resourceListBar, setBar, costListBar, campusStudentBar, lessonPointBar, statisticsBar, campusStatisticsBar);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // The profile is requested again on every visibility change, both when shown and when
        // hidden, since visible is not checked.
        requestUserInfo();
    }

    @Override
    public void onClick(View view) {
        if (view == teacherInfoLayout) {
            // userInfo stays null here until the first request succeeds. The profile is reloaded
            // whatever result code the personal info screen returns.
            TeaPersonalInfoActivity.launch(getAttachActivity(), userInfo, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    refreshUserInfo(EduMineFragment.this);
                }
            });
        } else if (view == resourceListBar) {
            startActivity(EduResourceListActivity.class);
        } else if (view == setBar) {
            startActivity(EduSetActivity.class);
        } else if (view==costListBar){
            startActivity(EduCostListActivity.class);
        } else if (view== campusStudentBar) {
            startActivity(EduCampusStudentActivity.class);
        }else if (view == lessonPointBar) {
            // The lesson point and campus statistics rows open the adviser screens rather than
            // education-specific ones.
            startActivity(AdvLessonPointActivity.class);
        } else if (view == statisticsBar) {
            startActivity(EduStatisticsActivity.class);
        } else if (view==campusStatisticsBar) {
            startActivity(AdvCampusStatisticsActivity.class);
        }
    }

    @Override
    public boolean isTitleBarVisible() {
        // Inverts the base class's default visibility for the title bar.
        return !super.isTitleBarVisible();
    }

    @Override
    public int getLayoutId() {
        return R.layout.edu_mine_fragment;
    }

}
