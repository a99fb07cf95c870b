package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.layout.NoScrollViewPager;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.dialog.UpdateDialog;
import com.ralsania.ximoqu.ximoqu.utils.ButtonUtils;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

import app.base.BaseFragment;
import app.data.dashboard.MessageListResult;
import app.data.dashboard.VersionInfo;
import app.manager.AppHelper;
import app.network.config.BaseResponse;
import app.school.client.core.aop.SingleClick;
import app.school.client.core.base.BaseActivity;
import app.school.client.core.helper.KeyboardWatcher;
import app.ui.rector.approval.RecHomeBadgeFragment;
import app.ui.rector.approval.RecHomeFragment;
import app.ui.rector.approval.RecMineFragment;
import app.ui.rector.approval.RecStatisticsFragment;
import app.ui.teacher.fragment.TeaInputFragment;
import common.lib.util.ResourceUtils;
import school.api.request.MessageNumRequest;
import school.api.request.VersionRequest;
import support.util.view.EditTextUtils;
import toolkit.AppInfo;

/**
 * 校长端主页: home, statistics, resource input, messages and mine, switched by the bottom tabs.
 */
public class RecHomeActivity extends BaseActivity
        implements KeyboardWatcher.SoftKeyboardStateListener {

    private NoScrollViewPager viewPager;
    private LinearLayout bottomLayout;
    private AppCompatTextView homeTab, statisticsTab, messageTab, mineTab;
    private RFrameLayout inputLayout;
    private RTextView messageCountView;
    private FragmentPagerAdapter<BaseFragment<?>> pagerAdapter;

    /**
     * Position is the page to open: 0 home, 1 statistics, 2 input, 3 messages, 4 mine.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, RecHomeActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rec_home_activity;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.m_view_pager);
        bottomLayout = findViewById(R.id.m_layout_bottom);
        homeTab = findViewById(R.id.m_tv_home);
        statisticsTab = findViewById(R.id.m_tv_statistics);
        inputLayout = findViewById(R.id.m_layout_input);
        messageTab = findViewById(R.id.m_tv_message);
        mineTab = findViewById(R.id.m_tv_mine);
        messageCountView = findViewById(R.id.m_tv_msg_count);
        setOnClickListener(homeTab, statisticsTab, inputLayout, messageTab, mineTab);
    }

    @Override
    public void initData() {
        pagerAdapter = new FragmentPagerAdapter<>(this);
        // The add order fixes the page indices used by onClick, updateTabs and the "position"
        // extra.
        pagerAdapter.addFragment(RecHomeFragment.newInstance());
        pagerAdapter.addFragment(RecStatisticsFragment.newInstance());
        pagerAdapter.addFragment(TeaInputFragment.newInstance(true));
        pagerAdapter.addFragment(RecHomeBadgeFragment.newInstance());
        pagerAdapter.addFragment(RecMineFragment.newInstance());
        pagerAdapter.setLazyMode(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        int position = getInt("position", 0);
        viewPager.setCurrentItem(position);
        updateTabs(position);
        checkUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        viewPager.setCurrentItem(getInt("position", viewPager.getCurrentItem()));
    }

    /**
     * The selected tab shows its icon tinted and its text in the rector colour; the others show
     * the normal icon and white text. The input page (2) has no text tab.
     */
    private void updateTabs(int position) {
        styleTab(homeTab, R.drawable.tab_home_normal, position == 0);
        styleTab(statisticsTab, R.drawable.tab_statistics_rector, position == 1);
        styleTab(messageTab, R.drawable.tab_message_normal, position == 3);
        styleTab(mineTab, R.drawable.tab_mine_normal, position == 4);
    }

    private void styleTab(AppCompatTextView tab, int iconId, boolean selected) {
        Drawable icon = ResourceUtils.getDrawable(iconId).mutate();
        int color = ResourceUtils.getColor(selected ? R.color.rector_theme_normal_color : R.color.white);
        icon.setTint(color);
        EditTextUtils.setTopDrawable(tab, icon);
        EditTextUtils.setTextColor(tab, color);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == homeTab) {
            viewPager.setCurrentItem(0);
        } else if (view == statisticsTab) {
            viewPager.setCurrentItem(1);
        } else if (view == inputLayout) {
            viewPager.setCurrentItem(2);
        } else if (view == messageTab) {
            viewPager.setCurrentItem(3);
        } else if (view == mineTab) {
            viewPager.setCurrentItem(4);
        }
    }

    /**
     * Shows count on the message tab; 0 hides the badge.
     */
    public void setUnreadCount(int count) {
        if (count != 0) {
            messageCountView.setVisibility(View.VISIBLE);
            messageCountView.setText(String.valueOf(count));
        } else {
            messageCountView.setVisibility(View.GONE);
        }
    }

    private void loadMessageCount() {
        EasyHttp.post(this).api(new MessageNumRequest()).request(new HttpCallback<MessageListResult>(this) {
            @Override
            public void onSucceed(MessageListResult result) {
                setUnreadCount(result.getMessageNum());
            }
        });
    }

    private void checkUpdate() {
        EasyHttp.post(this).api(new VersionRequest()).request(new HttpCallback<BaseResponse<VersionInfo>>(this) {
            @Override
            public void onSucceed(BaseResponse<VersionInfo> result) {
                VersionInfo versionInfo = result.getData();
                // Only a strictly higher version code on the server offers the update.
                if (versionInfo != null && versionInfo.getVersionCode() > AppInfo.getVersionCode()) {
                    new UpdateDialog.Builder(getContext())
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
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // The tabs make way for the keyboard on the input page.
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardWatcher.with(this).setListener(this);
        // Refreshed on every resume, so the badge follows messages read on other screens.
        loadMessageCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardWatcher.with(this).setListener(null);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // A second back within the double-click window leaves the app; the first only hints.
        if (ButtonUtils.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(() -> AppHelper.getInstance().finishAllActivities(), 300L);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    @Override
    public void onDestroy() {
        viewPager.setAdapter(null);
        super.onDestroy();
    }
}
