/*
 * Hosts the student side's five pages in a pager that does not swipe, driven by a bottom bar of
 * four text tabs and a study button. initView binds the views and click listeners. initData then
 * fills the adapter in a fixed order (home, course, study, message, mine), restyles the tabs on
 * every page change, opens the page given by the "position" extra and asks the server for a newer
 * version. Each resume registers the keyboard listener and refreshes the unread message badge, and
 * each pause removes the listener. Pager indices 0 to 4 are shared by onClick, updateTabIcons,
 * start and showCourseTab, so they must stay in step with the order pages are added.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.hjq.widget.layout.NoScrollViewPager;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.dialog.UpdateDialog;

import app.school.client.core.aop.SingleClick;
import app.school.client.core.base.BaseActivity;
import com.ralsania.ximoqu.ximoqu.utils.ButtonUtils;
import app.school.client.core.helper.KeyboardWatcher;
import app.network.config.BaseResponse;
import school.api.request.MessageNumRequest;
import school.api.request.VersionRequest;
import app.data.dashboard.MessageListResult;
import app.data.dashboard.VersionInfo;
import app.manager.AppHelper;
import app.ui.student.fragment.StuCourseFragment;
import app.ui.student.fragment.StuHomeFragment;
import app.ui.student.fragment.StuMessageFragment;
import app.ui.student.fragment.StuMineFragment;
import app.ui.student.fragment.StuStudyTabFragment;

import app.base.BaseFragment;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.umeng.UmengClient;

import support.util.view.EditTextUtils;
import toolkit.AppInfo;
import common.lib.util.ResourceUtils;

/**
 * 描述：学生端首页
 */
public class StuHomeActivity extends BaseActivity
        implements KeyboardWatcher.SoftKeyboardStateListener {

    /**
     * Pager that holds all five pages, with the page changed only in code through setCurrentItem.
     */
    private NoScrollViewPager viewPager;
    private RLinearLayout bottomLayout;
    private RFrameLayout studyLayout;
    private AppCompatTextView homeTab, courseTab, messageTab, mineTab;
    private RTextView messageCountView;

    /**
     * Holds the five page fragments, and its item index is the page number used everywhere else in
     * this class.
     */
    private FragmentPagerAdapter<BaseFragment<StuHomeActivity>> pagerAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.stu_home_activity;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.m_view_pager);
        bottomLayout = findViewById(R.id.m_layout_bottom);
        homeTab = findViewById(R.id.m_tv_home);
        courseTab = findViewById(R.id.m_tv_course);
        studyLayout = findViewById(R.id.m_layout_study);
        messageTab = findViewById(R.id.m_tv_message);
        mineTab = findViewById(R.id.m_tv_mine);
        messageCountView = findViewById(R.id.m_tv_msg_count);
        setOnClickListener(homeTab, courseTab, studyLayout, messageTab, mineTab);
    }

    @Override
    public void initData() {
        // The order of addFragment calls fixes each page's index, and index 1 must stay
        // StuCourseFragment because code below casts getItem(1) to that type.
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(StuHomeFragment.newInstance());
        pagerAdapter.addFragment(StuCourseFragment.newInstance());
        pagerAdapter.addFragment(StuStudyTabFragment.newInstance());
        pagerAdapter.addFragment(StuMessageFragment.newInstance());
        pagerAdapter.addFragment(StuMineFragment.newInstance());
        viewPager.setAdapter(pagerAdapter);
        // Only onPageSelected is used, so the tab look follows the page however it was changed,
        // whether by a tap, by start or by showCourseTab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabIcons(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Reads the extra written by start, and when it is absent the home page at index 0 opens.
        int position = getInt("position", 0);
        viewPager.setCurrentItem(position);
        // When the activity opens straight on the course page (for example start(context, 1)), its
        // calendar is refreshed once here.
        if (position == 1) {
            ((StuCourseFragment) pagerAdapter.getItem(1)).refreshCalendar();
        }
        // Runs once per creation of the activity, not on every resume.
        checkUpdate();
    }

    /**
     * For the selected index, gives its tab the highlighted drawable and student theme text color,
     * and gives the rest normal drawables and white text. Index 2 is the study button, which has
     * no text tab, so all four tabs are reset to normal. An index outside 0 to 4 changes nothing.
     */
    private void updateTabIcons(int position) {
        if (position == 0) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_stu));
            EditTextUtils.setTopDrawable(courseTab, ContextCompat.getDrawable(this, R.drawable.tab_course_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.student_theme_normal_color));
            EditTextUtils.setTextColor(courseTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (position == 1) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(courseTab, ContextCompat.getDrawable(this, R.drawable.tab_course_stu));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(courseTab, ResourceUtils.getColor(R.color.student_theme_normal_color));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (position == 2) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(courseTab, ContextCompat.getDrawable(this, R.drawable.tab_course_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(courseTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (position == 3) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(courseTab, ContextCompat.getDrawable(this, R.drawable.tab_course_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_stu));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(courseTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.student_theme_normal_color));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (position == 4) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(courseTab, ContextCompat.getDrawable(this, R.drawable.tab_course_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_stu));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(courseTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.student_theme_normal_color));
        }
    }

    /**
     * Any nonzero count, negative included, shows the badge with that number (5 shows "5"). Zero
     * sets it to GONE, so it takes no layout space.
     */
    public void showMessageCount(int count) {
        if (count != 0) {
            messageCountView.setVisibility(View.VISIBLE);
            messageCountView.setText(String.valueOf(count));
        } else {
            messageCountView.setVisibility(View.GONE);
        }
    }

    /**
     * The whole bottom bar is hidden, and the passed height plays no part.
     */
    @Override
    public void hideBottomBar(int height) {
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void showBottomBar() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Maps each tab view to its page index. Views not listed here do nothing, and the restyling
     * happens later in onPageSelected.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == homeTab) {
            viewPager.setCurrentItem(0);
        } else if (view == courseTab) {
            viewPager.setCurrentItem(1);
        } else if (view == studyLayout) {
            viewPager.setCurrentItem(2);
        } else if (view == messageTab) {
            viewPager.setCurrentItem(3);
        } else if (view == mineTab) {
            viewPager.setCurrentItem(4);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, the same result is passed to UmengClient.
        UmengClient.onActivityResult(this, requestCode, resultCode, data);
    }

    // 在间隔内再次按返回键才退出应用
    @Override
    public void onBackPressed() {
        // The first press only shows the hint. A second press that ButtonUtils counts as a double
        // click sends the task to the background and then, 300 ms later, finishes every activity
        // through AppHelper.
        if (ButtonUtils.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(() -> AppHelper.getInstance().finishAllActivities(), 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the pager's adapter before the base teardown runs.
        viewPager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The visible fragment gets the key first, and if it returns true the event counts as
        // consumed and the base activity never sees it.
        if (pagerAdapter.getCurrentFragment().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSwipeEnabled() {
        // Returning false turns off the base activity's swipe behaviour for this screen.
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the "position" extra to choose the page when the activity is brought back by a
        // new intent.
        viewPager.setCurrentItem(getInt("position"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the listener here pairs with setting it in onResume, so keyboard callbacks
        // reach only a resumed activity.
        KeyboardWatcher.with(this).setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While set, this activity receives the keyboard state callbacks through hideBottomBar and
        // showBottomBar.
        KeyboardWatcher.with(this).setListener(this);
        // The unread count is fetched again on every resume, so the badge updates after returning
        // from other screens.
        fetchMessageCount();
    }

    private void fetchMessageCount() {
        // The badge changes only in onSucceed, so it keeps its last value if the request does not
        // succeed.
        EasyHttp.post(this).api(new MessageNumRequest())
                .request(new HttpCallback<MessageListResult>(this) {
                    @Override
                    public void onSucceed(MessageListResult data) {
                        showMessageCount(data.getMessageNum());
                    }
                });
    }

    private void checkUpdate() {
        EasyHttp.post(this).api(new VersionRequest())
                .request(new HttpCallback<BaseResponse<VersionInfo>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<VersionInfo> response) {
                        // The fields read below come from this VersionInfo in the response data.
                        VersionInfo versionInfo = response.getData();
                        // The update dialog appears only when the server's versionCode is strictly
                        // greater than the value from AppInfo.getVersionCode(). An equal or lower code shows
                        // nothing.
                        if (versionInfo.getVersionCode() > AppInfo.getVersionCode()) {
                            // The update is forced only when getIsMust returns exactly 1, and any
                            // other value makes it optional.
                            new UpdateDialog.Builder(StuHomeActivity.this.getContext())
                                    .setVersionName(versionInfo.getVersionName())
                                    .setForceUpdate(versionInfo.getIsMust() == 1)
                                    .setUpdateLog(versionInfo.getNotes())
                                    .setDownloadUrl(versionInfo.getDownloadUrl())
                                    .show();
                        }
                    }
                });
    }

    /**
     * The position should be a page index from 0 to 4 in adapter order, and it is read back by
     * initData and onNewIntent.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, StuHomeActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Switches to the course page and refreshes its calendar, relying on index 1 holding
     * StuCourseFragment as in initData.
     */
    public void showCourseTab() {
        viewPager.setCurrentItem(1);
        ((StuCourseFragment) pagerAdapter.getItem(1)).refreshCalendar();
    }
}
