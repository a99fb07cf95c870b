/*
 * Hosts three tabs (resource list, visited list and resource input) in a ViewPager with a
 * MagicIndicator tab strip, and paints one shared background view behind them. The background
 * color comes from two sources. One is updateBackgroundAlpha, which AdvResourceListFragment calls
 * as its app bar scrolls. The other is the pager's onPageScrolled, which blends the colors that
 * the first two child fragments last stored. initView assigns bgView, so it must run before either
 * path sets a color.
 */
package app.adviser.mine.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.AdvHomeActivity;

import com.hjq.base.FragmentPagerAdapter;
import app.base.BaseFragment;

import app.ui.teacher.fragment.TeaInputFragment;

import lib.common.display.DisplayUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class AdvResourceFragment extends BaseFragment<AdvHomeActivity> {


    /**
     * 背景视图
     */
    private View bgView;


    public static AdvResourceFragment newInstance() {
        return new AdvResourceFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.adv_resource_fragment;
    }

    /**
     * progress runs from 0 to 1 and is computed by AdvResourceListFragment from its app bar
     * offset. A value of 0 always yields transparent. Other values go to ArgbEvaluatorHolder.eval with transparent
     * and color_f3 as endpoints. The result is returned so the caller can store it as headerAlpha.
     */
    public int updateBackgroundAlpha(float progress) {
        //progress -- 0,1

        int color;
        if (progress != 0) {
            int startColor = getColor(R.color.transparent);
            int endColor = getColor(R.color.color_f3);
            color = ArgbEvaluatorHolder.eval(progress, startColor, endColor);
        } else {
            color = getColor(R.color.transparent);
        }
        // Painting here and returning the same value lets the caller keep it as headerAlpha, which
        // onPageScrolled below reuses as the start color when swiping away from the first tab.
        bgView.setBackgroundColor(color);
        return color;
    }


    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        bgView = findViewById(R.id.m_view_bg);

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.m_magic_indicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.m_view_pager);

        // The order of these three tabs fixes the indices used below. Index 0 and index 1 are cast
        // back to their types in onPageScrolled, and index 2 gets the white title and indicator
        // colors, so reordering or inserting a tab means changing those places too.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter<>(this);
        adapter.addFragment(AdvResourceListFragment.newInstance(),
                "资源列表");

        adapter.addFragment(AdvVisitedListFragment.newInstance(),
                "到店列表");

        adapter.addFragment(TeaInputFragment.newInstance(false),
                "资源录入");

        viewPager.setAdapter(adapter);

        CommonNavigator navigator = new CommonNavigator(getAttachActivity());
        // Adjust mode spreads the titles across the strip's full width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // Three colors are given for the three tabs, and the last one is white, the same
                // as the selected title color given to index 2 below.
                indicator.setColors(
                        getColor(R.color.color_33),
                        getColor(R.color.color_33),
                        getColor(R.color.white)
                );
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getColor(R.color.color_77));
                titleView.setSelectedColor(getColor(R.color.color_33));
                // Only the input tab differs from the others: its selected title turns white
                // instead of color_33, while its normal color stays color_77.
                if (index == 2) {
                    titleView.setNormalColor(getColor(R.color.color_77));
                    titleView.setSelectedColor(getColor(R.color.white));
                }
                titleView.setText(adapter.getPageTitle(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the ViewPagerHelper.bind call below
                        // makes the indicator follow.
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }
        });

        magicIndicator.setNavigator(navigator);
        // The title container is read after setNavigator, which attaches the navigator to the
        // indicator. The divider drawable is then drawn between titles, with 8dp of padding
        // converted to pixels.
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DisplayUtils.dp2px(8.0F));
        titleContainer.setDividerDrawable(getDrawable(R.drawable.divider_indicator));

        ViewPagerHelper.bind(magicIndicator, viewPager);

        // This listener is added alongside ViewPagerHelper.bind, so both the tab strip and the
        // background follow a swipe.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The casts depend on the tab order above: index 0 must stay
                // AdvResourceListFragment and index 1 must stay AdvVisitedListFragment.
                AdvResourceListFragment resourceFragment = (AdvResourceListFragment) adapter.getItem(0);
                AdvVisitedListFragment visitedFragment = (AdvVisitedListFragment) adapter.getItem(1);

                int targetColor = getColor(R.color.transparent);
                if (position == 0) {
                    // During a swipe from tab 0 toward tab 1, the color is blended from the
                    // resource list's headerAlpha to the visited list's headerOffset by
                    // positionOffset; an offset of 0.5 gives the color halfway between. At offset
                    // 0 the pager rests on tab 0, so headerAlpha is used only when that app bar is
                    // scrolled, and transparent otherwise.
                    targetColor = ArgbEvaluatorHolder.eval(positionOffset, resourceFragment.headerAlpha, visitedFragment.headerOffset);
                    if (positionOffset == 0) {
                        if (resourceFragment.appBarScrolled) {
                            targetColor = resourceFragment.headerAlpha;
                        } else {
                            targetColor = getColor(R.color.transparent);
                        }
                    }
                } else if (position == 1) {
                    // During a swipe from tab 1 toward tab 2, the color blends toward
                    // common_background, which is the color that tab 2 settles on below.
                    targetColor = ArgbEvaluatorHolder.eval(positionOffset, visitedFragment.headerOffset, getColor(R.color.common_background));
                    if (positionOffset == 0) {
                        if (visitedFragment.appBarExpanded) {
                            targetColor = visitedFragment.headerOffset;
                        } else {
                            targetColor = getColor(R.color.transparent);
                        }
                    }
                } else if (position == 2) {
                    // When the pager is past tab 2 with a non-zero offset, targetColor keeps its
                    // transparent starting value.
                    if (positionOffset == 0) {
                        targetColor = getColor(R.color.common_background);
                    }
                }
                bgView.setBackgroundColor(targetColor);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {


            }

        });
    }

    @Override
    public boolean isTitleBarVisible() {
        return !super.isTitleBarVisible();
    }

}
