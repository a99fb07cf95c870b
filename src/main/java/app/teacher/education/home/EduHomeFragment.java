/*
 * Teacher education home dashboard. On every visibility change it posts AdministrationIndexRequest
 * and renders the response into a greeting, a daily calendar card, three figures and two ranking
 * lists. The rankings live in two child pages of a WrapContentHeightViewPager, and renderHomeData
 * pushes each list into its page by index. Item 0 must therefore stay an EduIncomeRankingFragment
 * and item 1 a RecHomeRankingFragment, or the casts throw. The two ranking tabs and the page
 * listener keep tab colours and pager height in step with the current page. todayData keeps the
 * last calendar entry so the look button can reopen it without a new request.
 */
package app.teacher.education.home;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.dialog.common.CalendarDialog;
import com.ralsania.ximoqu.ximoqu.widget.WrapContentHeightViewPager;

import app.base.BaseFragment;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.base.BaseFragment;
import app.network.config.BaseResponse;
import app.data.dashboard.Announcement;
import app.data.dashboard.CampusCost;
import app.data.dashboard.TeacherInfo;
import app.data.dashboard.VisitStats;
import app.image.PreferenceUtils;
import app.ui.media.CopyActivity;
import app.ui.rector.approval.RecHomeRankingFragment;
import school.api.request.AdministrationIndexRequest;
import common.lib.util.TimeUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;

/**
 * Des: 教务-首页
 */
public final class EduHomeFragment extends BaseFragment<CopyActivity> {

    private SmartRefreshLayout refreshLayout;
    private AppCompatTextView welcomeText;
    private LinearLayout calendarLayout;
    private RTextView calendarLookButton;
    private AppCompatTextView budgetPercentText;
    private AppCompatTextView visitRateText;
    private AppCompatTextView orderNumText;
    private RFrameLayout planIncomeLayout;
    private RTextView planIncomeText;
    private RFrameLayout expenditureLayout;
    private RTextView expenditureText;

    private WrapContentHeightViewPager viewPager;
    /**
     * Order matters: renderHomeData casts item 0 and item 1 to specific ranking fragments.
     */
    private FragmentPagerAdapter<BaseFragment<?>> pagerAdapter;

    /** 今天的日历 */
    private Announcement todayData;

    public static EduHomeFragment newInstance() {
        return new EduHomeFragment();
    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.m_refresh_layout);

        welcomeText = findViewById(R.id.m_tv_welcome);

        calendarLayout = findViewById(R.id.m_layout_calendar);
        calendarLookButton = findViewById(R.id.m_tv_calendar_look);

        budgetPercentText = findViewById(R.id.m_tv_budget_percentage);
        visitRateText = findViewById(R.id.m_tv_visit_rate);
        orderNumText = findViewById(R.id.m_tv_order_num);

        planIncomeLayout = findViewById(R.id.m_layout_plan_income_ranking);
        planIncomeText = findViewById(R.id.m_tv_plan_income_ranking);
        expenditureLayout = findViewById(R.id.m_layout_expenditure_ranking);
        expenditureText = findViewById(R.id.m_tv_expenditure_ranking);

        viewPager = findViewById(R.id.m_view_pager);

        setupPager();
        setOnClickListeners(calendarLookButton, planIncomeLayout, expenditureLayout);
    }

    private void setupPager() {
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(EduIncomeRankingFragment.newInstance());
        pagerAdapter.addFragment(RecHomeRankingFragment.newInstance(3));
        pagerAdapter.setLazyMode(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}
            @Override
            public void onPageSelected(int position) {
                // The tab of the current page gets a white background and black text; the other
                // tab gets color_22 with the dark theme text colour.
                if (position == 0) {
                    planIncomeLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    planIncomeText.setTextColor(getColor(R.color.black));

                    expenditureLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    expenditureText.setTextColor(getColor(R.color.teacher_theme_dark_normal));
                } else {
                    planIncomeLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    planIncomeText.setTextColor(getColor(R.color.teacher_theme_dark_normal));

                    expenditureLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    expenditureText.setTextColor(getColor(R.color.black));
                }
                // The pager wraps its content height, so its height is recomputed for the newly
                // selected page.
                viewPager.updateLayoutHeight(position);
            }
            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

    /**
     * Reloads on both show and hide, so every visibility change sends a request.
     */
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        loadHome();
    }

    /** 网络请求 */
    private void loadHome() {
        EasyHttp.post(this)
                .api(new AdministrationIndexRequest())
                .request(new HttpCallback<BaseResponse<VisitStats>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<VisitStats> result) {
                        renderHomeData(result.getData());
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void renderHomeData(VisitStats result) {
        TeacherInfo indexInfo = result.getIndexInfo();
        // A null indexInfo leaves the greeting from any earlier load in place.
        if (indexInfo != null) {
            String text = indexInfo.getTime() + "！" + indexInfo.getTeacherName() + "教务。";
            // 给最后一个字符添加颜色
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getColor(R.color.student_theme_normal_color));
            // The span covers only the last index. For a 10-character text it runs from 9 to 10,
            // so only the final fixed suffix character is coloured.
            spannableString.setSpan(foregroundColorSpan, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            welcomeText.setText(spannableString);
        }

        todayData = result.getCalendar();
        // The card is hidden first so that a response with no calendar hides a card left over from
        // an earlier load.
        calendarLayout.setVisibility(View.GONE);
        if (todayData != null) {
            calendarLayout.setVisibility(View.VISIBLE);
            // The popup appears unless the stored key equals today's key, which is built from the
            // yyyyMMdd date and TimeUtils.getNowTime(). The key is saved only in onDismiss, so a
            // popup that is never dismissed shows again on the next load.
            String lastDate = PreferenceUtils.getString2("dailyCalendar", "");
            String today = DateUtils.formatNow("yyyyMMdd") + TimeUtils.getNowTime();
            if (lastDate == null || !lastDate.equals(today)) {
                new CalendarDialog.Builder(getContext())
                        .setImageUrl(todayData.getImg())
                        .setTitleAndSubtitle(todayData.getTitle())
                        .setHtmlContent(todayData.getContent())
                        .addOnDismissListener(new BaseDialog.OnDismissListener() {
                            @Override
                            public void onDismiss(BaseDialog dialog) {
                                PreferenceUtils.putString2("dailyCalendar", today);
                            }
                        })
                        .show();
            }
        }

        String indicator = result.getIndicator();
        budgetPercentText.setText(indicator + "%");
        // A null or empty indicator gives color_33; other non-numeric text throws
        // NumberFormatException. For example, "85.5" gives 85.5 >= 80 and the activity_ends
        // colour, while "79.9" gives color_33.
        if (indicator != null && !indicator.trim().isEmpty() && Float.parseFloat(indicator) >= 80) {
            budgetPercentText.setTextColor(getColor(R.color.activity_ends));
        } else {
            budgetPercentText.setTextColor(getColor(R.color.color_33));
        }
        visitRateText.setText(result.getVisitNum());
        orderNumText.setText(result.getXzNum());

        // A null or empty list is replaced by a new empty list, so each ranking page always
        // receives a non-null list.
        ArrayList<CampusCost> campusRank = result.getCampusRank();
        if (campusRank == null || campusRank.isEmpty()) campusRank = new ArrayList<>();
        ((EduIncomeRankingFragment) pagerAdapter.getItem(0)).showRankingList(campusRank);

        ArrayList<CampusCost> costRank = result.getCostRank();
        if (costRank == null || costRank.isEmpty()) costRank = new ArrayList<>();
        ((RecHomeRankingFragment) pagerAdapter.getItem(1)).setRankingList(costRank);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.m_tv_calendar_look) {
            // With no calendar loaded, a toast is shown instead of a dialog. Reopening here sets
            // no dismiss listener, so the stored daily key is not touched.
            if (todayData == null) {
                showToast("未查询到今天的书韵日历");
                return;
            }
            new CalendarDialog.Builder(getContext())
                    .setImageUrl(todayData.getImg())
                    .setTitleAndSubtitle(todayData.getTitle())
                    .setHtmlContent(todayData.getContent())
                    .show();
        } else if (v.getId() == R.id.m_layout_plan_income_ranking) {
            // The ranking tabs only change the page; the colours are then set by the page
            // listener.
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.m_layout_expenditure_ranking) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public boolean isTitleBarHidden() {
        // Returns the opposite of the base class's value.
        return !super.isTitleBarHidden();
    }

    @Override
    public int getLayoutId() {
        return R.layout.edu_home_fragment;
    }

}
