/*
 * Lists the adviser's leads in four sub-pages, one per info type (10, 20, 30 and 55), under a
 * collapsing app bar. The app bar holds a search box, two date filters and four category tabs that
 * show counts. Any change of search text, sub-page or date sets the current sub-page's pageType to
 * 1 and calls its refreshData. loadData sends InfoListRequest2 with the keyword, page number, both
 * dates and currentType, then fills the sub-page that was current when it was sent and updates the
 * four counts. As the app bar collapses, onOffsetChanged passes a progress from 0 to 1 to the
 * parent AdvResourceFragment. It also stores appBarScrolled and headerAlpha, which the parent
 * reads while its own pager scrolls.
 */
package app.adviser.mine.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.widget.layout.NestedViewPager;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.AdvHomeActivity;

import app.data.dashboard.ClassSummary;
import app.data.dashboard.InfoCountResult;
import app.data.dashboard.LeadInfo;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.EasyHttp;
import app.base.BaseFragment;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import school.api.request.InfoListRequest2;

import support.util.view.EditTextUtils;
import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The offset listener is registered in onVisibleChanged and removed in onPause, so app bar offsets
 * are tracked only between those calls.
 */
public final class AdvResourceListFragment extends BaseFragment<AdvHomeActivity> implements AppBarLayout.OnOffsetChangedListener{

    /**
     * AppBar视图
     */
    private AppBarLayout appBarLayout;

    /**
     * 搜索 EditText 视图
     */
    private REditText searchEdit;

    /**
     * 承诺上门时间型布局视图
     */
    private RLinearLayout visitTimeLayout;

    /**
     * 承诺上门时间型布局标题
     */
    private AppCompatTextView visitTimeView;

    /**
     * 回访时间型布局视图
     */
    private RLinearLayout returnVisitLayout;

    /**
     * 回访时间型布局标题
     */
    private AppCompatTextView returnVisitTimeView;

    /**
     * 未处理型布局视图
     */
    private RFrameLayout untreatedLayout;

    /**
     * 未处理型布局标题
     */
    private AppCompatTextView untreatedView;

    /**
     * 邀约型布局视图
     */
    private RFrameLayout invitingLayout;

    /**
     * 邀约型布局标题
     */
    private AppCompatTextView invitingView;

    /**
     * 承诺上门型布局视图
     */
    private RFrameLayout promiseVisitLayout;

    /**
     * 承诺上门型布局标题
     */
    private AppCompatTextView promiseVisitView;

    /**
     * 承诺未到型布局视图
     */
    private RFrameLayout promiseNotComeLayout;

    /**
     * 承诺未到型布局标题
     */
    private AppCompatTextView promiseNotComeView;

    /**
     * ViewPager 嵌套 ViewPager 的处理
     */
    private NestedViewPager viewPager;

    /**
     * 分页适配器
     */
    private FragmentPagerAdapter<AdvResourceListPagerFragment> pagerAdapter;


    /**
     * 时间选择器
     */
    private TimePickerView visitTimePicker;

    /**
     * 承诺上门时间
     */
    private String visitTime;

    /**
     * 标题栏是否有滚动
     */
    public boolean appBarScrolled = false;

    /**
     * 标题栏滚动时的背景属性值
     */
    public int headerAlpha = 0;

    /**
     * 当前分页类型
     */
    private int currentType = 10;

    /**
     * 时间选择器
     */
    private TimePickerView returnVisitPicker;

    /**
     * 回访时间
     */
    private String returnVisitTime;

    public static AdvResourceListFragment newInstance() {
        return new AdvResourceListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adv_resource_list_fragment;
    }


    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        appBarLayout = (AppBarLayout) findViewById(R.id.m_app_bar_layout);
        searchEdit = (REditText) findViewById(R.id.m_et_search);

        visitTimeLayout = (RLinearLayout) findViewById(R.id.m_layout_time_visit);
        visitTimeView = (AppCompatTextView) findViewById(R.id.m_tv_time_visit);

        returnVisitLayout = (RLinearLayout) findViewById(R.id.m_layout_return_time_visit);
        returnVisitTimeView = (AppCompatTextView) findViewById(R.id.m_tv_time_return_visit);

        // Each of the four tab layouts is paired with a count label that loadData fills, and
        // onClick maps the layouts to sub-pages 0 to 3.
        untreatedLayout = (RFrameLayout) findViewById(R.id.m_layout_untreated);
        untreatedView = (AppCompatTextView) findViewById(R.id.m_tv_untreated);
        invitingLayout = (RFrameLayout) findViewById(R.id.m_layout_inviting);
        invitingView = (AppCompatTextView) findViewById(R.id.m_tv_inviting);

        promiseVisitLayout = (RFrameLayout) findViewById(R.id.m_layout_promise_visit);
        promiseVisitView = (AppCompatTextView) findViewById(R.id.m_tv_promise_visit);
        promiseNotComeLayout = (RFrameLayout) findViewById(R.id.m_layout_promise_not_come);
        promiseNotComeView = (AppCompatTextView) findViewById(R.id.m_tv_promise_not_come);

        viewPager = (NestedViewPager) findViewById(R.id.m_view_pager);
        // Only these six views reach onClick; the search box is handled by its own TextWatcher
        // below.
        setOnClickListener(visitTimeLayout,
                returnVisitLayout,
                untreatedLayout,
                invitingLayout,
                promiseVisitLayout,
                promiseNotComeLayout);


        initViewPager();
        // Both pickers are built once here and are only shown later from onClick.
        initVisitPicker();
        initReturnVisitPicker();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //搜索
                pagerAdapter.getItem(viewPager.getCurrentItem()).pageType = 1;
                // This runs on every edit, so each keystroke restarts the current sub-page from
                // page 1. Only the visible sub-page reloads; the others keep results for the old
                // keyword until they are selected, because onPageSelected reloads them then.
                pagerAdapter.getItem(viewPager.getCurrentItem()).refreshData();
            }
        });
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Registration happens on every visibility change, including a change to hidden, and is
        // undone in onPause.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // AppBarLayout reports 0 when the bar is fully expanded and negative values as it
        // collapses, so any non-zero offset marks the bar as scrolled.
        appBarScrolled = verticalOffset != 0;
        if (getParentFragment() != null) {
            // The progress is |offset| divided by the bar height; an offset of -150 on a 600-pixel
            // bar gives 0.25. The color returned is kept as headerAlpha. The cast assumes the
            // parent is AdvResourceFragment, and with no parent headerAlpha keeps its last value.
            headerAlpha = ((AdvResourceFragment) getParentFragment())
                    .updateBackgroundAlpha(Math.abs(verticalOffset) / (float) appBarLayout.getHeight());
        }
    }

    @Override
    public void onClick(View view) {
        // The two time rows open their pickers. The four tab layouts only change the current item;
        // the page-change listener then sets currentType and reloads.
        if (view == visitTimeLayout) {
            visitTimePicker.show();

        } else if (view == returnVisitLayout) {
            returnVisitPicker.show();

        } else if (view == untreatedLayout) {
            viewPager.setCurrentItem(0);

        } else if (view == invitingLayout) {
            viewPager.setCurrentItem(1);

        } else if (view == promiseVisitLayout) {
            viewPager.setCurrentItem(2);

        } else if (view == promiseNotComeLayout) {
            viewPager.setCurrentItem(3);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener here pairs with the registration in onVisibleChanged.
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // The target sub-page is captured when the request is sent, so a reply that arrives after
        // a swipe still goes to the sub-page that asked for it.
        final AdvResourceListPagerFragment targetFragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        // The keyword is the search box text, the page number is the current sub-page's pageType,
        // and each date is null while its filter is cleared.
        EasyHttp.post(this)
                .api(new InfoListRequest2()
                        .setKeyword(EditTextUtils.getText(searchEdit))
                        .setPage(pagerAdapter.getCurrentFragment().pageType)
                        .setSmTime(visitTime)
                        .setHfTime(returnVisitTime)
                        .setInfoType(currentType)
                )
                .request(new com.hjq.http.listener.HttpCallback<InfoCountResult>(this) {
                    @Override
                    public void onFail(Exception e) {
                        // After a failure this steps the captured sub-page's pageType back by one,
                        // so 3 becomes 2; page 1 stays 1.
                        super.onFail(e);
                        if (targetFragment.pageType > 1) {
                            targetFragment.pageType--;
                        }
                    }

                    @Override
                    public void onSucceed(InfoCountResult body) {
                        // data may be null. It is handed to the adapter unchanged, and only the
                        // load-more switch below tests it for null.
                        ArrayList<LeadInfo> data = body.getData();
                        // On page 1 the rows go to adapter.setData; later pages go to adapter.addData.
                        if (targetFragment
                                .pageType == 1) {

                            targetFragment
                                    .adapter.setData(data);

                        } else {
                            targetFragment
                                    .adapter.addData(data);
                        }
                        // setEnableLoadMore receives false when the response has null or empty data.
                        targetFragment
                                .refreshLayout.setEnableLoadMore(!(data == null || data.isEmpty()));

                        // 更新资源数量
                        ClassSummary infoNum = body.getInfoNum();
                        // The four counts go to the tab labels in tab order: untreated, inviting,
                        // promised visit and promised but not come.
                        untreatedView.setText(infoNum.getCompletionRate());
                        invitingView.setText(infoNum.getDutyCount());
                        promiseVisitView.setText(infoNum.getSatisfactionCount());
                        promiseNotComeView.setText(infoNum.getUnsatisfactionCount());
                    }

                    @Override
                    public void onEnd(Call call) {
                        // onEnd runs after either onSucceed or onFail, so the refresh and
                        // load-more indicators are both closed, whichever one started the request.
                        super.onEnd(call);
                        targetFragment
                                .refreshLayout.finishRefresh();
                        targetFragment
                                .refreshLayout.finishLoadMore();
                        // The empty view depends on the adapter's total row count, so a failed
                        // load-more on a list that already has rows keeps the list shown.
                        if (targetFragment.adapter.getItemCount() == 0) {
                            targetFragment.showEmpty();
                        } else {
                            targetFragment.hideStatus();
                        }
                    }
                });
    }

    /**
     * 分页数据初始化
     */
    private void initViewPager() {

        pagerAdapter = new FragmentPagerAdapter<>(this);
        // The order of these sub-pages fixes the type for each index: 0→10, 1→20, 2→30, 3→55.
        // onPageSelected repeats this mapping when it sets currentType, and currentType starts at
        // 10 to match page 0.
        pagerAdapter.addFragment(AdvResourceListPagerFragment.newInstance(10));
        pagerAdapter.addFragment(AdvResourceListPagerFragment.newInstance(20));
        pagerAdapter.addFragment(AdvResourceListPagerFragment.newInstance(30));
        pagerAdapter.addFragment(AdvResourceListPagerFragment.newInstance(55));
        pagerAdapter.setLazyMode(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets a white background and the other three get color_e6.
                // currentType is set before the reload below, so loadData sends the type of the
                // new page.
                if (position == 0) {
                    untreatedLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    invitingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
                    promiseVisitLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
                    promiseNotComeLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
                    currentType = 10;

                } else if (position == 1) {
                    untreatedLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
                    invitingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    promiseVisitLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
                    promiseNotComeLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
                    currentType = 20;

                } else if (position == 2) {
                    untreatedLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
                    invitingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
                    promiseVisitLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    promiseNotComeLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
                    currentType = 30;

                } else if (position == 3) {
                    untreatedLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
                    invitingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
                    promiseVisitLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
                    promiseNotComeLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    currentType = 55;

                }

                //从第一页重新加载当前分页
                pagerAdapter.getItem(viewPager.getCurrentItem()).pageType = 1;
                // Selection always reloads from page 1, so coming back to a sub-page replaces any
                // rows it had loaded beyond the first page.
                pagerAdapter.getItem(viewPager.getCurrentItem()).refreshData();
            }
        });
    }


    /**
     * 日期选择器实例化
     */
    private void initVisitPicker() {
        // 起始时间
        Calendar calendar = Calendar.getInstance();

        // The first selection is the current date from Calendar.getInstance, and setType enables
        // only the year, month and day wheels.
        visitTimePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The date is formatted as yyyy-MM-dd, and the same string becomes both the label
                // text and the SmTime value that loadData sends.
                visitTime = DateUtils.format(date, "yyyy-MM-dd");
                visitTimeView.setText(visitTime);

                //刷新
                pagerAdapter.getItem(viewPager.getCurrentItem()).pageType = 1;
                pagerAdapter.getItem(viewPager.getCurrentItem()).refreshData();
            }
        }).setLayoutRes(R.layout.picker_time_can_not_selected, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // bindCustomLayout receives the picker title and two handlers, the first for
                // clearing the filter and the second for confirming the chosen date.
                PickerUtils.bindCustomLayout(v,
                        "选择承诺上门时间",
                        view -> {
                            clearSelection(view);
                        },
                        view -> {
                            confirmSelection(view);
                        });
            }

            private void clearSelection(View view) {
                // Clearing sets visitTime to null, puts back the placeholder label, reloads the
                // current sub-page from page 1 and closes the picker.
                visitTime = null;
                visitTimeView.setText("承诺上门时间");
                //刷新
                pagerAdapter.getItem(viewPager.getCurrentItem()).pageType = 1;
                pagerAdapter.getItem(viewPager.getCurrentItem()).refreshData();

                visitTimePicker.dismiss();
            }

            private void confirmSelection(View view) {
                // returnData passes the selected wheel date to onTimeSelect above, which stores
                // it, labels it and reloads; dismiss then closes the picker.
                visitTimePicker.returnData();
                visitTimePicker.dismiss();
            }
        })
                .setDate(calendar)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        // setupPicker is applied only after build, to the finished picker instance.
        PickerUtils.setupPicker(visitTimePicker);
    }


    /**
     * 日期选择器实例化
     */
    private void initReturnVisitPicker() {
        // 起始时间
        Calendar calendar = Calendar.getInstance();

        // This mirrors the visit-time picker, but the chosen date is stored in returnVisitTime,
        // which loadData sends as HfTime.
        returnVisitPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The same yyyy-MM-dd string serves as both the label and the request value.
                returnVisitTime = DateUtils.format(date, "yyyy-MM-dd");
                returnVisitTimeView.setText(returnVisitTime);

                //刷新
                pagerAdapter.getItem(viewPager.getCurrentItem()).pageType = 1;
                pagerAdapter.getItem(viewPager.getCurrentItem()).refreshData();
            }
        }).setLayoutRes(R.layout.picker_time_can_not_selected, new CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.bindCustomLayout(v,
                        "选择回访时间",
                        view -> {
                            clearSelection(view);
                        },
                        view -> {
                            confirmSelection(view);
                        });
            }

            private void clearSelection(View view) {
                // Clearing sets returnVisitTime to null, puts back the placeholder label and
                // reloads the current sub-page from page 1 before the picker closes.
                returnVisitTime = null;
                returnVisitTimeView.setText("回访时间");
                //刷新
                pagerAdapter.getItem(viewPager.getCurrentItem()).pageType = 1;
                pagerAdapter.getItem(viewPager.getCurrentItem()).refreshData();

                returnVisitPicker.dismiss();
            }

            private void confirmSelection(View view) {
                // returnData triggers onTimeSelect above with the selected date, and dismiss then
                // closes the picker.
                returnVisitPicker.returnData();
                returnVisitPicker.dismiss();
            }
        }).setDate(calendar)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5)
                .isAlphaGradient(true)
                .build();
        PickerUtils.setupPicker(returnVisitPicker);
    }


}
