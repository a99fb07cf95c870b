/*
 * Hosts two entry pages in a ViewPager, resource entry and cost entry, under a tab indicator, and
 * fades the root background as the user swipes between them. initView builds the pager adapter and
 * a navigator whose tab count follows that adapter, then binds the indicator to the pager so tabs
 * and pages move together. The right title button opens the list screen that matches the current
 * page. setCurrentPage and onRightClick both depend on viewPager having been found in initView.
 */
package app.teacher.education.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.EduHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine.EduCostListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine.EduResourceListActivity;

import app.base.BaseFragment;
import app.ui.teacher.fragment.TeaInputFragment;

import com.hjq.base.FragmentPagerAdapter;

import lib.common.display.DisplayUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class EduInputFragment extends BaseFragment<EduHomeActivity> {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;

    /**
     * Static accessor that the posted runnable and the tab click listener use to reach the pager
     * field.
     */
    public static ViewPager getViewPager(EduInputFragment fragment) {
        return fragment.viewPager;
    }

    public static EduInputFragment newInstance() {
        return new EduInputFragment();
    }
    /**
     * The page switch is posted to run later on the UI thread rather than immediately. Page 0 is
     * resource entry and page 1 is cost entry. Calling this before initView fails because
     * viewPager is still null.
     */
    public void setCurrentPage(int page) {
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                getViewPager(EduInputFragment.this).setCurrentItem(page);
            }
        });
    }
    @Override
    public void initView() {
        // 根布局
        LinearLayout rootLayout = findViewById(R.id.m_layout_root);
        // 分类指示器
        magicIndicator = findViewById(R.id.m_magic_indicator);
        // 内容视图
        viewPager = findViewById(R.id.m_view_pager);

        // 设置适配器
        FragmentPagerAdapter adapter = new FragmentPagerAdapter<>(this);
        // Registration order fixes the page indices used elsewhere: 0 is resource entry and 1 is
        // cost entry, as in onRightClick and the background fade. The titles registered here
        // become the tab labels.
        adapter.addFragment(TeaInputFragment.newInstance(false), "资源录入");
        adapter.addFragment(CostInputFragment.newInstance(), "支出录入");
        viewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(getAttachActivity());
        // Adjust mode spreads the tabs evenly across the full width of the indicator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count always follows the pager adapter, so adding a page there also adds
                // a tab.
                return adapter.getCount();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(getColor(R.color.white), getColor(R.color.color_33));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getColor(R.color.color_77));
                colorTransitionPagerTitleView.setSelectedColor(getColor(R.color.color_33));
                // Both tabs use color_77 when unselected. When selected, the first tab's title
                // turns white instead of color_33.
                if (position == 0) {
                    colorTransitionPagerTitleView.setNormalColor(getColor(R.color.color_77));
                    colorTransitionPagerTitleView.setSelectedColor(getColor(R.color.white));
                }
                colorTransitionPagerTitleView.setText(adapter.getPageTitle(position));
                // Tapping a title moves the pager to that position. The binding set up below then
                // moves the indicator to match.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getViewPager(EduInputFragment.this).setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // This must come after setNavigator, because the navigator builds its title container when
        // it is attached. Dividers are drawn only between titles, inset by 8 dp, using
        // divider_indicator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DisplayUtils.dp2px(8f));
        titleContainer.setDividerDrawable(getDrawable(R.drawable.divider_indicator));

        // Binding forwards pager scroll and selection events to the indicator, so the indicator
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // 滑动时渐变根布局的背景色
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While swiping from page 0, the background blends from common_background toward
                // color_f9 as positionOffset rises from 0 to 1; for example, an offset of 0.5
                // gives the midpoint. Resting on page 1 (offset 0) gives color_f9. Every other
                // case stays transparent.
                int color = getColor(R.color.transparent);
                if (position == 0) {
                    color = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(positionOffset, getColor(R.color.common_background), getColor(R.color.color_f9));
                } else if (position == 1) {
                    if (positionOffset == 0) {
                        color = getColor(R.color.color_f9);
                    }
                }
                rootLayout.setBackgroundColor(color);
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * 监听右标题栏点击
     */
    @Override
    public void onRightClick(View view) {

        // Page 0 opens the resource list. Any other page opens the cost list.
        if (viewPager.getCurrentItem() == 0){
            startActivity(EduResourceListActivity.class);
        }else {
            startActivity(EduCostListActivity.class);

        }

    }


    @Override
    public boolean isTitleBarVisible() {
        // Inverts the base class's default visibility for the title bar.
        return !super.isTitleBarVisible();
    }

    @Override
    public int getLayoutId() {
        return R.layout.edu_input_fragment;
    }
}
