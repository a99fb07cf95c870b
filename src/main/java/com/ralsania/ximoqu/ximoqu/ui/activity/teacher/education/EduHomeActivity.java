/*
 * Hosts a teacher's five-page bottom-tab screen, where a pager holds five fragments and tab taps,
 * page changes, new intents and key events all act on the pager index. Clicks pass through an
 * inline around step that drops a repeat of the same call within the SingleClick interval before
 * switching pages, and each page change restyles the tabs. Every resume refreshes the message
 * badge and starts listening to the soft keyboard, and the bottom bar is hidden while the keyboard
 * is open; creation also checks for a newer version. Pager indices 0 to 4 must stay in the same
 * order across initPager, selectPage, updateTabIcons and onNewIntent.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.widget.layout.NoScrollViewPager;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.aop.SingleClickAspect;
import com.ralsania.ximoqu.ximoqu.ui.dialog.UpdateDialog;

import androidx.core.content.ContextCompat;
import app.base.BaseFragment;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.listener.HttpCallback;
import app.school.client.core.aop.SingleClick;
import app.school.client.core.base.BaseActivity;
import app.network.config.BaseResponse;
import school.api.request.MessageNumRequest;
import school.api.request.VersionRequest;
import app.data.dashboard.MessageListResult;
import app.data.dashboard.VersionInfo;
import app.manager.AppHelper;
import com.ralsania.ximoqu.ximoqu.utils.ButtonUtils;
import app.school.client.core.helper.KeyboardWatcher;
import app.teacher.education.home.EduBadgeFragment;
import app.teacher.education.home.EduDoingFragment;
import app.teacher.education.home.EduHomeFragment;
import app.teacher.education.home.EduInputFragment;
import app.teacher.education.home.EduMineFragment;

import support.util.view.EditTextUtils;
import toolkit.AppInfo;
import common.lib.util.ResourceUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

/**
 *  主界面
 */

public class EduHomeActivity extends BaseActivity implements KeyboardWatcher.SoftKeyboardStateListener {
    /**
     * Static part describing execution of onClick(View), built once by the static initializer;
     * each click creates its runtime join point from it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Cached SingleClick annotation of onClick, looked up by reflection on the first click and
     * reused afterwards.
     */
    private static Annotation onClickAnnotation;

    private NoScrollViewPager viewPager;
    /**
     * Hidden while the soft keyboard is open and shown again when it closes.
     */
    private LinearLayout bottomLayout;
    private AppCompatTextView homeTab;
    private AppCompatTextView doingTab;
    private RFrameLayout inputLayout;
    private AppCompatTextView messageTab;
    private AppCompatTextView mineTab;
    /**
     * Badge over the message tab, visible only for a non-zero count.
     */
    private RTextView messageCountView;

    /**
     * Owns the five fragments; onKeyDown and onNewIntent reach them through it.
     */
    private FragmentPagerAdapter<BaseFragment<?>> pagerAdapter;

    static {
        // Must run before any onClick, since onClick reads onClickJoinPoint.
        initJoinPoints();
    }

    /**
     * Launches this screen with a target page index and a sub-type; "type" goes to the doing
     * fragment at creation and, through onNewIntent, selects a sub-tab on page 1 or a sub-page on
     * page 2 when non-zero.
     */
    public static void start(Context context, int position, int type) {
        Intent intent = new Intent(context, EduHomeActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.edu_home_activity;
    }

    @Override
    public boolean isSwipeBackEnabled(){
        return false;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.m_view_pager);
        bottomLayout = findViewById(R.id.m_layout_bottom);
        homeTab = findViewById(R.id.m_tv_home);
        doingTab = findViewById(R.id.m_tv_doing);
        inputLayout = findViewById(R.id.m_layout_input);
        messageTab = findViewById(R.id.m_tv_message);
        mineTab = findViewById(R.id.m_tv_mine);
        messageCountView = findViewById(R.id.m_tv_msg_count);

        initPager();
        setOnClickListener(homeTab, doingTab, inputLayout, messageTab, mineTab);
    }
    @Override
    public void initData() {
        // 检查新版本
        checkUpdate();
    }

    @Override
    public void onBackPressed() {
        // A first press only shows the exit hint; a second press that ButtonUtils counts as a
        // double click leaves.
        if (ButtonUtils.isOnDoubleClick()) {
            // Sends the task to the background at once so the screen disappears, then closes every
            // activity tracked by AppHelper 300 ms later.
            moveTaskToBack(false);
            postDelayed(() -> {
                AppHelper.getInstance().finishAllActivities();
            }, 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }


    @Override
    public void onDestroy() {
        // Detaches the adapter before the base teardown runs.
        viewPager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The visible fragment gets the key first; returning true consumes the event and skips the
        // default handling.
        if (pagerAdapter.getCurrentFragment().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Switches to the requested page; a non-zero type also drills in, e.g. position 1 with
        // type 3 calls selectTab(3) on the doing page, and position 2 with type 3 calls
        // setCurrentPage(3). The casts rely on indices 1 and 2 holding those fragment types.
        viewPager.setCurrentItem(getInt("position"));
        if (getInt("position") == 1 && getInt("type") != 0) {
            EduDoingFragment doingFragment = (EduDoingFragment) pagerAdapter.getItem(1);
            doingFragment.selectTab(getInt("type"));
        } else if (getInt("position") == 2 && getInt("type") != 0) {
            EduInputFragment inputFragment = (EduInputFragment) pagerAdapter.getItem(2);
            inputFragment.setCurrentPage(getInt("type"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared while paused so keyboard callbacks don't change this activity's views in the
        // background; onResume sets it again.
        KeyboardWatcher.with(this).setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardWatcher.with(this).setListener(this);

        // Runs on every resume, so the badge refreshes whenever the user returns here.
        requestMessageCount();
    }

    public void showMessageCount(int count) {
        // Zero hides the badge; any other value, e.g. 7, shows "7".
        if (count != 0) {
            messageCountView.setVisibility(View.VISIBLE);
            messageCountView.setText(String.valueOf(count));
        } else {
            messageCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSoftKeyboardOpened(int visibleHeight) {
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化ViewPager
     */
    private void initPager() {
        // Insertion order defines the page indices: 0 home, 1 doing, 2 input, 3 badge, 4 mine.
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(EduHomeFragment.newInstance());
        // The doing fragment receives the launch "type" at creation; later types arrive through
        // onNewIntent.
        pagerAdapter.addFragment(EduDoingFragment.newInstance(getInt("type")));
        pagerAdapter.addFragment(EduInputFragment.newInstance());
        pagerAdapter.addFragment(EduBadgeFragment.newInstance());
        pagerAdapter.addFragment(EduMineFragment.newInstance());
        pagerAdapter.setLazyMode(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab styling follows the selected page, whether it changed by a tap or by
                // onNewIntent.
                updateTabsForPage(EduHomeActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateTabIcons(int page) {
        // Each branch highlights one text tab with its active drawable and theme color and resets
        // the other three to normal drawables and color_d0. Page 2 has no text tab among these
        // four, so all four end up normal; a value outside 0 to 4 leaves the tabs untouched.
        if (page == 0) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_tea));
            EditTextUtils.setTopDrawable(doingTab, ContextCompat.getDrawable(this, R.drawable.tab_doing_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));

            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setTextColor(doingTab, ResourceUtils.getColor(R.color.color_d0));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.color_d0));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.color_d0));
        } else if (page == 1) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(doingTab, ContextCompat.getDrawable(this, R.drawable.tab_doing_edu));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));

            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.color_d0));
            EditTextUtils.setTextColor(doingTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.color_d0));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.color_d0));
        } else if (page == 2) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(doingTab, ContextCompat.getDrawable(this, R.drawable.tab_doing_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));

            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.color_d0));
            EditTextUtils.setTextColor(doingTab, ResourceUtils.getColor(R.color.color_d0));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.color_d0));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.color_d0));
        } else if (page == 3) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(doingTab, ContextCompat.getDrawable(this, R.drawable.tab_doing_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_tea));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_normal));

            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.color_d0));
            EditTextUtils.setTextColor(doingTab, ResourceUtils.getColor(R.color.color_d0));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.color_d0));
        } else if (page == 4) {
            EditTextUtils.setTopDrawable(homeTab, ContextCompat.getDrawable(this, R.drawable.tab_home_normal));
            EditTextUtils.setTopDrawable(doingTab, ContextCompat.getDrawable(this, R.drawable.tab_doing_normal));
            EditTextUtils.setTopDrawable(messageTab, ContextCompat.getDrawable(this, R.drawable.tab_message_normal));
            EditTextUtils.setTopDrawable(mineTab, ContextCompat.getDrawable(this, R.drawable.tab_mine_tea));

            EditTextUtils.setTextColor(homeTab, ResourceUtils.getColor(R.color.color_d0));
            EditTextUtils.setTextColor(doingTab, ResourceUtils.getColor(R.color.color_d0));
            EditTextUtils.setTextColor(messageTab, ResourceUtils.getColor(R.color.color_d0));
            EditTextUtils.setTextColor(mineTab, ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
        }
    }

    /**
     * 初始化点击事件的切点
     */
    private static void initJoinPoints()
    {
        // The signature built here for onClick(View) is kept in onClickJoinPoint and reused by
        // every later click.
        Factory factory = new Factory("EduHomeActivity.java", EduHomeActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.EduHomeActivity", "android.view.View", "v", "", "void"), 212);
    }

    private static final void selectPage(EduHomeActivity eduHomeActivity, View view, JoinPoint joinPoint){
        // Maps the clicked view to its pager index; any other view is ignored. inputLayout is a
        // frame rather than a text tab but still selects page 2.
        if (view == eduHomeActivity.homeTab) {
            eduHomeActivity.viewPager.setCurrentItem(0);
        } else if (view == eduHomeActivity.doingTab) {
            eduHomeActivity.viewPager.setCurrentItem(1);
        } else if (view == eduHomeActivity.inputLayout) {
            eduHomeActivity.viewPager.setCurrentItem(2);
        } else if (view == eduHomeActivity.messageTab) {
            eduHomeActivity.viewPager.setCurrentItem(3);
        } else if (view == eduHomeActivity.mineTab) {
            eduHomeActivity.viewPager.setCurrentItem(4);
        }
    }

    /**
     * 防止快速点击：同一方法在间隔时间内重复触发时忽略
     */
    private static final void onClickAround(EduHomeActivity eduHomeActivity, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // The key has the form "DeclaringClass.onClick(args)" with arguments joined by ", "; with
        // one view argument it ends in the view's toString, so different tabs give different keys.
        MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
        String name = methodSignature.getDeclaringType().getName();
        String name2 = methodSignature.getName();
        StringBuilder builder = new StringBuilder(name + "." + name2);
        builder.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (i == 0) {
                builder.append(obj);
            } else {
                builder.append(", ");
                builder.append(obj);
            }
        }
        builder.append(")");
        String sb = builder.toString();
        // Passes when at least value() ms have elapsed since the last accepted call or the key
        // differs from the last one. E.g. with value() 500, a second tap on the same tab 200 ms
        // later is dropped, while a tap on another tab at 200 ms goes through.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTime(singleClickAspect) >= singleClick.value() || !sb.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            // The last time and key live on the aspect instance from aspectOf(), so they are
            // shared with every other method that instance guards.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTag(singleClickAspect, sb);
            // Only an accepted click reaches selectPage and returns; a rejected one falls through
            // to the log.
            selectPage(eduHomeActivity, view, proceedingJoinPoint);
            return;
        }
        // Sets the tag for the next log call only.
        timber.log.Timber.tag("SingleClick");
        timber.log.Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), sb);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // A fresh join point per click carries this activity and the clicked view, the
            // argument the key is built from.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            // Reflection runs only on the first click; the annotation's value() sets the interval.
            if (annotation == null) {
                annotation = EduHomeActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            onClickAround(this, view, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable leaves unchanged, checked ones included, without onClick declaring
            // them.
            throw rethrow(throwable);
        }
    }

    /**
     * Static bridge that the anonymous page listener calls with the activity instance.
     */
    public static void updateTabsForPage(EduHomeActivity eduHomeActivity, int page) {
        eduHomeActivity.updateTabIcons(page);
    }



    private void checkUpdate() {
        // Called once per creation from initData; the dialog shows only on a successful response.
        com.hjq.http.EasyHttp.post(this).api(new VersionRequest())
                .request(new HttpCallback<BaseResponse<VersionInfo>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<VersionInfo> data) {
                        VersionInfo versionInfo = data.getData();
                        long versionCode = versionInfo.getVersionCode();
                        // The dialog appears only when the server's versionCode is greater than
                        // AppInfo.getVersionCode(). Forced update applies only when forceUpdate equals 1.
                        if(versionCode > AppInfo.getVersionCode()){
                            // The dialog takes the version name, notes and download URL from the
                            // same response.
                            new UpdateDialog.Builder(EduHomeActivity.this.getContext())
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
     * 请求消息个数，设置角标
     */
    private void requestMessageCount() {
        // On success the server's count is handed to showMessageCount; within this class nothing
        // else updates the badge.
        com.hjq.http.EasyHttp.post(this).api(new MessageNumRequest()).request(new HttpCallback<MessageListResult>(this) {
            @Override
            public void onSucceed(MessageListResult data) {
                showMessageCount(data.getMessageNum());
            }
        });
    }

    /**
     * 不声明受检异常的情况下原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked exception passes
        // through without a throws clause; the RuntimeException return type lets callers write
        // throw rethrow(t), though the method never returns normally.
        throw (T) thrown;
    }
}
