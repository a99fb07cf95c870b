/*
 * Hosts the gift order screens: five fragments in a ViewPager, one per tab. MyOrderAllFragment and
 * MyOrderDonePLFragment cast their host to this class to reach the app component, so they only
 * work inside it.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift.myorder;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.TabViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

//我的礼品订单列表
public class MyOrderListActivity extends BaseActivity {
    @BindView(R.id.tb_order)
    TabLayout mTabLayout;
    @BindView(R.id.vp_order)
    ViewPager mViewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        // Binding runs after setContentView so that the tab layout and pager views already exist
        // when initView uses them.
        ButterKnife.bind(this);

        initView();
    }

    private void initView(){
        // Titles and fragments are added in matching order, so index i of one list belongs with
        // index i of the other.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        MyOrderAllFragment mAllFr = new MyOrderAllFragment();
        MyOrderTodoFKFragment mTodoFkFr = new MyOrderTodoFKFragment();
        MyOrderTodoSHFragment mTodoShFr = new MyOrderTodoSHFragment();
        MyOrderTodoPLFragment mTodoPlFr = new MyOrderTodoPLFragment();
        MyOrderDonePLFragment mDonePlFr = new MyOrderDonePLFragment();

        titles.add("全部");
        titles.add("待付款");
        titles.add("待验劵");
        titles.add("待评价");
        titles.add("已评价");

        fragmentList.add(mAllFr);
        fragmentList.add(mTodoFkFr);
        fragmentList.add(mTodoShFr);
        fragmentList.add(mTodoPlFr);
        fragmentList.add(mDonePlFr);

        // These hand-added tabs are replaced when setupWithViewPager below fills the tab row from
        // the pager adapter's page titles.
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(3)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(4)));

        TabViewPagerAdapter mAdapter = new TabViewPagerAdapter(getSupportFragmentManager() , fragmentList , titles);
        mViewPager.setAdapter(mAdapter);

        // Links tab selection and pager swipes in both directions.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The activity is finished first, and then the exit transition is applied.
        finish();
        setActivityOutAnim();
    }
}
