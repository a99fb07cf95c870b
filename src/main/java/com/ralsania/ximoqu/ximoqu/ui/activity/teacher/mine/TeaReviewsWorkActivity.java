/*
 * Shows teachers their works on two swipeable pages, one not yet reviewed and one already
 * reviewed, each with a tab above the pager. Tapping a tab moves the pager, and the pager's
 * page-selected callback is what sets the tabs' selected state, so clicks and swipes highlight the
 * tabs the same way.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import app.school.client.core.base.BaseActivity;
import app.ui.teacher.fragment.TeaHasReviewedFragment;
import app.ui.teacher.fragment.TeaNotReviewedFragment;

import com.hjq.base.FragmentPagerAdapter;

public class TeaReviewsWorkActivity extends BaseActivity {

    private RTextView notReviewedTab;
    private RTextView hasReviewedTab;

    private ViewPager pager;

    @Override
    public int getLayoutId() {
        return R.layout.tea_reviews_work_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        notReviewedTab = findViewById(R.id.m_tv_not_reviewed);
        hasReviewedTab = findViewById(R.id.m_tv_has_reviewed);
        pager = findViewById(R.id.m_view_pager);

        setOnClickListener(notReviewedTab, hasReviewedTab);
        initViewPager();

        // This is set by hand because the page-change listener does not fire for the pager's
        // initial page 0.
        notReviewedTab.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.m_tv_not_reviewed) {
            // Indexes 0 and 1 follow the addFragment order in initViewPager.
            pager.setCurrentItem(0);
        } else if (id == R.id.m_tv_has_reviewed) {
            pager.setCurrentItem(1);
        }
    }

    private void initViewPager() {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter<>(this);
        adapter.addFragment(TeaNotReviewedFragment.newInstance());
        adapter.addFragment(TeaHasReviewedFragment.newInstance());
        adapter.setLazyMode(true);

        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 selects the second tab, which holds only while there
                // are two pages.
                if (position == 0) {
                    notReviewedTab.setSelected(true);
                    hasReviewedTab.setSelected(false);
                } else {
                    notReviewedTab.setSelected(false);
                    hasReviewedTab.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
