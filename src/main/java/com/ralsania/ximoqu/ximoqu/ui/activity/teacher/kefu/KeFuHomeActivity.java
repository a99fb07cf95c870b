package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.kefu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.hjq.widget.layout.NoScrollViewPager;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.RecHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.dialog.UpdateDialog;

import com.hjq.base.FragmentPagerAdapter;
import app.base.BaseFragment;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.school.client.core.aop.SingleClick;
import app.school.client.core.base.BaseActivity;
import com.ralsania.ximoqu.ximoqu.utils.ButtonUtils;
import app.school.client.core.helper.KeyboardWatcher;
import app.manager.AppHelper;
import school.api.request.MessageNumRequest;
import school.api.request.VersionRequest;
import app.data.dashboard.MessageListResult;
import app.data.dashboard.VersionInfo;
import app.network.config.BaseResponse;
import app.adviser.mine.fragment.AdvNumBadgeFragment;
import app.adviser.mine.fragment.AdvMineFragment;
import app.adviser.mine.fragment.AdvResourceFragment;
import app.ui.kefu.KeFuHomeFragment;
import app.ui.kefu.KeFuResourceFragment;

import toolkit.AppInfo;
import support.util.view.EditTextUtils;
import common.lib.util.ResourceUtils;

public class KeFuHomeActivity extends BaseActivity implements KeyboardWatcher.SoftKeyboardStateListener {

    public static void start(Context context, int page) {
        Intent intent = new Intent(context, KeFuHomeActivity.class);
        intent.putExtra("position", page);
        context.startActivity(intent);
    }

    private NoScrollViewPager viewPager;

    private LinearLayout bottomLayout;

    private AppCompatTextView homeTab;
    private AppCompatTextView resourceTab;
    private RFrameLayout inputLayout;
    private AppCompatTextView messageTab;
    private AppCompatTextView mineTab;

    private RTextView messageCountView;

    private FragmentPagerAdapter<BaseFragment<?>> pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ke_fu_home;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.m_view_pager);
        bottomLayout = findViewById(R.id.m_layout_bottom);
        homeTab = findViewById(R.id.m_tv_home);
        resourceTab = findViewById(R.id.m_tv_resource);
        inputLayout = findViewById(R.id.m_layout_input);
        messageTab = findViewById(R.id.m_tv_message);
        mineTab = findViewById(R.id.m_tv_mine);
        messageCountView = findViewById(R.id.m_tv_msg_count);
        setOnClickListener(homeTab, resourceTab, inputLayout, messageTab, mineTab);
    }

    @Override
    public void initData() {
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(KeFuHomeFragment.newInstance());
        pagerAdapter.addFragment(KeFuResourceFragment.newInstance());
        pagerAdapter.addFragment(AdvResourceFragment.newInstance());
        pagerAdapter.addFragment(AdvNumBadgeFragment.newInstance());
        pagerAdapter.addFragment(AdvMineFragment.newInstance());
        // Lazy mode is switched on after all five pages are added, before the adapter is attached
        // to the pager.
        pagerAdapter.setLazyMode(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // This listener is the only place tab styling changes, whether the page is changed by
            // a tab click or by code.
            @Override
            public void onPageSelected(int position) {

                updateTabIcons(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is registered before this call so a non-zero start page restyles the tabs.
        // Starting at 0 fires no page-selected event, so page 0 keeps the layout's own tab
        // styling. ViewPager clamps out-of-range values to 0..4.
        int position = getInt("position", 0);
        viewPager.setCurrentItem(position);

        checkAppUpdate();
    }

    /**
     * Page indices follow the addFragment order in initData(); each branch gives one tab the theme
     * colour and leaves the rest white with normal icons.
     */
    private void updateTabIcons(int position) {
        if (position == 0) {
            EditTextUtils.setDrawableTop(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_tea));
            EditTextUtils.setDrawableTop(resourceTab, ContextCompat.getDrawable(this, R.drawable.tab_statistics_normal));
            EditTextUtils.setDrawableTop(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setDrawableTop(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setTextColor(resourceTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (position == 1) {
            EditTextUtils.setDrawableTop(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            // This tab has no separate selected asset, so the statistics icon is tinted with the
            // theme colour instead.
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.tab_statistics_rector);
            drawable.setTint(ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setDrawableTop(resourceTab, drawable);
            EditTextUtils.setDrawableTop(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setDrawableTop(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(resourceTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (position == 2) {
            EditTextUtils.setDrawableTop(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setDrawableTop(resourceTab, ContextCompat.getDrawable(this, R.drawable.tab_statistics_normal));
            EditTextUtils.setDrawableTop(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setDrawableTop(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(resourceTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (position == 3) {
            EditTextUtils.setDrawableTop(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setDrawableTop(resourceTab, ContextCompat.getDrawable(this, R.drawable.tab_statistics_normal));
            EditTextUtils.setDrawableTop(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_tea));
            EditTextUtils.setDrawableTop(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(resourceTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (position == 4) {
            EditTextUtils.setDrawableTop(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setDrawableTop(resourceTab, ContextCompat.getDrawable(this, R.drawable.tab_statistics_normal));
            EditTextUtils.setDrawableTop(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setDrawableTop(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_tea));
            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(resourceTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
        }
    }


    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // These indices must match the addFragment order in initData(); reordering the fragments
        // means updating this and updateTabIcons() together.
        if (v == homeTab) {
            viewPager.setCurrentItem(0);
        } else if (v == resourceTab) {
            viewPager.setCurrentItem(1);
        } else if (v == inputLayout) {
            viewPager.setCurrentItem(2);
        } else if (v == messageTab) {
            viewPager.setCurrentItem(3);
        } else if (v == mineTab) {
            viewPager.setCurrentItem(4);
        }
    }

    public void showMessageCount(int messageCount) {
        // Only zero hides the badge; any other value, negative included, is shown as its number.
        if (messageCount != 0) {
            messageCountView.setVisibility(View.VISIBLE);
            messageCountView.setText(String.valueOf(messageCount));
        } else {
            messageCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // The listener is set here and removed in onPause(), so keyboard events only reach a
        // visible screen.
        super.onResume();
        KeyboardWatcher.with(this).setListener(this);
        // The count is fetched again on every resume, so the badge catches up after returning from
        // other screens.
        loadMessageCount();
    }

    /**
     * 加载消息数量
     */
    private void loadMessageCount() {
        EasyHttp.post(this)
                .api(new MessageNumRequest())
                .request(new HttpCallback<MessageListResult>(this) {
                    @Override
                    public void onSucceed(MessageListResult result) {
                        // On failure the callback is not overridden here, so the badge keeps its
                        // last state.
                        showMessageCount(result.getMessageNum());
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // let the visible tab consume the key first
        if (pagerAdapter.getCurrentFragment().onKeyDown(keyCode, event)) {
            // A tab that handles the key stops the activity's default handling, such as closing
            // the screen on Back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The pager's adapter is cleared while the activity is still alive, before the base
        // teardown runs.
        viewPager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardWatcher.with(this).setListener(null);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // The bottom tab bar is hidden while the soft keyboard is up and restored when it closes.
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 版本更新检查
     */
    private void checkAppUpdate() {

        EasyHttp.post(this)
                .api(new VersionRequest())
                .request(new HttpCallback<BaseResponse<VersionInfo>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<VersionInfo> data) {

                        VersionInfo versionInfo = data.getData();

                        // The dialog appears only when the server's version code is strictly
                        // higher than the installed one; equal or lower does nothing.
                        if (versionInfo.getVersionCode() > AppInfo.getVersionCode()) {

                            // An isMust value of 1 makes the update forced; any other value leaves
                            // it optional.
                            new UpdateDialog.Builder(KeFuHomeActivity.this.getContext())

                                    .setVersionName(versionInfo.getVersionName())

                                    .setForceUpdate(versionInfo.getIsMust() == 1)

                                    .setUpdateLog(versionInfo.getNotes())

                                    .setDownloadUrl(versionInfo.getDownloadUrl())

                                    .show();
                        }
                    }

                });
    }

    @Override
    public void onBackPressed() {
        // The first Back press only shows a hint. A second press inside DoubleClickHelper's window
        // leaves the app.
        if (ButtonUtils.isOnDoubleClick()) {
            moveTaskToBack(false);
            // The task moves to the background first, and every activity is finished 300 ms later.
            postDelayed(() -> AppHelper.getInstance().finishAllActivities(), 300L);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

}
