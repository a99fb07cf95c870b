/*
 * Hosts the app's home screen: a bottom radio bar swaps five tab fragments inside one frame, and a
 * left drawer shows the signed-in user's profile, counts, cache size and shortcuts to other
 * screens. onCreate binds views, reads the login fields from userSharedPreferences, shows or
 * requests the cache size and then checks the first tab. Each onResume reads those fields again,
 * reloads the profile over the network and starts the location chain: permission check,
 * initAddress, the location listener, updateView's reverse geocoding, and getWeatherMessage. That
 * chain writes the static Constant.USER_PROVINCE and USER_CITY and leaves a weatherBean that the
 * menu dialog needs. Permission results come back through EasyPermissions and are told apart by
 * request codes 1, 2 and 3.
 */
package com.ralsania.ximoqu.ximoqu.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.Constant;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.AddressApiService;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.GetAddressBean;
import com.ralsania.ximoqu.ximoqu.data.HomePageDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MyMessageDetailBean;
import com.ralsania.ximoqu.ximoqu.data.WeatherBean;
import com.ralsania.ximoqu.ximoqu.data.WeatherStructure;
import com.ralsania.ximoqu.ximoqu.ui.address.AddressManageActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftShoppingCarActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.myorder.MyOrderListActivity;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.ChangePasswordActivity;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.LoginActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.CaptureActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.GiftFragment;
import com.ralsania.ximoqu.ximoqu.ui.main.GroupFragment;
import com.ralsania.ximoqu.ximoqu.ui.main.MainFragment;
import com.ralsania.ximoqu.ximoqu.ui.main.MenuDialogFragment;
import com.ralsania.ximoqu.ximoqu.ui.main.MyFragment;
import com.ralsania.ximoqu.ximoqu.ui.main.StudyFragment;
import com.ralsania.ximoqu.ximoqu.ui.main.conversion.order.MyConversionOrderListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.CommentDialogFragment;
import com.ralsania.ximoqu.ximoqu.ui.my.AboutXiActivity;
import com.ralsania.ximoqu.ximoqu.ui.my.FeedbackActivity;
import com.ralsania.ximoqu.ximoqu.ui.my.HelpCenterActivity;
import com.ralsania.ximoqu.ximoqu.ui.my.MoneyXiActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.AttentionActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.FansActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.MyCollectActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.MyLiveHistoryActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.SelfCircleActivity;
import com.ralsania.ximoqu.ximoqu.ui.setting.SettingActivity;
import com.ralsania.ximoqu.ximoqu.utils.DataCleanManagerUtils;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks {

    /**
     * Opens from the left edge. The listener added in initView keeps isDrawerLayoutShow in step
     * with it, and onNewIntent and expressDrawer read that flag.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * The four count views (following, fans, money, posts) are filled by loadSelfMessage. They are
     * reset to "0" when logged out, and the three social counts are also reset when the home-page
     * request returns a non-zero error code.
     */
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;

    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;

    @BindView(R.id.tv_my_xi_money_num)
    TextView tvMyXiMoneyNum;

    @BindView(R.id.tv_dynamic_state_num)
    TextView tvDynamicStateNum;
    /**
     * The five tab buttons sit in leaderActivityBottomMenu. Checking one, either by a tap or by
     * setChecked in code, reaches onCheckedChanged, which swaps the visible fragment.
     */
    @BindView(R.id.rb_MenuMain)
    RadioButton rbMenuMain;
    @BindView(R.id.rb_MenuStudy)
    RadioButton rbMenuStudy;
    @BindView(R.id.rb_MenuGroup)
    RadioButton rbMenuGroup;
    @BindView(R.id.rb_MenuGift)
    RadioButton rbMenuGift;
    @BindView(R.id.rb_MenuMy)
    RadioButton rbMenuMy;
    @BindView(R.id.leader_activity_bottomMenu)
    RadioGroup leaderActivityBottomMenu;

    /**
     * Drawer header views. A click on the name, join-time text or avatar opens settings when
     * logged in, or the login screen when not.
     */
    @BindView(R.id.tv_self_name)
    TextView tvSelfName;
    @BindView(R.id.tv_join_in_time)
    TextView tvJoinInTime;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.iv_self_icon)
    ImageView ivSelfIcon;
    /**
     * Shows the cache size text once storage permission is held, or a failure message after a
     * denied request with code 1.
     */
    @BindView(R.id.tv_my_cache)
    TextView tvMyCache;
    /**
     * The single container that receives every tab fragment. They are added once and then only
     * hidden or shown.
     */
    @BindView(R.id.fl_main_content)
    FrameLayout flMainContent;
    @BindView(R.id.ll_left_menus)
    LinearLayout llLeftMenus;

    /**
     * Marks that one back press has already been seen. A Timer thread sets it back to false two
     * seconds later.
     */
    boolean isExit = false;
    /**
     * This manager drives both the tab transactions and the back-stack count checked in onKeyDown.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();
    String title = "";
    /**
     * Kept true only between the drawer's opened and closed callbacks, so the toggle in
     * expressDrawer knows which way to go.
     */
    boolean isDrawerLayoutShow = false;
    /**
     * True only when the stored "isLoading" string is exactly "true". A missing key or any other
     * value counts as logged out.
     */
    public boolean isLogin;
    private int userId;
    private String mobile;
    /**
     * Stored user state, 0 when absent. A value of 3 blocks the menu dialog and shows a join
     * prompt instead.
     */
    int state;
    /**
     * Null until a weather request succeeds. The menu click uses it directly when it is set, and
     * fetches it first when it is not.
     */
    WeatherBean weatherBean;

    /**
     * Assigned only in initAddress, and only when no province is known yet. For that reason each
     * remover checks it for null first.
     */
    LocationManager locationManager;

    /**
     * Limits the location permission dialog to one request per activity instance, even though
     * onResume checks the permission on every resume.
     */
    private boolean isGPSPermissionRequested = false;

    /**
     * Only the key-down back event is handled. With an empty fragment back stack it goes to the
     * two-press exit; otherwise it pops one entry.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            // 按两次后退键退出程序
            // 获取栈容器内Fragment对象的个数
            int count = fragmentManager.getBackStackEntryCount();
            if (count == 0) {
                ExitBy2Click();
            } else {
                fragmentManager.popBackStack(); // 出栈
            }
        }
        return false;
    }

    /**
     * Two back presses within 2000 ms exit. For example, a press at 0 s shows the toast and a
     * press at 1.5 s finishes and ends the process. A second press at 2.5 s finds the flag already
     * cleared, so it only shows the toast again.
     */
    public void ExitBy2Click() {

        if (!isExit) {
            isExit = true; // 准备退出
            showToast("再按一次退出程序");
            // A fresh Timer is made per first press. Its task runs off the main thread and only
            // writes the boolean.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后取消退出状态

        } else {
            finish();
            // Ends the whole process after finishing, so static fields such as
            // Constant.USER_PROVINCE start empty on the next launch.
            System.exit(0);
        }
    }


    private GroupFragment mGroupFragment;
    private MainFragment mMainFragment;
    private GiftFragment mGiftFragment;
    private MyFragment mMyFragment;
    private StudyFragment mStudyFragment;
    private String mSData;
    private String mVersionNum;

    /**
     * Handles a new launch intent while this activity already exists. It shows the optional "data"
     * message, closes an open drawer, and can switch tabs from the "type" extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one rather than the one the
        // activity first started with.
        setIntent(intent);
        mSData = intent.getStringExtra("data");
        if (mSData != null) {
            showToast(mSData);
        }
        if (isDrawerLayoutShow) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
        String type = intent.getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            // "Study" and "Group" check their buttons, which fires onCheckedChanged and shows that
            // tab. "Main", "Gift" and any unknown value leave the current tab as it is.
            switch (type) {
                case "Main":
                    break;
                case "Study":
                    rbMenuStudy.setChecked(true);
                    break;
                case "Group":
                    rbMenuGroup.setChecked(true);
                    break;
                case "Gift":
                    break;
            }
        }
    }

    /**
     * Reads the login fields again on every resume, because another screen such as login may have
     * changed them. It then refreshes the drawer profile and runs the location and weather chain
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isLogin = "true".equals(userSharedPreferences.getString("isLoading", null));
        userId = userSharedPreferences.getInt("userId", 0);
        mobile = userSharedPreferences.getString("mobile", null);
        state = userSharedPreferences.getInt("state", 0);
        loadSelfMessage();
        getGPSRequiresPermission();
    }

    /**
     * Stops location updates while the activity is not in the foreground. onResume can register
     * them again through initAddress.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (locationManager != null) {
            //移除定位监听
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Order matters: views must be bound before initView touches tvLogout and drawerLayout.
     * setListener must come last so that checking the main tab finds the listener already attached
     * and builds the first fragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    /**
     * 数据初始化
     */
    private void initView() {
        isLogin = "true".equals(userSharedPreferences.getString("isLoading", null));
        userId = userSharedPreferences.getInt("userId", 0);
        mobile = userSharedPreferences.getString("mobile", null);
        state = userSharedPreferences.getInt("state", 0);
        // Writes "true" under "isVersionFirst" only when the key is missing or empty. Later
        // launches find it set and skip this.
        if (TextUtils.isEmpty(userSharedPreferences.getString("isVersionFirst", null))) {//进入该版本的首次
            SharedPreferences.Editor editor = userSharedPreferences.edit();
            editor.putString("isVersionFirst", "true");
            editor.apply();
        }
        // A non-null "data" extra is shown once as a toast, the same way onNewIntent handles it.
        mSData = getIntent().getStringExtra("data");
        if (isLogin) {
            tvLogout.setText("退出登录");
        } else {
            tvLogout.setText("登录");
        }
        if (mSData != null) {
            showToast(mSData);
        }
        getVersionNum();
        // The cache-size lookup is declared to throw, so a failure here is only logged and the
        // rest of the setup still runs.
        try {
            getRequiresPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置侧滑监听
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                isDrawerLayoutShow = true;
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                isDrawerLayoutShow = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * When logged in, sends two independent requests whose replies may arrive in either order. One
     * fills the avatar, name, join days and money and saves name and avatar to preferences. The
     * other fills the post, following and fans counts. When logged out, the drawer is reset to the
     * sign-in placeholders and zero counts.
     */
    private void loadSelfMessage() {
        if (isLogin) {
            tvLogout.setText("退出登录");
            // The profile request is keyed by the stored mobile number and a token derived from
            // it. Both come from the fields read in onResume or initView.
            retrofit.create(SelfApiService.class).getMyMessage(mobile, getToken(mobile))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<MyMessageDetailBean>(MainActivity.this, false) {
                @Override
                @SuppressLint("SetTextI18n")
                public void onSuccess(MyMessageDetailBean bean) {
                    // Only error code 0 updates the views. Any other code leaves whatever the
                    // drawer already showed.
                    if (bean.getError_code() == 0) {
                        GlideUtils.loadCircleImagePlaceholder(MainActivity.this, bean.getUser().getHead_img(), ivSelfIcon, R.mipmap.message_load_icon);
                        tvSelfName.setText(bean.getUser().getUser_name());
                        tvJoinInTime.setText("已加入青禾学堂" + bean.getUser().getReg_time() + "天");
                        tvMyXiMoneyNum.setText(String.valueOf(bean.getUser().getMoney()));
                        // Saves the latest name and avatar under "userName" and "headImg". logout
                        // later clears both keys.
                        SharedPreferences.Editor editor = userSharedPreferences.edit();
                        editor.putString("userName", bean.getUser().getUser_name());
                        editor.putString("headImg", bean.getUser().getHead_img());
                        editor.apply();
                    }
                }
            });

            // Passes userId twice, once as the viewer and once as the user being viewed, so the
            // counts are the user's own.
            retrofit.create(SelfApiService.class).getHomePage(userId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<HomePageDetailBean>(MainActivity.this, false) {
                @Override
                @SuppressLint("SetTextI18n")
                public void onSuccess(HomePageDetailBean bean) {
                    if (bean.getError_code() == 0) {
                        tvDynamicStateNum.setText(String.valueOf(bean.getUser().getPostcount()));
                        tvAttentionNum.setText(String.valueOf(bean.getUser().getCare_num()));
                        tvFansNum.setText(String.valueOf(bean.getUser().getFans_num()));
                    } else {
                        tvDynamicStateNum.setText("0");
                        tvAttentionNum.setText("0");
                        tvFansNum.setText("0");
                    }
                }
            });

        } else {
            ivSelfIcon.setImageResource(R.mipmap.message_load_icon);
            tvSelfName.setText("登录/注册");
            tvJoinInTime.setText("点击登录 享受更多精彩内容");
            tvMyXiMoneyNum.setText("0");
            tvDynamicStateNum.setText("0");
            tvAttentionNum.setText("0");
            tvFansNum.setText("0");
            tvLogout.setText("登录");
        }
    }

    /**
     * 监听设置 设置默认
     */
    private void setListener() {
        leaderActivityBottomMenu.setOnCheckedChangeListener(this);
        rbMenuMain.setChecked(true);
    }

    /**
     * Runs one transaction per selection: hide every fragment that exists, then add the chosen one
     * on first use or show it again later. Fragments are never removed, so each keeps its state
     * between switches. Only the gift tab passes false to setTitleTextColor.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (checkedId) {
            case R.id.rb_MenuMain:
                hide(transaction);
                setTitleTextColor(true);
                if (mMainFragment == null) {
                    mMainFragment = new MainFragment();
                    // Added with a null tag, so later lookups rely only on the cached field, not
                    // on the fragment manager.
                    transaction.add(R.id.fl_main_content, mMainFragment, null);
                } else {
                    transaction.show(mMainFragment);
                }
                // Re-checks the chosen button after hide() has cleared the others, so the bar and
                // the visible fragment agree.
                rbMenuMain.setChecked(true);
                break;
            case R.id.rb_MenuStudy:
                hide(transaction);
                setTitleTextColor(true);
                if (mStudyFragment == null) {
                    mStudyFragment = new StudyFragment();
                    transaction.add(R.id.fl_main_content, mStudyFragment, null);
                } else {
                    transaction.show(mStudyFragment);
                }
                rbMenuStudy.setChecked(true);
                break;
            case R.id.rb_MenuGroup:
                hide(transaction);
                setTitleTextColor(true);
                if (mGroupFragment == null) {
                    mGroupFragment = new GroupFragment();
                    transaction.add(R.id.fl_main_content, mGroupFragment, null);
                } else {
                    transaction.show(mGroupFragment);
                }
                rbMenuGroup.setChecked(true);
                break;
            case R.id.rb_MenuGift:
                hide(transaction);
                setTitleTextColor(false);
                if (mGiftFragment == null) {
                    mGiftFragment = new GiftFragment();
                    transaction.add(R.id.fl_main_content, mGiftFragment, null);
                } else {
                    transaction.show(mGiftFragment);
                }
                rbMenuGift.setChecked(true);
                break;
            case R.id.rb_MenuMy:
                hide(transaction);
                setTitleTextColor(true);
                if (mMyFragment == null) {
                    mMyFragment = new MyFragment();
                    transaction.add(R.id.fl_main_content, mMyFragment, null);
                } else {
                    transaction.show(mMyFragment);
                }
                rbMenuMy.setChecked(true);
                break;
            default:
                break;
        }
        transaction.commit();

    }

    /**
     * Adds a hide for each fragment created so far to the caller's transaction; nothing happens
     * until the caller commits. It also unchecks the main, study, group and gift buttons.
     */
    private void hide(FragmentTransaction transaction) {
        if (mMainFragment != null) {
            transaction.hide(mMainFragment);
        }
        if (mStudyFragment != null) {
            transaction.hide(mStudyFragment);
        }
        if (mGroupFragment != null) {
            transaction.hide(mGroupFragment);
        }
        if (mGiftFragment != null) {
            transaction.hide(mGiftFragment);
        }
        if (mMyFragment != null) {
            transaction.hide(mMyFragment);
        }
        rbMenuMain.setChecked(false);
        rbMenuStudy.setChecked(false);
        rbMenuGroup.setChecked(false);
        rbMenuGift.setChecked(false);
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersion(Context context) {
        String version;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "";
        }
        return version;
    }

    /**
     * One handler for all drawer and header clicks. Most entries open their screen only when
     * logged in and otherwise send the user to login. The about and help entries open without
     * login, and cache clearing goes through the storage permission. rb_MenuGift has no case here;
     * its tab switch comes from onCheckedChanged.
     */
    @OnClick({R.id.iv_scan, R.id.tv_logout, R.id.iv_main_menu,
            R.id.rl_main_xi_money, R.id.rl_main_address_manage, R.id.rl_main_conversion_order, R.id.rl_main_gift_order, R.id.rl_main_feedback, R.id.rl_main_my_collect,
            R.id.rl_main_gift_car, R.id.iv_self_icon, R.id.tv_join_in_time, R.id.rl_main_live_history,
            R.id.tv_self_name, R.id.rl_main_about_xi, R.id.rl_main_help, R.id.rl_main_cache,
            R.id.rl_main_change_password, R.id.rl_self_attention, R.id.rl_self_fans, R.id.rl_dynamic_state, R.id.rl_main_setting,
            R.id.rb_MenuGift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_main_menu://菜单
                // The menu dialog needs login, a state other than 3, and weather data. When
                // weatherBean is still null, it sets the default province and city, fetches
                // weather, and opens the dialog from that callback.
                if (isLogin) {
                    if (3 != state) {
                        if (weatherBean != null) {
                            MenuDialogFragment fragment = new MenuDialogFragment();
                            fragment.setState(state);
                            fragment.setWeatherBean(weatherBean);
                            fragment.show(getSupportFragmentManager(), null);
                        } else {
                            Constant.USER_PROVINCE = "山西";
                            Constant.USER_CITY = "太原";
                            getWeatherMessageForDF(Constant.USER_PROVINCE, Constant.USER_CITY);
                        }
                    } else {
                        showToast("加入青禾学堂使用更多功能");
                    }
                } else {
                    nologin();
                }

                break;
            case R.id.tv_logout://退出登录
                if (isLogin) {
                    // The confirm dialog returns a string. Only "true" runs logout; any other
                    // value keeps the session.
                    CommentDialogFragment fragment = new CommentDialogFragment();
                    fragment.setContent("您是否要退出登录？");
                    fragment.show(getSupportFragmentManager(), null);
                    fragment.setClickCallBack(new CommentDialogFragment.ClickCallBack() {
                        @Override
                        public void callBack(String b) {
                            if ("true".equals(b)) {
                                logout();
                            }
                        }
                    });
                } else {
                    nologin();
                }
                break;
            case R.id.rl_main_address_manage://地址管理
                if (isLogin) {
                    startActivity(new Intent(this, AddressManageActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }

                break;
            case R.id.rl_main_change_password://修改密码
                if (isLogin) {
                    startActivity(new Intent(this, ChangePasswordActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }

                break;
            case R.id.rl_main_cache://清除缓存
                // Clearing the cache needs storage permission. If it is missing, the clear happens
                // later in onPermissionsGranted with code 2.
                getWritePermission();

                break;
            case R.id.rl_main_conversion_order://兑换礼品订单
                if (isLogin) {
                    startActivity(new Intent(this, MyConversionOrderListActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }

                break;
            case R.id.iv_scan://二维码扫码
                if (isLogin) {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivity(intent);
                    setActivityInAnim();
                } else {
                    nologin();
                }

                break;
            case R.id.tv_self_name://头部 用户名
            case R.id.tv_join_in_time://头部 加入时间
            case R.id.iv_self_icon://头部 头像
            case R.id.rl_main_setting://设置
                if (isLogin) {
                    startActivity(new Intent(this, SettingActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }

                break;
            case R.id.rl_dynamic_state://动态
                if (isLogin) {
                    startActivity(new Intent(MainActivity.this, SelfCircleActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }

                break;
            case R.id.rl_self_attention://关注
                if (isLogin) {
                    // Following and fans screens get the current userId as an extra. That value is
                    // 0 only if the stored id is missing.
                    Intent intent = new Intent(MainActivity.this, AttentionActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                    setActivityInAnim();
                } else {
                    nologin();
                }

                break;
            case R.id.rl_self_fans://粉丝
                if (isLogin) {
                    Intent intent = new Intent(MainActivity.this, FansActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                    setActivityInAnim();
                } else {
                    nologin();
                }
                break;
            case R.id.rl_main_gift_car://礼品购物车
                if (isLogin) {
                    startActivity(new Intent(this, GiftShoppingCarActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }

                break;
            case R.id.rl_main_live_history://往期直播
                if (isLogin) {
                    startActivity(new Intent(this, MyLiveHistoryActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }

                break;
            case R.id.rl_main_my_collect://我的收藏
                if (isLogin) {
                    startActivity(new Intent(this, MyCollectActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }

                break;
            case R.id.rl_main_xi_money://我的币
                if (isLogin) {
                    startActivity(new Intent(this, MoneyXiActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }

                break;
            case R.id.rl_main_about_xi://关于
                startActivity(new Intent(this, AboutXiActivity.class));
                setActivityInAnim();
                break;
            case R.id.rl_main_feedback://意见反馈
                if (isLogin) {
                    startActivity(new Intent(this, FeedbackActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }

                break;
            case R.id.rl_main_gift_order://礼品订单
                if (isLogin) {
                    startActivity(new Intent(this, MyOrderListActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }

                break;
            case R.id.rl_main_help://帮助中心
                startActivity(new Intent(this, HelpCenterActivity.class));
                setActivityInAnim();
                break;
        }
    }

    /**
     * Sends the user to the login screen. onResume then picks up any new login state when this
     * activity returns.
     */
    private void nologin() {
        startActivity(new Intent(this, LoginActivity.class));
        setActivityInAnim();
    }

    /**
     * Overwrites each stored user key with an empty or zero value, then reads the fields back.
     * apply() updates the in-memory preferences at once, so the reads give isLogin false, userId
     * 0, mobile "" and state 0. loadSelfMessage then shows the logged-out drawer, and each created
     * main, study, group and gift fragment is refreshed.
     */
    final void logout() {
        SharedPreferences.Editor editor = userSharedPreferences.edit();
        editor.putString("isLoading", "false");
        editor.putInt("userId", 0);
        editor.putString("mobile", "");
        editor.putString("password", "");
        editor.putString("userName", "");
        editor.putString("headImg", "");
        editor.putInt("money", 0);
        editor.putInt("state", 0);
        editor.putInt("userSex", 0);
        editor.apply();

        isLogin = "true".equals(userSharedPreferences.getString("isLoading", null));
        userId = userSharedPreferences.getInt("userId", 0);
        mobile = userSharedPreferences.getString("mobile", null);
        state = userSharedPreferences.getInt("state", 0);
        loadSelfMessage();

        if (mMainFragment != null)
            mMainFragment.refresh();
        if (mStudyFragment != null)
            mStudyFragment.refresh();
        if (mGroupFragment != null)
            mGroupFragment.refresh();
        if (mGiftFragment != null)
            mGiftFragment.refresh();
    }

    /**
     * Public toggle for the drawer. When opening, it reloads the profile only if the name view is
     * empty; the loaded or logged-out states already put text there.
     */
    public void expressDrawer() {
        if (isDrawerLayoutShow) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
            if (TextUtils.isEmpty(tvSelfName.getText().toString())) {
                loadSelfMessage();
            }
        }
    }

    /**
     * Uses request code 1. If storage permission is already held, the cache size is shown at once;
     * otherwise the rationale dialog appears and the result comes back through
     * onPermissionsGranted or onPermissionsDenied.
     */
    private void getRequiresPermission() throws Exception {
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            tvMyCache.setText(DataCleanManagerUtils.getTotalCacheSize(this));
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "获取文件读取的权限（没有此权限将无法获取缓存资源信息）",
                    1, perms);
        }
    }

    /**
     * Uses request code 2. With permission it clears the cache, shows a toast and shows the new
     * size; without it, it requests permission and the clear runs on grant.
     */
    private void getWritePermission() {
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            DataCleanManagerUtils.clearAllCache(this);
            showToast("清除成功！");
            // The cache-size text is refreshed to show the new total.
            try {
                tvMyCache.setText(DataCleanManagerUtils.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "获取文件写入与删除的权限（没有此权限将无法获取缓存资源信息）",
                    2, perms);
        }
    }

    /**
     * When the location permissions are missing, this requests them (once per activity) and fetches
     * weather for the fixed default province and city, so weather data exists even if the user
     * denies. Because that sets Constant.USER_PROVINCE, a later grant (request code 3) reaches
     * initAddress with a non-empty province and only refetches weather instead of locating.
     */
    private void getGPSRequiresPermission() {
        // Both fine and coarse location must be granted for hasPermissions to pass. Holding only
        // one still goes to the request branch.
        String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            initAddress();
        } else {
            // Do not have permissions, request them now
            if (!isGPSPermissionRequested) {
                isGPSPermissionRequested = true;
                EasyPermissions.requestPermissions(this, "允许将访问您的定位（没有此权限无法定位）",
                        3, perms);
            }
            Constant.USER_PROVINCE = "山西";
            Constant.USER_CITY = "太原";
            getWeatherMessage();
        }
    }

    /**
     * Hands the system result to EasyPermissions, which calls back onPermissionsGranted or
     * onPermissionsDenied on this activity with the same request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Code 1 shows the cache size, code 2 clears the cache and shows the new size, and code 3
     * starts locating. Other codes are ignored.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 1) {
            try {
                tvMyCache.setText(DataCleanManagerUtils.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2) {
            DataCleanManagerUtils.clearAllCache(this);
            showToast("清除成功！");
            try {
                tvMyCache.setText(DataCleanManagerUtils.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 3) {
            initAddress();
        }
    }

    /**
     * Every denial shows a general failure toast first, then a second message for the known codes.
     * Only code 1 also changes the cache view text.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showToast("获取权限失败");
        if (requestCode == 1) {
            tvMyCache.setText("无法获取缓存信息");
        } else if (requestCode == 2) {
            showToast("没有权限将无法清除缓存");
        } else if (requestCode == 3) {
            showToast("没有权限将无法获取准确的天气信息");
        }
    }

    /**
     * 初始化地址
     */
    private void initAddress() {
        if (TextUtils.isEmpty(Constant.USER_PROVINCE)) {
            // 获取定位服务
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // 判断GPS模块是否开启
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Returns without registering if neither location permission is held, so updates
                // are never requested without permission.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 100, locationListener);
            }
            // The else branch runs only when neither provider is enabled. It shows the toast, sets
            // the defaults and opens the location settings.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 100, 100, locationListener);
            } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // 无法定位：1、提示用户打开定位服务；2、跳转到设置界面
                showToast("无法定位，请打开定位服务");
                Constant.USER_PROVINCE = "山西";
                Constant.USER_CITY = "太原";
                // Opens the system location settings after the defaults are set, so weather is
                // already being fetched for them while the user is away.
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                getWeatherMessage();
            }
        } else {
            getWeatherMessage();
        }
    }

    /**
     * 实现定位监听
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateView(location);
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The last known fix from the provider that was just enabled may be null. In that case
            // updateView uses the default location.
            Location location = locationManager.getLastKnownLocation(provider);
            updateView(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Losing a provider goes straight to the default province and city and stops further
            // updates.
            updateView(null);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * 使用百度逆地理编码获取省市
     *
     * @param location 定位信息
     */
    final void updateView(Location location) {
        if (location != null) {
            retrofit.create(AddressApiService.class).address("http://api.map.baidu.com/reverse_geocoding/v3/?ak=YOUR_BAIDU_AK" +
                    "&output=json&coordtype=wgs84ll&mcode=YOUR_MCODE;com.ralsania.ximoqu.ximoqu&location=" +
                    location.getLatitude() + "," + location.getLongitude())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<GetAddressBean>(MainActivity.this, false) {
                @Override
                public void onSuccess(GetAddressBean bean) {
                    if (bean.getStatus() == 0) {
                        String provinceOld = bean.getResult().getAddressComponent().getProvince();
                        String cityOld = bean.getResult().getAddressComponent().getCity();
                        // If the name contains the province suffix, the last character is dropped.
                        // For example, a three-character name ending in that suffix keeps its
                        // first two characters. The city is trimmed the same way just below.
                        if (provinceOld.contains("省")) {
                            Constant.USER_PROVINCE = provinceOld.substring(0, provinceOld.length() - 1);
                        } else {
                            Constant.USER_PROVINCE = provinceOld;
                        }
                        if (cityOld.contains("市")) {
                            Constant.USER_CITY = cityOld.substring(0, cityOld.length() - 1);
                        } else {
                            Constant.USER_CITY = cityOld;
                        }
                        if (locationManager != null) {
                            //移除定位监听
                            locationManager.removeUpdates(locationListener);
                        }
                        getWeatherMessage();
                    } else {
                        if (locationManager != null) {
                            //移除定位监听
                            locationManager.removeUpdates(locationListener);
                        }
                        Constant.USER_PROVINCE = "山西";
                        Constant.USER_CITY = "太原";
                        getWeatherMessage();
                    }
                }
            });
        } else {
            if (locationManager != null) {
                //移除定位监听
                locationManager.removeUpdates(locationListener);
            }
            Constant.USER_PROVINCE = "山西";
            Constant.USER_CITY = "太原";
            getWeatherMessage();
        }
    }

    /**
     * 获取天气
     */
    final void getWeatherMessage() {
        retrofit.create(MainApiService.class).getWeatherMessage(Constant.USER_PROVINCE, Constant.USER_CITY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<WeatherStructure>(MainActivity.this, false) {
            @Override
            public void onSuccess(WeatherStructure dailyStructure) {
                weatherBean = dailyStructure.getDateWeather();
            }
        });
    }

    /**
     * Stops location updates first so a late fix cannot overwrite the province and city passed in.
     * The menu dialog opens either way: with fresh weather on success, or with the current
     * weatherBean (possibly null) on error.
     */
    private void getWeatherMessageForDF(String province,String city) {
        if (locationManager != null) {
            //移除定位监听
            locationManager.removeUpdates(locationListener);
        }
        retrofit.create(MainApiService.class).getWeatherMessage(province,city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<WeatherStructure>(MainActivity.this, false) {
            @Override
            public void onSuccess(WeatherStructure dailyStructure) {
                weatherBean = dailyStructure.getDateWeather();
                MenuDialogFragment fragment = new MenuDialogFragment();
                fragment.setState(state);
                fragment.setWeatherBean(weatherBean);
                fragment.show(getSupportFragmentManager(), null);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MenuDialogFragment fragment = new MenuDialogFragment();
                fragment.setState(state);
                fragment.setWeatherBean(weatherBean);
                fragment.show(getSupportFragmentManager(), null);
            }
        });
    }

    private void getVersionNum() {
    }
}
