/*
 * Shows the signed-in user's own circle: a header filled from the home page request and a tab
 * pager with three fragments. onCreate reads the stored user id once and every later step uses it:
 * the follows and fans screens receive it as an extra, each fragment gets it in its arguments, and
 * the header request sends it for both parameters. The header is fetched in onResume, so it is
 * refreshed whenever the screen comes back to the front.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.TabViewPagerAdapter;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.HomePageDetailBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's own circle: the header (avatar, name, days since joining, follows and fans) over
 * three tabs, own posts (which can be deleted), photos and videos. Written after
 * OtherCircleActivity, the same page for another user.
 */
public class SelfCircleActivity extends BaseActivity {

    private ImageView ivUserIcon;
    private TextView tvUserName;
    private TextView tvUserJoinDay;
    private TextView tvAttention;
    private TextView tvFans;
    /**
     * Stored user id, 0 when none is stored; read once in onCreate.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_circle);
        ivUserIcon = findViewById(R.id.iv_user_icon);
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserJoinDay = findViewById(R.id.tv_user_join_day);
        tvAttention = findViewById(R.id.tv_other_attention);
        tvFans = findViewById(R.id.tv_other_fans);
        userId = userSharedPreferences.getInt("userId", 0);
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
        // Both counters open their list for this user; the id travels as the "userId" extra.
        findViewById(R.id.rl_other_attention).setOnClickListener(v -> open(AttentionActivity.class));
        findViewById(R.id.rl_other_fans).setOnClickListener(v -> open(FansActivity.class));
        loadFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first start, so counts changed
        // elsewhere show up here.
        loadMessage();
    }

    private void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("userId", userId);
        startActivity(intent);
        setActivityInAnim();
    }

    private void loadFragments() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // One Bundle instance serves all three fragments, each reading the user id under "id".
        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        EssayFragment essay = new EssayFragment();
        essay.setArguments(bundle);
        // The fragments share the activity's Retrofit instance; only EssayFragment also gets the
        // preferences.
        essay.setRetrofit(retrofit);
        essay.setSharedPreferences(userSharedPreferences);
        PhotoFragment photo = new PhotoFragment();
        photo.setArguments(bundle);
        photo.setRetrofit(retrofit);
        LiveFragment live = new LiveFragment();
        live.setArguments(bundle);
        live.setRetrofit(retrofit);
        // Fragments and titles are added in the same order: posts, photos, videos.
        fragments.add(essay);
        fragments.add(photo);
        fragments.add(live);
        titles.add("文章");
        titles.add("照片");
        titles.add("视频");
        TabLayout tabLayout = findViewById(R.id.tb_other_circle);
        ViewPager viewPager = findViewById(R.id.vp_tab);
        viewPager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Linked after setAdapter so the tab bar builds one tab per page from the adapter's
        // titles.
        tabLayout.setupWithViewPager(viewPager);
        setTabWidth(tabLayout, 40);
    }

    private void loadMessage() {
        // The user's own id is sent for both parameters because the page shown is the user's own.
        retrofit.create(SelfApiService.class)
                .getHomePage(userId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HomePageDetailBean>(this, false) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(HomePageDetailBean bean) {
                        // On a nonzero error code or a missing user the header keeps whatever it
                        // showed before.
                        if (bean.getError_code() == 0 && bean.getUser() != null) {
                            GlideUtils.loadCircleImagePlaceholder(SelfCircleActivity.this, bean.getUser().getHead_img(), ivUserIcon, R.mipmap.message_load_icon);
                            tvUserName.setText(bean.getUser().getUser_name());
                            // reg_time is shown as the day count inside the sentence; 12 gives
                            // "已加入习墨去12天".
                            tvUserJoinDay.setText("已加入习墨去" + bean.getUser().getReg_time() + "天");
                            tvAttention.setText(String.valueOf(bean.getUser().getCare_num()));
                            tvFans.setText(String.valueOf(bean.getUser().getFans_num()));
                        }
                    }
                });
    }
}
