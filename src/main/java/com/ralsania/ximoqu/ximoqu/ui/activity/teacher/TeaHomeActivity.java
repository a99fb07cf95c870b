package com.ralsania.ximoqu.ximoqu.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.layout.NoScrollViewPager;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.dialog.UpdateDialog;

import app.school.client.core.aop.SingleClick;
import app.school.client.core.base.BaseActivity;
import app.network.config.BaseResponse;
import school.api.request.MessageNumRequest;
import school.api.request.VersionRequest;
import app.data.dashboard.MessageListResult;
import app.data.dashboard.VersionInfo;
import app.manager.AppHelper;
import app.ui.teacher.fragment.TeaBadgeFragment;
import app.ui.teacher.fragment.TeaCourseFragment;
import app.ui.teacher.fragment.TeaHomeFragment;
import app.ui.teacher.fragment.TeaInputFragment;
import app.ui.teacher.fragment.TeaMineFragment;
import com.ralsania.ximoqu.ximoqu.utils.ButtonUtils;
import app.school.client.core.helper.KeyboardWatcher;
import toolkit.AppInfo;
import support.util.view.EditTextUtils;
import common.lib.util.ResourceUtils;
import com.hjq.base.FragmentPagerAdapter;
import app.base.BaseFragment;

/**
 *    desc   : 应用主页
 */
public class TeaHomeActivity extends BaseActivity
        implements KeyboardWatcher.SoftKeyboardStateListener {
    private NoScrollViewPager viewPager;
    private LinearLayout bottomLayout;
    private AppCompatTextView homeTab, courseTab, messageTab, mineTab;
    private RFrameLayout inputLayout;
    private RTextView messageCountView;
    private FragmentPagerAdapter<BaseFragment<?>> pagerAdapter;

    /**
     * Position is the pager index to open; see the order in initData.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, TeaHomeActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Zero hides the badge; any other value, negative included, is shown as its number.
     */
    public void setMessageCount(int count) {
        if (count != 0) {
            messageCountView.setVisibility(View.VISIBLE);
            messageCountView.setText(String.valueOf(count));
        } else {
            messageCountView.setVisibility(View.GONE);
        }
    }

    /**
     * The position argument is ignored; the whole bottom bar is hidden.
     */
    @Override
    public void hideBottomBar(int position) {
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void showBottomBar() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Indices follow the pager order set in initData. Index 2 (the centre input page) has no tab
     * of its own, so all four tabs show their normal icon and white text.
     */
    private void updateTabs(int selectPosition) {
        if (selectPosition == 0) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_tea));
            EditTextUtils.setTopDrawable(courseTab, ContextCompat.getDrawable(this, R.drawable.tab_course_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setTextColor(courseTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        }else if (selectPosition == 1) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(courseTab, ContextCompat.getDrawable(this, R.drawable.tab_course_tea));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(courseTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (selectPosition == 2) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(courseTab, ContextCompat.getDrawable(this, R.drawable.tab_course_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(courseTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (selectPosition == 3) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(courseTab, ContextCompat.getDrawable(this, R.drawable.tab_course_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_tea));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(courseTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (selectPosition == 4) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(courseTab, ContextCompat.getDrawable(this, R.drawable.tab_course_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_tea));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(courseTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_home_activity;
    }

    @Override
    public void initView() {
        viewPager = (NoScrollViewPager) findViewById(R.id.m_view_pager);
        bottomLayout = (LinearLayout) findViewById(R.id.m_layout_bottom);
        homeTab = (AppCompatTextView) findViewById(R.id.m_tv_home);
        courseTab = (AppCompatTextView) findViewById(R.id.m_tv_course);
        inputLayout = (RFrameLayout) findViewById(R.id.m_layout_input);
        messageTab = (AppCompatTextView) findViewById(R.id.m_tv_message);
        mineTab = (AppCompatTextView) findViewById(R.id.m_tv_mine);
        messageCountView = (RTextView) findViewById(R.id.m_tv_msg_count);
        setOnClickListeners(homeTab, courseTab, inputLayout, messageTab, mineTab);
    }

    @Override
    public void initData() {
        pagerAdapter = new FragmentPagerAdapter<>(this);
        // Add order fixes the page indices used by onClick, updateTabs, the "position" extra and
        // getFragment(1): 0 home, 1 course, 2 input, 3 badge (message tab), 4 mine. Reordering
        // these breaks the casts to TeaCourseFragment.
        pagerAdapter.addFragment(TeaHomeFragment.newInstance());
        pagerAdapter.addFragment(TeaCourseFragment.newInstance());
        pagerAdapter.addFragment(TeaInputFragment.newInstance(true));
        pagerAdapter.addFragment(TeaBadgeFragment.newInstance());
        pagerAdapter.addFragment(TeaMineFragment.newInstance());
        pagerAdapter.setLazyLoad(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set by start(); absent extra opens the home page (0). The value is passed to the pager
        // unchecked.
        int position = getInt("position", 0);
        viewPager.setCurrentItem(position);
        // Opening straight on the course page also reloads its today view, matching
        // selectCoursePage.
        if(position == 1){
            ((TeaCourseFragment)pagerAdapter.getFragment(1)).reloadToday();
        }
        checkUpdate();
    }

    private void loadMessageCount() {
        EasyHttp.post(this).api(new MessageNumRequest()).request(new HttpCallback<MessageListResult>(this) {
            @Override
            public void onSucceed(MessageListResult result) {
                TeaHomeActivity.this.setMessageCount(result.getMessageNum());
            }
        });
    }

    private void checkUpdate() {
        EasyHttp.post(this).api(new VersionRequest()).request(new HttpCallback<BaseResponse<VersionInfo>>(this) {
            @Override
            public void onSucceed(BaseResponse<VersionInfo> result) {
                VersionInfo versionInfo = result.getData();
                // The dialog shows only when the server's version code is strictly higher than the
                // installed one. Equal or lower codes show nothing.
                if (versionInfo.getVersionCode() > AppInfo.getVersionCode()) {
                    new UpdateDialog.Builder(TeaHomeActivity.this.getContext())
                            .setVersionName(versionInfo.getVersionName())
                            .setForce(versionInfo.getIsMust() == 1)
                            .setContent(versionInfo.getNotes())
                            .setDownloadUrl(versionInfo.getDownloadUrl())
                            .show();
                }
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Each tab maps to its pager index. The input layout opens page 2, and the message tab
        // opens page 3 (the badge fragment).
        if (v == homeTab) {
            viewPager.setCurrentItem(0);
        } else if (v == courseTab) {
            viewPager.setCurrentItem(1);
        } else if (v == inputLayout) {
            viewPager.setCurrentItem(2);
        } else if (v == messageTab) {
            viewPager.setCurrentItem(3);
        } else if (v == mineTab) {
            viewPager.setCurrentItem(4);
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is detached from the pager before the base class tears the activity down.
        viewPager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The visible fragment gets the key first; returning true there stops the activity's
        // default handling, including back.
        if (pagerAdapter.getCurrentFragment().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard listener is held only between onResume and onPause, so callbacks never
        // reach a paused activity.
        KeyboardWatcher.get(this).setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardWatcher.get(this).setListener(this);
        // Runs on every resume, so the badge is refreshed after returning from other screens.
        loadMessageCount();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is off so the home screen cannot be dismissed by gesture; leaving goes
        // through onBackPressed.
        return false;
    }

    @Override
    public void onBackPressed() {
        // As the root task, back sends the app to the background, then exits it 300 ms later.
        // Otherwise back only shows a hint and the activity stays open.
        if (ButtonUtils.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(() -> AppHelper.getInstance().exit(), 300L);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    /**
     * Switches to the course page and reloads its today view. The cast relies on index 1 being
     * TeaCourseFragment.
     */
    public void selectCoursePage(){
        viewPager.setCurrentItem(1);
        ((TeaCourseFragment)pagerAdapter.getFragment(1)).reloadToday();
    }
}
