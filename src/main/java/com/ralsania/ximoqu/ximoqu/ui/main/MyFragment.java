/*
 * Shows the user's profile panel and routes taps on its rows to other screens. Each onResume reads
 * the login flag and mobile number from the app's shared preferences. When logged in, it requests
 * the user's details over the network, and a MyMessageResult subscriber fills the avatar, name,
 * join-day text and balance; otherwise the fragment shows placeholder texts and a zero balance.
 * The isLogin flag set there decides in onViewClicked whether a row opens its screen or the login
 * screen.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsania.ximoqu.ximoqu.BaseFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.MyMessageDetailBean;
import com.ralsania.ximoqu.ximoqu.ui.MainActivity;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.LoginActivity;
import com.ralsania.ximoqu.ximoqu.ui.my.AboutXiActivity;
import com.ralsania.ximoqu.ximoqu.ui.my.FeedbackActivity;
import com.ralsania.ximoqu.ximoqu.ui.my.HelpCenterActivity;
import com.ralsania.ximoqu.ximoqu.ui.my.MoneyXiActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.MyCollectActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.MyLiveHistoryActivity;
import com.ralsania.ximoqu.ximoqu.ui.self_circle.SelfCircleActivity;
import com.ralsania.ximoqu.ximoqu.ui.setting.SettingActivity;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFragment extends BaseFragment {


    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_join_day)
    TextView tvUserJoinDay;
    @BindView(R.id.tv_my_xi_money_num)
    TextView tvMyXiMoneyNum;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls its unbind, which nulls
     * the four view fields above.
     */
    Unbinder unbinder;


    /**
     * True only when the stored "isLoading" preference equals the string "true"; a missing value
     * reads as null and so as false.
     */
    private boolean isLogin;
    private String mobile;
    /**
     * Holds the in-flight profile request, if any, so it can be cancelled before a new one starts
     * or when the view is destroyed.
     */
    private Subscription subscription;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only the login flag and mobile number when the fragment is shown again; the
        // profile views are not redrawn here.
        if (!hidden) {
            onResumeFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    private void initView() {
        SharedPreferences sharedPreferences = ((MainActivity) getActivity()).getAppComponent().getSharedPreferences();
        isLogin = "true".equals(sharedPreferences.getString("isLoading", null));
        mobile = sharedPreferences.getString("mobile", null);
        sharedPreferences.getInt("state", 0);
        if (isLogin) {
            // Cancels a still-running earlier request so that at most one result can write into
            // the views.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            // Network work runs on the IO scheduler, and the result is delivered on the main
            // thread because MyMessageResult touches views; the token comes from the activity for
            // the stored mobile number.
            subscription = ((MainActivity) getActivity()).getAppComponent().getRetrofit().create(SelfApiService.class)
                    .getMyMessage(mobile, ((MainActivity) getActivity()).getToken(mobile))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyMessageResult(this, getActivity(), false));
        } else {
            // When logged out, the avatar still loads from the stored "picture" preference with a
            // placeholder image, while the name and join-day fields get fixed texts and the
            // balance shows "0".
            GlideUtils.loadCircleImagePlaceholder(getActivity(), sharedPreferences.getString("picture", null), ivUserIcon, R.mipmap.message_load_icon);
            tvUserName.setText("登录/注册");
            tvUserJoinDay.setText("点击登录 享受更多精彩内容");
            tvMyXiMoneyNum.setText("0");
        }
    }

    /**
     * Keeps isLogin and mobile in step with shared preferences without touching views or the
     * network.
     */
    private void onResumeFragment() {
        SharedPreferences sharedPreferences = ((MainActivity) getActivity()).getAppComponent().getSharedPreferences();
        isLogin = "true".equals(sharedPreferences.getString("isLoading", null));
        mobile = sharedPreferences.getString("mobile", null);
    }

    @OnClick({R.id.tv_setting, R.id.rl_message, R.id.tv_my_main, R.id.tv_my_live_history, R.id.tv_my_collect, R.id.rl_my_about_xi, R.id.rl_my_help, R.id.rl_my_xi_money, R.id.rl_my_feedback})
    public void onViewClicked(View view) {
        // Rows behind a login check fall back to nologin when isLogin is false. For example, with
        // isLogin false, a tap on rl_my_xi_money opens LoginActivity instead of MoneyXiActivity.
        // The about and help rows open whatever the login state.
        switch (view.getId()) {
            // tv_setting falls through to rl_message, so both open SettingActivity.
            case R.id.tv_setting:
            case R.id.rl_message:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }
                break;
            case R.id.tv_my_main:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), SelfCircleActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }
                break;
            case R.id.tv_my_live_history:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyLiveHistoryActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }
                break;
            case R.id.tv_my_collect:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }
                break;
            case R.id.rl_my_about_xi:
                startActivity(new Intent(getActivity(), AboutXiActivity.class));
                setActivityInAnim();

                break;
            case R.id.rl_my_help:
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                setActivityInAnim();
                break;
            case R.id.rl_my_xi_money:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MoneyXiActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }
                break;
            case R.id.rl_my_feedback:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();
                }
                break;
        }

    }

    private void nologin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        setActivityInAnim();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbind, so a late response is not delivered to views that unbind is
        // about to null out.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        unbinder.unbind();
    }

    /**
     * A static subscriber that holds an explicit reference to the fragment; its constructor passes
     * the activity and false for showLoading to BaseSubscriber.
     */
    static class MyMessageResult extends BaseSubscriber<MyMessageDetailBean> {
      final MyFragment fragment;

      MyMessageResult(MyFragment fragment, Activity activity, boolean showLoading) {
        super(activity, showLoading);
        this.fragment = fragment;
      }

      @Override
      @SuppressLint("SetTextI18n")
      public void onSuccess(MyMessageDetailBean data) {
        // Views update only when error_code is 0; any other code leaves the previous display in
        // place. For example, reg_time 12 makes the join-day text the fixed prefix, then 12, then
        // the day suffix, and money is shown through String.valueOf.
        if (data.getError_code() == 0) {
          GlideUtils.loadCircleImagePlaceholder(this.fragment.getActivity(), data.getUser().getHead_img(), this.fragment.ivUserIcon, R.mipmap.message_load_icon);
          this.fragment.tvUserName.setText(data.getUser().getUser_name());
          this.fragment.tvUserJoinDay.setText("已加入青禾" + data.getUser().getReg_time() + "天");
          this.fragment.tvMyXiMoneyNum.setText(String.valueOf(data.getUser().getMoney()));
        }
      }
    }
}
