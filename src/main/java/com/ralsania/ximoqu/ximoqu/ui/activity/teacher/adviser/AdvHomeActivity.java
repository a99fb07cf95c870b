package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.widget.layout.NoScrollViewPager;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.RecHomeActivity;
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
import app.adviser.mine.fragment.AdvHomeFragment;
import app.adviser.mine.fragment.AdvMineFragment;
import app.adviser.mine.fragment.AdvNumBadgeFragment;
import app.adviser.mine.fragment.AdvResourceFragment;
import app.adviser.mine.fragment.AdvStatisticsFragment;

import androidx.core.content.ContextCompat;

import app.base.BaseFragment;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.listener.HttpCallback;

import support.util.view.EditTextUtils;
import toolkit.AppInfo;
import common.lib.util.ResourceUtils;

public class AdvHomeActivity  extends BaseActivity
        implements KeyboardWatcher.SoftKeyboardStateListener {

    private NoScrollViewPager viewPager;

    private LinearLayout bottomLayout;

    private AppCompatTextView homeTab;
    private AppCompatTextView statisticsTab;
    private RFrameLayout resourceLayout;
    private AppCompatTextView messageTab;
    private AppCompatTextView mineTab;

    private RTextView msgCountView;

    private FragmentPagerAdapter<BaseFragment<?>> pagerAdapter;

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, AdvHomeActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    private void highlightTab(int position) {
        if (position == 0) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_tea));
            EditTextUtils.setTopDrawable(statisticsTab, ContextCompat.getDrawable(this, R.drawable.tab_statistics_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));

            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setTextColor(statisticsTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (position == 1) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.tab_statistics_rector);
            drawable.setTint(ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setTopDrawable(statisticsTab, drawable);
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));

            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(statisticsTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (position == 2) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(statisticsTab, ContextCompat.getDrawable(this, R.drawable.tab_statistics_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));

            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(statisticsTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (position == 3) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(statisticsTab, ContextCompat.getDrawable(this, R.drawable.tab_statistics_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_tea));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));

            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(statisticsTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.white));
        } else if (position == 4) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(statisticsTab, ContextCompat.getDrawable(this, R.drawable.tab_statistics_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_tea));

            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(statisticsTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.white));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
        }
    }

    private void loadMessageCount() {
// 发送请求
        com.hjq.http.EasyHttp.post(this).api(new MessageNumRequest())
                .request(new HttpCallback<MessageListResult>(this) {
                    @Override
                    public void onSucceed(MessageListResult result) {
                        setMessageCount(result.getMessageNum());
                    }
                });
    }

    private void checkUpdate() {
        com.hjq.http.EasyHttp.post(this).api(new VersionRequest()).request(new HttpCallback<BaseResponse<VersionInfo>>(this) {
            @Override
            public void onSucceed(BaseResponse<VersionInfo> response) {
                VersionInfo versionInfo = response.getData();
                if (versionInfo.getVersionCode() > AppInfo.getVersionCode()) {
                    // 发现新版本
                    new UpdateDialog.Builder(AdvHomeActivity.this.getContext())
                            .setVersionName(versionInfo.getVersionName())
                            .setForceUpdate(versionInfo.getIsMust() == 1)
                            .setUpdateLog(versionInfo.getNotes())
                            .setDownloadUrl(versionInfo.getDownloadUrl())
                            .show();
                }
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // 切换 Fragment
        if (view == homeTab) {
            viewPager.setCurrentItem(0);
        } else if (view == statisticsTab) {
            viewPager.setCurrentItem(1);
        } else if (view == resourceLayout) {
            viewPager.setCurrentItem(2);
        } else if (view == messageTab) {
            viewPager.setCurrentItem(3);
        } else if (view == mineTab) {
            viewPager.setCurrentItem(4);
        }
    }

    public void setMessageCount(int count) {
        if (count!=0) {
            msgCountView.setVisibility(View.VISIBLE);
            msgCountView.setText(String.valueOf(count));
        } else {
            msgCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideBottomLayout(int position) {
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void showBottomLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public int getLayoutId() {
        return R.layout.adv_home_activity;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.m_view_pager);
        bottomLayout = findViewById(R.id.m_layout_bottom);
        homeTab = findViewById(R.id.m_tv_home);
        statisticsTab = findViewById(R.id.m_tv_statistics);
        resourceLayout = findViewById(R.id.m_layout_resource);
        messageTab = findViewById(R.id.m_tv_message);
        mineTab = findViewById(R.id.m_tv_mine);
        msgCountView = findViewById(R.id.m_tv_msg_count);
        setOnClickListener(homeTab, statisticsTab, resourceLayout, messageTab, mineTab);
    }

    @Override
    public void initData() {
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(AdvHomeFragment.newInstance());
        pagerAdapter.addFragment(AdvStatisticsFragment.newInstance());
        pagerAdapter.addFragment(AdvResourceFragment.newInstance());
        pagerAdapter.addFragment(AdvNumBadgeFragment.newInstance());
        pagerAdapter.addFragment(AdvMineFragment.newInstance());
        pagerAdapter.setLazyMode(true);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // 同步选中状态
                highlightTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // 获取 intent 传递过来的位置信息
        int position = getInt("position", 0);
        viewPager.setCurrentItem(position); // 设置 viewPager 的位置
        checkUpdate();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (ButtonUtils.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(() -> {
                AppHelper.getInstance().finishAllActivities();
            }, 300L);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 先交给当前显示的 Fragment 处理按键
        if (pagerAdapter.getCurrentFragment().onKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        viewPager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardWatcher.with(this).setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardWatcher.with(this).setListener(this);

        loadMessageCount();
    }

    public void selectThirdPage() {
        viewPager.setCurrentItem(2);
    }
}
