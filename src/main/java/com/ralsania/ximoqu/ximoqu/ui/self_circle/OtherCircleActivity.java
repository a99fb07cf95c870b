/*
 * Shows another user's profile page. onCreate binds the views, reads the viewer's stored userId
 * and the hearId extra, then loads the profile header from SelfApiService and builds three tabbed
 * fragments that each receive hearId as their "id" argument. onNewIntent repeats the same loading
 * for a new hearId on the reused instance. mCareType comes from the header response and decides
 * whether a tap on the follow button calls delCare (1) or addCare (2). Each successful call flips
 * both the field and the button styling, so the next tap takes the other path. If the viewer is
 * not logged in, the tap opens LoginActivity instead.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.TabViewPagerAdapter;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.HomePageDetailBean;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.LoginActivity;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherCircleActivity extends BaseActivity {
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_join_day)
    TextView tvUserJoinDay;
    @BindView(R.id.tv_other_attention)
    TextView tvOtherAttention;
    @BindView(R.id.tv_other_fans)
    TextView tvOtherFans;
    @BindView(R.id.tv_type_btn)
    TextView tvTypeBtn;
    @BindView(R.id.tb_other_circle)
    TabLayout mTabLayout;
    @BindView(R.id.vp_tab)
    ViewPager mViewPager;

    /**
     * The viewer's own id from preferences, 0 when the key is absent. It is sent with every
     * request alongside hearId.
     */
    private int userId;
    /**
     * The id of the profile being shown, taken from the launching intent's "hearId" extra (0 when
     * missing). It is passed to the fragments and to the attention and fans screens.
     */
    private int hearId;
    public boolean isLogin;
    /**
     * Follow state reported by the server: 1 leads to delCare and 2 leads to addCare. Any other
     * value leaves the button unstyled, and tapping it does nothing.
     */
    int mCareType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_circle);
        // Binding must follow setContentView so the generated binding can find every @BindView id;
        // the view fields stay null until this runs.
        ButterKnife.bind(this);

        // The login flag is true only when the stored value is exactly "true". A missing key gives
        // false. It is read here in onCreate and again on each follow tap; onNewIntent does not read it.
        isLogin = "true".equals(userSharedPreferences.getString("isLoading", null));

        // Runs after binding because loadFragments and loadMessage both write to the bound views.
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras rather than the
        // ones the activity was created with.
        setIntent(intent);
        // Both ids are re-read because the same instance now shows a different profile.
        userId = userSharedPreferences.getInt("userId", 0);
        hearId = intent.getIntExtra("hearId", 0);
        loadMessage();
        loadFragments();
    }

    private void initView() {
        userId = userSharedPreferences.getInt("userId", 0);
        hearId = getIntent().getIntExtra("hearId", 0);
        loadMessage();
        loadFragments();
    }

    /**
     * All three fragments share one Bundle, so each gets the same "id". The titles and fragments
     * lists must stay in the same order because the adapter pairs them by index. Only the essay
     * fragment is also handed the shared preferences.
     */
    private void loadFragments() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        OtherEssayFragment instanceEssay = new OtherEssayFragment();
        PhotoFragment instancePhoto = new PhotoFragment();
        LiveFragment instanceLive = new LiveFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("id", hearId);
        titles.add("文章");
        titles.add("照片");
        titles.add("视频");
        instanceEssay.setArguments(bundle);
        instanceEssay.setRetrofit(retrofit);
        instanceEssay.setSharedPreferences(userSharedPreferences);

        instancePhoto.setArguments(bundle);
        instancePhoto.setRetrofit(retrofit);
        instanceLive.setArguments(bundle);
        instanceLive.setRetrofit(retrofit);

        fragments.add(instanceEssay);
        fragments.add(instancePhoto);
        fragments.add(instanceLive);

        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(2)));
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager(), fragments, titles);//ViewPager适配器
        mViewPager.setAdapter(adapter);
        // Links tab selection and page swipes in both directions.
        mTabLayout.setupWithViewPager(mViewPager);
        setTabWidth(mTabLayout,40);
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread, because onSuccess
     * writes to views. A non-zero error_code leaves every view and mCareType unchanged.
     */
    private void loadMessage() {
        retrofit.create(SelfApiService.class)
                .getHomePage(userId, hearId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HomePageDetailBean>(this,false) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(HomePageDetailBean bean) {
                        if (bean.getError_code() == 0) {
                            GlideUtils.loadCircleImagePlaceholder(OtherCircleActivity.this, bean.getUser().getHead_img(), ivUserIcon,R.mipmap.message_load_icon);
                            tvUserName.setText(bean.getUser().getUser_name());
                            // reg_time is shown as a day count inside fixed text. For example,
                            // reg_time 12 puts 12 between the prefix and the day suffix.
                            tvUserJoinDay.setText("已加入习墨去" + bean.getUser().getReg_time() + "天");
                            tvOtherAttention.setText(String.valueOf(bean.getUser().getCare_num()));
                            tvOtherFans.setText(String.valueOf(bean.getUser().getFans_num()));
                            // Stored before styling so a later follow tap knows which request to
                            // send.
                            mCareType = bean.getIs_care();
                            if (1 == bean.getIs_care()) {
                                tvTypeBtn.setBackgroundResource(R.drawable.shape_class_red_50_k);
                                tvTypeBtn.setText("已关注");
                                tvTypeBtn.setTextColor(getResources().getColor(R.color.color_red));
                            }else if (2 == bean.getIs_care()){
                                tvTypeBtn.setBackgroundResource(R.drawable.shape_class_red_50_jb);
                                tvTypeBtn.setText(" 关注 ");
                                tvTypeBtn.setTextColor(getResources().getColor(R.color.color_white));
                            }
                        }
                    }
                });
    }

    /**
     * The attention and fans screens receive hearId under the key "userId", so they list the
     * viewed user's follows and fans, not the viewer's.
     */
    @OnClick({R.id.back, R.id.rl_other_attention, R.id.rl_other_fans, R.id.tv_type_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.rl_other_attention:
                Intent intent = new Intent(this, AttentionActivity.class);
                intent.putExtra("userId",hearId);
                startActivity(intent);
                setActivityInAnim();
                break;
            case R.id.rl_other_fans:
                Intent intent1 = new Intent(this, FansActivity.class);
                intent1.putExtra("userId",hearId);
                startActivity(intent1);
                setActivityInAnim();
                break;
            case R.id.tv_type_btn:
                // Login state and userId are re-read on every tap because the viewer may have
                // logged in through the LoginActivity opened by nologin and then returned here.
                isLogin = "true".equals(userSharedPreferences.getString("isLoading", null));
                userId = userSharedPreferences.getInt("userId", 0);
                if (isLogin){
                    if (1 == mCareType){
                        delCare();
                    }else if (2 == mCareType){
                        addCare();
                    }
                }else {
                    nologin();
                }
                break;
        }
    }

    /**
     * Sends a follow request. On success it sets mCareType to 1 and shows the followed styling. A
     * non-zero error_code changes nothing and, unlike delCare, shows no toast.
     */
    private void addCare(){
        retrofit.create(SelfApiService.class)
                .addCare(userId,hearId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this,false) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getError_code() == 0) {
                            showToast("关注成功");
                            tvTypeBtn.setBackgroundResource(R.drawable.shape_class_red_50_k);
                            tvTypeBtn.setTextColor(getResources().getColor(R.color.color_red));
                            tvTypeBtn.setText("已关注");
                            mCareType = 1;
                        }
                    }
                });
    }

    /**
     * Sends an unfollow request. On success it sets mCareType to 2 and restores the follow
     * styling; any non-zero error_code shows a failure toast instead.
     */
    private void delCare() {
        retrofit.create(SelfApiService.class)
                .delCare(userId,hearId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this,false) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getError_code() == 0) {
                            showToast("取消关注成功");
                            mCareType = 2;
                            tvTypeBtn.setBackgroundResource(R.drawable.shape_class_red_50_jb);
                            tvTypeBtn.setTextColor(getResources().getColor(R.color.color_white));
                            tvTypeBtn.setText(" 关注 ");
                        }else {
                            showToast("取消关注失败");
                        }
                    }
                });
    }

    /**
     * Opens LoginActivity without finishing this screen, so going back returns here and the next
     * tap checks the login flag again.
     */
    private void nologin(){
        startActivity(new Intent(this, LoginActivity.class));
        setActivityInAnim();
    }
}
