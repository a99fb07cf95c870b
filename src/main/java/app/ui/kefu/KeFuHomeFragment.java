/*
 * Shows a support-staff home dashboard. Each time the fragment becomes visible, it posts an
 * IndexRequest and passes the returned summary to bindHomeData. bindHomeData fills a welcome line,
 * four figures, an optional calendar card and two ranking pages. The ranking pages are two
 * KeFuRankingFragment instances that setupPager adds to a pager adapter during initView, so data
 * can only be bound after initView has run. The calendar entry lives in a field shared by
 * bindHomeData and onClick. A saved preference value stops the calendar dialog from opening by
 * itself more than once for the same date-plus-identifier key. Tapping a tab header moves the
 * pager, and the pager's page listener recolours both headers.
 */
package app.ui.kefu;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.kefu.KeFuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.dialog.common.CalendarDialog;
import com.ralsania.ximoqu.ximoqu.widget.WrapContentHeightViewPager;

import app.base.BaseFragment;
import school.api.request.IndexRequest;
import app.data.dashboard.Announcement;
import app.data.dashboard.CampusRank;
import app.data.dashboard.CampusSummary;
import app.data.dashboard.TeacherInfo;
import app.network.config.BaseResponse;
import app.image.PreferenceUtils;

import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import common.lib.util.TimeUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;

public class KeFuHomeFragment extends BaseFragment<KeFuHomeActivity> {

    private SmartRefreshLayout refreshLayout;
    private AppCompatTextView welcomeText;
    private LinearLayout calendarLayout;
    private RTextView calendarLookView;
    private AppCompatTextView resourceCountText;
    private AppCompatTextView visitCountText;
    private AppCompatTextView orderNumText;
    private AppCompatTextView orderMoneyText;
    private RFrameLayout onlineRankingLayout;
    private RTextView onlineRankingText;
    private RFrameLayout offlineRankingLayout;
    private RTextView offlineRankingText;
    private WrapContentHeightViewPager rankingPager;

    private FragmentPagerAdapter<Fragment> pagerAdapter;

    /**
     * Replaced on every bind, possibly with null. onClick reads it, and while it is null the look
     * button shows a toast instead of the dialog.
     */
    private Announcement calendarData;

    public static KeFuHomeFragment newInstance() {
        return new KeFuHomeFragment();
    }

    @Override
    public boolean isLazyLoadEnabled() {
        // Returns the opposite of whatever the base class reports, so this fragment's lazy-load
        // setting is always the inverse of the BaseFragment default.
        return !super.isLazyLoadEnabled();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ke_fu_home_fragment;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        welcomeText = findViewById(R.id.m_tv_welcome);
        calendarLayout = findViewById(R.id.m_layout_calendar);
        calendarLookView = findViewById(R.id.m_tv_calendar_look);
        resourceCountText = findViewById(R.id.m_tv_resource_count);
        visitCountText = findViewById(R.id.m_tv_visit_count);
        orderNumText = findViewById(R.id.m_tv_order_num);
        orderMoneyText = findViewById(R.id.m_tv_order_money);
        onlineRankingLayout = findViewById(R.id.m_layout_online_ranking);
        onlineRankingText = findViewById(R.id.m_tv_online_ranking);
        offlineRankingLayout = findViewById(R.id.m_layout_offline_ranking);
        offlineRankingText = findViewById(R.id.m_tv_offline_ranking);
        rankingPager = findViewById(R.id.m_view_pager);

        // Must run before any response is bound, because bindHomeData casts pager items 0 and 1 to
        // KeFuRankingFragment.
        setupPager();

        setOnClickListener(calendarLookView, onlineRankingLayout, offlineRankingLayout);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        // Fetches only when the fragment becomes shown.
        if (visible) {
            loadHomeData();
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindHomeData(CampusSummary data) {
        TeacherInfo indexInfo = data.getIndexInfo();
        if (indexInfo != null) {
            // Builds the greeting as the time text, a full-width exclamation mark, the teacher
            // name and the two characters 客服 followed by a full-width full stop.
            String text = indexInfo.getTime() + "！" + indexInfo.getTeacherName()+"客服。";
            SpannableString sp = new SpannableString(text);
            // The span runs from text.length() - 1 to text.length(), so only the final character
            // is coloured. For a 10-character greeting the span is [9, 10), which is the closing
            // full stop.
            sp.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)), text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            welcomeText.setText(sp);
        }

        calendarData = data.getCalendar();
        // The card is hidden before the null check, so a later response without a calendar hides a
        // card shown by an earlier one.
        calendarLayout.setVisibility(View.GONE);
        if (calendarData != null) {
            calendarLayout.setVisibility(View.VISIBLE);
            String today = PreferenceUtils.getString2("dailyCalendar", "");
            // The comparison key is today's date in yyyyMMdd form followed by
            // TimeUtils.getIdentifier(), so the dialog opens again when either part changes.
            String todayString = DateUtils.formatNow("yyyyMMdd") + TimeUtils.getIdentifier();

            // show the calendar dialog automatically once per day
            if (today == null || !today.equals(todayString)) {
                new CalendarDialog.Builder(getContext())
                        .setImageUrl(calendarData.getImg())
                        .setTitleAndSubtitle(calendarData.getTitle())
                        .setHtmlContent(calendarData.getContent())
                        .addOnDismissListener(new BaseDialog.OnDismissListener() {
                            @Override
                            public void onDismiss(BaseDialog dialog) {
                                // The key is saved only when the dialog is dismissed, so until the
                                // user closes it, every later visible load that finds no matching
                                // key opens it again.
                                PreferenceUtils.putString2("dailyCalendar", todayString);
                            }
                        })
                        .show();
            }
        }

        resourceCountText.setText(data.getInfoNum());
        visitCountText.setText(data.getVisitNum());
        orderNumText.setText(data.getOnlineNum());
        orderMoneyText.setText(data.getOnlineFees());
        ArrayList<CampusRank> onlineRanking = data.getCampusOnlineRank();
        // A null list is swapped for an empty one, so showRanking always receives a non-null list
        // and the page switches to its empty state.
        if (onlineRanking == null || onlineRanking.isEmpty()) {
            onlineRanking = new ArrayList<>();
        }
        ((KeFuRankingFragment) pagerAdapter.getItem(0)).showRanking(onlineRanking);


        // The offline list comes from getCampusRank and goes to pager item 1, matching the order
        // the pages were added in setupPager.
        ArrayList<CampusRank> offlineRanking = data.getCampusRank();
        if (offlineRanking == null || offlineRanking.isEmpty()) {
            offlineRanking = new ArrayList<>();
        }
        ((KeFuRankingFragment) pagerAdapter.getItem(1)).showRanking(offlineRanking);
    }

    private void setupPager() {
        // Page 0 is built with type 0 and page 1 with type 1. bindHomeData and onClick rely on
        // this order: 0 is the online ranking and 1 is the offline ranking.
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(KeFuRankingFragment.newInstance(0));
        pagerAdapter.addFragment(KeFuRankingFragment.newInstance(1));
        pagerAdapter.setLazyMode(true);
        rankingPager.setAdapter(pagerAdapter);
        rankingPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets a white background and black text, and the other tab gets
                // color_22 with teacher_theme_dark_normal text. Any position other than 0 is
                // treated as the offline page.
                if (position == 0) {
                    onlineRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    onlineRankingText.setTextColor(getColor(R.color.black));
                    offlineRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    offlineRankingText.setTextColor(getColor(R.color.teacher_theme_dark_normal));
                } else {
                    onlineRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    onlineRankingText.setTextColor(getColor(R.color.teacher_theme_dark_normal));
                    offlineRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    offlineRankingText.setTextColor(getColor(R.color.black));
                }
                rankingPager.updateLayoutHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //加载首页数据
    private void loadHomeData() {
        // Binding the callback to this ties it to the fragment's lifecycle. Only onSucceed is
        // overridden, so a failed request binds nothing here and the views keep their previous
        // values.
        EasyHttp.post(this).api(new IndexRequest()).request(new HttpCallback<BaseResponse<CampusSummary>>(this) {
            @Override
            public void onSucceed(BaseResponse<CampusSummary> data) {
                bindHomeData(data.getData());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The three ids handled here match the three views registered in initView. Any other view
        // is ignored.
        if (view.getId() == R.id.m_tv_calendar_look) {
            if (calendarData == null) {
                toast("未查询到今天的青竹日历");
                return;
            }
            // Opening the dialog by hand does not write the daily preference key, so it has no
            // effect on whether the dialog opens by itself later.
            new CalendarDialog.Builder(getContext())
                    .setImageUrl(calendarData.getImg())
                    .setTitleAndSubtitle(calendarData.getTitle())
                    .setHtmlContent(calendarData.getContent())
                    .show();
        }else if (view.getId() == R.id.m_layout_online_ranking){
            // Changing the page fires onPageSelected, which recolours the tab headers. The click
            // handler therefore changes only the page.
            rankingPager.setCurrentItem(0);
        }else if (view.getId() == R.id.m_layout_offline_ranking){
            rankingPager.setCurrentItem(1);
        }
    }
}
