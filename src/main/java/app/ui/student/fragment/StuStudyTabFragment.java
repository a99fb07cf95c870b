/*
 * Hosts two course pages, types 1 and 2, in a ViewPager tied to a TabLayout, and swaps the top
 * image as the page changes. The selected tab gets a bold white 16sp TextView as its custom view;
 * clearing it on unselect returns the tab to its standard look. initData is empty, so each page
 * loads its own data.
 */
package app.ui.student.fragment;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RImageView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;

import app.base.BaseFragment;
import com.hjq.base.FragmentPagerAdapter;

public class StuStudyTabFragment extends BaseFragment<StuHomeActivity> {

    @Override
    public int getLayoutId() {
        return R.layout.stu_study_fragment;
    }

    public static StuStudyTabFragment newInstance() {
        return new StuStudyTabFragment();
    }

    /**
     * Returns the opposite of what the base class reports, so the base setting is inverted for
     * this screen.
     */
    @Override
    public boolean isSwipeEnabled() {
        return !super.isSwipeEnabled();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        RImageView topImage = findViewById(R.id.m_iv_top);
        TabLayout tabLayout = findViewById(R.id.m_tab_layout);
        ViewPager viewPager = findViewById(R.id.m_view_pager);

        // The selected tab shows a bold custom title, unselected tabs fall back to the default view
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = new TextView(getFragmentContext());
                textView.setTextSize(16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(getColor(R.color.white));
                textView.setText(tab.getText());
                textView.setGravity(Gravity.CENTER);
                // A new TextView is built on every selection, copying the tab's current text.
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }
        });

        // Page order sets tab order and the image mapping below: index 0 holds type 1 with the
        // first title, index 1 holds type 2 with the second.
        FragmentPagerAdapter<BaseFragment> adapter = new FragmentPagerAdapter<>(this);
        adapter.addFragment(StuStudyPagerFragment.newInstance(1), "软笔课程");
        adapter.addFragment(StuStudyPagerFragment.newInstance(2), "硬笔课程");
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 change the image; any other position leaves the current
                // image in place.
                if (position == 0) {
                    topImage.setImageResource(R.drawable.course_soft_pen);
                } else if (position == 1) {
                    topImage.setImageResource(R.drawable.course_hard_pen);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tabs take their titles from the names given to addFragment above.
        tabLayout.setupWithViewPager(viewPager);

    }
}
