/*
 * Shows the user's coin balance, avatar and daily sign-in state, with tabs below for daily tasks
 * and coin history. getLoginMessage fills the header for the stored user id. Tapping sign-in while
 * the server reports no sign-in today calls getXiMoney, and its success runs onRefresh. onRefresh
 * reloads the header and asks both fragments to reload. It also runs each time the activity
 * restarts, so balance and lists catch up after returning from another screen. Both fragments
 * receive the same user id bundle and the activity's retrofit instance.
 */
package com.ralsania.ximoqu.ximoqu.ui.my;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.Constant;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.TabViewPagerAdapter;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.GetXiMoneyStructure;
import com.ralsania.ximoqu.ximoqu.data.XiMoneyDetailStructure;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 习币
 *
 */

public class MoneyXiActivity extends BaseActivity {
    @BindView(R.id.iv_self_icon)
    ImageView ivSelfIcon;
    @BindView(R.id.tv_signin)
    TextView tvSignin;
    @BindView(R.id.tv_xi_money_num)
    TextView tvXiMoneyNum;
    @BindView(R.id.tb_xi_money)
    TabLayout mTabLayout;
    @BindView(R.id.vp_tab)
    ViewPager mViewPager;
    private EveryDayTaskFragment everyDayTaskFragment;
    private MoneyXiDetailFragment moneyXiDetailFragment;
    /**
     * Read from userSharedPreferences in initView. It is 0 when no id is stored, and that 0 is
     * then sent to the server and to both fragments.
     */
    private int userId;
    /**
     * Copy of the server's is_daka value. It stays 0 until the first header response arrives, and
     * the sign-in click uses it to choose between a request and a toast.
     */
    int isSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_xi);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The first load happens in initView, so this only reloads after the activity returns from
        // being stopped.
        onRefresh();
    }

    private void initView() {
        userId = userSharedPreferences.getInt("userId", 0);
        // Runs after ButterKnife.bind, so the views the response fills on the main thread are
        // already bound.
        getLoginMessage();
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        everyDayTaskFragment = new EveryDayTaskFragment();
        moneyXiDetailFragment = new MoneyXiDetailFragment();
        // One Bundle carrying the id under "id" is given to both fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        titleList.add("每日任务");
        titleList.add("习币明细");
        everyDayTaskFragment.setArguments(bundle);
        everyDayTaskFragment.setRetrofit(retrofit);
        moneyXiDetailFragment.setArguments(bundle);
        moneyXiDetailFragment.setRetrofit(retrofit);
        fragmentList.add(everyDayTaskFragment);
        fragmentList.add(moneyXiDetailFragment);
        // titleList and fragmentList are matched by index: entry 0 is the task tab and entry 1 the
        // history tab.
        mTabLayout.addTab(mTabLayout.newTab().setText(titleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titleList.get(1)));
        TabViewPagerAdapter tabViewPagerAdapter =
                new TabViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(tabViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        setTabWidth(mTabLayout, 40);
    }

    private void getLoginMessage() {
        SelfApiService selfApiService = retrofit.create(SelfApiService.class);
        selfApiService.getXiMoneyDetail(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<XiMoneyDetailStructure>(this, false) {
                    @Override
                    public void onSuccess(XiMoneyDetailStructure data) {
                        // A non-zero error_code leaves the header unchanged, with nothing shown
                        // from this handler.
                        if (data.getError_code() == 0) {
                            GlideUtils.loadCircleImagePlaceholder(MoneyXiActivity.this, data.getData().getHead_img(), ivSelfIcon, R.mipmap.message_load_icon);
                            tvXiMoneyNum.setText(String.valueOf(data.getData().getMoney()));
                            isSignIn = data.getData().getIs_daka();
                            //0：进去没签到  其他：进去已签到
                            if (isSignIn == 0) {
                                tvSignin.setText("签到");
                                tvSignin.setTextColor(getResources().getColor(R.color.color_red));
                            } else {
                                tvSignin.setText("已签到");
                                tvSignin.setTextColor(getResources().getColor(R.color.color_black));
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.tv_signin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_signin:
                // Example: is_daka 0 sends the sign-in request, while any other value, such as 1,
                // only shows the already-signed-in toast.
                if (isSignIn == 0) {
                    getXiMoney();
                } else {
                    showToast("今日已签到");
                }
                break;
        }
    }

    private void getXiMoney() {
        SelfApiService selfApiService = retrofit.create(SelfApiService.class);
        selfApiService.getXiMoney(userId, Constant.ADDXIMONEY_SIGNIN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetXiMoneyStructure>(this, false) {
                    @Override
                    public void onSuccess(GetXiMoneyStructure data) {
                        // Only a zero error_code triggers the reload. The reloaded header then
                        // resets isSignIn from the server, which switches the label once the
                        // server reports the sign-in.
                        if (data.getError_code() == 0) {
                            onRefresh();
                        }
                    }
                });
    }

    /**
     * 刷新
     */
    final void onRefresh() {
        getLoginMessage();
        // The null checks cover a call made before initView has created the fragments.
        if (everyDayTaskFragment != null) {
            everyDayTaskFragment.refresh();
        }
        if (moneyXiDetailFragment != null) {
            moneyXiDetailFragment.refresh();
        }
    }
}
