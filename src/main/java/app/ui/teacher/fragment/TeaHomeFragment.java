/*
 * Builds the teacher home tab: it finds the dashboard views, wires their taps to navigation, and
 * hosts a two-page ranking pager. Each time the tab becomes visible, it posts a
 * TeacherIndexRequest, and bindHomeInfo fills the greeting, today's counts, the monthly figures
 * and the first ranking page from the reply. bindHomeInfo may also show a pending-lesson dialog, a
 * month report dialog and a calendar dialog. The last two store a date-plus-identifier key in
 * preferences when dismissed, so they stay hidden for the rest of that day. calendarInfo is set
 * during binding and read again when the calendar "look" button is tapped.
 */
package app.ui.teacher.fragment;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaCourseListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaMineStudentActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaRenewActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaReviewsWorkActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaStatisticsActivity;
import com.ralsania.ximoqu.ximoqu.ui.dialog.common.CalendarDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaMonthReportDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaXiaoKeDialog;
import com.ralsania.ximoqu.ximoqu.widget.WrapContentHeightViewPager;

import com.hjq.base.FragmentPagerAdapter;
import app.base.BaseFragment;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.base.BaseFragment;
import school.api.request.TeacherIndexRequest;
import app.data.dashboard.Announcement;
import app.data.dashboard.MonthSummary;
import app.data.dashboard.MonthlyStats;
import app.data.dashboard.MonthlyStatsResponse;
import app.data.dashboard.TeacherInfo;
import app.data.dashboard.TeacherRanking;
import app.image.PreferenceUtils;

import lib.common.display.DisplayUtils;
import common.lib.util.TimeUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;

/**
 * Hosted by TeaHomeActivity, which provides selectCoursePage for the course shortcuts. initViews
 * fills the view fields, and it must have run before any bindHomeInfo call touches them.
 */
public class TeaHomeFragment extends BaseFragment<TeaHomeActivity> {
    private AppCompatTextView tvWelcome;
    private LinearLayout layoutTodayClass;
    private AppCompatTextView tvTodayClassCount;
    private LinearLayout layoutWorks;
    private AppCompatTextView tvWorksCount;

    private AppCompatTextView tvCancelClass;
    private AppCompatTextView tvCancelClassRanking;

    private AppCompatTextView tvStudentNum;
    private AppCompatTextView tvCourseNum;
    private AppCompatTextView tvRealCancelClass;
    private AppCompatTextView tvShortage;
    private AppCompatTextView tvKouBei;
    private AppCompatTextView tvExperience;

    /**
     * Tab header pairs: each R-widget background and text colour are swapped in onPageSelected to
     * mark which ranking page is current.
     */
    private RFrameLayout layoutXiaoKeRankingBg;
    private RTextView tvXiaoKeRanking;
    private RFrameLayout layoutRenewRankingBg;
    private RTextView tvRenewRanking;

    private WrapContentHeightViewPager viewPager;
    /**
     * Page 0 is the cancel-class ranking and page 1 the renew ranking; bindHomeInfo casts page 0
     * by that position.
     */
    private FragmentPagerAdapter<BaseFragment<?>> adapter;

    /**
     * Latest calendar entry from the server, or null when the reply had none; onClick shows a
     * toast instead of the dialog while it is null.
     */
    private Announcement calendarInfo;
    private LinearLayout layoutCalendar;

    public static TeaHomeFragment newInstance() {
        return new TeaHomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_home_fragment;
    }

    /**
     * Inverts whatever the base fragment reports, so this tab takes the opposite status-bar
     * setting from its default.
     */
    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    public void initViews() {
        tvWelcome = findViewById(R.id.m_tv_welcome);
        layoutTodayClass = findViewById(R.id.m_layout_today_class);
        tvTodayClassCount = findViewById(R.id.m_tv_today_class_count);
        // The "look" buttons and the data-more label are locals: they only need click wiring and
        // are never updated later.
        RTextView tvTodayClassLook = findViewById(R.id.m_tv_today_class_look);
        layoutWorks = findViewById(R.id.m_layout_works);
        tvWorksCount = findViewById(R.id.m_tv_works_count);
        RTextView tvWorksLook = findViewById(R.id.m_tv_works_count_look);
        layoutCalendar = findViewById(R.id.m_layout_calendar);
        RTextView tvCalendarLook = findViewById(R.id.m_tv_calendar_look);

        tvCancelClass = findViewById(R.id.m_tv_cancel_class);
        tvCancelClassRanking = findViewById(R.id.m_tv_cancel_class_ranking);
        AppCompatTextView tvDataMore = findViewById(R.id.m_tv_data_more);

        RLinearLayout layoutStudentNum = findViewById(R.id.m_layout_student_num);
        tvStudentNum = findViewById(R.id.m_tv_student_num);
        RLinearLayout layoutCourseNum = findViewById(R.id.m_layout_course_num);
        tvCourseNum = findViewById(R.id.m_tv_course_num);
        RLinearLayout layoutRealCancelClass = findViewById(R.id.m_layout_real_cancel_class);
        tvRealCancelClass = findViewById(R.id.m_tv_real_cancel_class);
        RLinearLayout layoutShortage = findViewById(R.id.m_layout_shortage);
        tvShortage = findViewById(R.id.m_tv_shortage);
        RLinearLayout layoutKouBei = findViewById(R.id.m_layout_kou_bei);
        tvKouBei = findViewById(R.id.m_tv_kou_bei);
        RLinearLayout layoutExperience = findViewById(R.id.m_layout_experience);
        tvExperience = findViewById(R.id.m_tv_experience);

        layoutXiaoKeRankingBg = findViewById(R.id.m_layout_xiao_ke_ranking_bg);
        tvXiaoKeRanking = findViewById(R.id.m_tv_xiao_ke_ranking);
        layoutRenewRankingBg = findViewById(R.id.m_layout_renew_ranking_bg);
        tvRenewRanking = findViewById(R.id.m_tv_renew_ranking);

        viewPager = findViewById(R.id.m_view_pager);

        // All these views route to onClick below, which switches on the view id.
        setOnClickListener(tvTodayClassLook,
                tvWorksLook,
                tvXiaoKeRanking,
                tvRenewRanking,
                tvDataMore,
                layoutStudentNum,
                layoutCourseNum,
                layoutRealCancelClass,
                layoutShortage,
                layoutKouBei,
                layoutExperience,
                tvCalendarLook);

        // 设置适配器
        adapter = new FragmentPagerAdapter<>(this);
        // The order of addFragment calls fixes the page indices that onPageSelected, onClick and
        // bindHomeInfo rely on.
        adapter.addFragment(TeaCancelClassRankingFragment.newInstance());
        adapter.addFragment(TeaRenewRankingFragment.newInstance());
        // Lazy mode on the library adapter defers each page's loading until that page is used.
        adapter.setLazyMode(true);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gives the cancel-class tab a white background and black text and dims the
                // renew tab with color_22 and the dark theme text; any other position does the
                // reverse.
                if (position == 0) {
                    layoutXiaoKeRankingBg.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    tvXiaoKeRanking.setTextColor(getColor(R.color.black));
                    layoutRenewRankingBg.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    tvRenewRanking.setTextColor(getColor(R.color.teacher_theme_dark_normal));
                } else {
                    layoutXiaoKeRankingBg.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    tvXiaoKeRanking.setTextColor(getColor(R.color.teacher_theme_dark_normal));
                    layoutRenewRankingBg.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    tvRenewRanking.setTextColor(getColor(R.color.black));
                }
                // Asks the wrap-content pager to update its height for the newly selected page,
                // since the two ranking lists can differ in length.
                viewPager.updateLayoutHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The ranking panel background is set in code to white.
        RLinearLayout rLinearLayout = findViewById(R.id.m_layout_ranking_bg);
        rLinearLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
    }

    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
        // Fetches only when the tab becomes visible. Each time it does, everything rebinds, and
        // dialogs with no stored key can show again.
        if (visible) {
            requestHomeInfo();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Today's-class "look" switches the host activity to its course page rather than opening a
        // new screen.
        if (viewId == R.id.m_tv_today_class_look) {
            getAttachActivity().selectCoursePage();
        } else if (viewId == R.id.m_tv_works_count_look) {
            startActivity(TeaReviewsWorkActivity.class);
        } else if (viewId == R.id.m_tv_calendar_look) {
            // calendarInfo is only set after a successful home request, so a tap before the first
            // reply, or after a reply with no calendar, lands here.
            if (calendarInfo == null) {
                toast("未查询到今天的晨光日历");
                return;
            }
            new CalendarDialog.Builder(getContext())
                    .setImageUrl(calendarInfo.getImg())
                    .setTitleAndSubtitle(calendarInfo.getTitle())
                    .setHtmlContent(calendarInfo.getContent())
                    .show();
        } else if (viewId == R.id.m_tv_xiao_ke_ranking) {
            // The two tab labels just move the pager; the colour swap then happens in
            // onPageSelected.
            viewPager.setCurrentItem(0);
        } else if (viewId == R.id.m_tv_renew_ranking) {
            viewPager.setCurrentItem(1);
        } else if (viewId == R.id.m_tv_data_more || viewId == R.id.m_layout_real_cancel_class || viewId == R.id.m_layout_experience) {
            TeaStatisticsActivity.start(getAttachActivity(), 1);
        } else if (viewId == R.id.m_layout_student_num) {
            startActivity(TeaMineStudentActivity.class);
        } else if (viewId == R.id.m_layout_course_num) {
            startActivity(TeaCourseListActivity.class);
        } else if (viewId == R.id.m_layout_shortage) {
            startActivity(TeaRenewActivity.class);
        } else if (viewId == R.id.m_layout_kou_bei) {
            TeaStatisticsActivity.start(getAttachActivity(), 3);
        }
    }

    private void requestHomeInfo() {
        // Only onSucceed is overridden, so on a failed request the views keep whatever the
        // previous bind left in them.
        EasyHttp.post(this)
                .api(new TeacherIndexRequest())
                .request(new HttpCallback<MonthlyStatsResponse>(this) {
                    @Override
                    public void onSucceed(MonthlyStatsResponse response) {
                        bindHomeInfo(response.getDataInfo());
                    }
                });
    }

    /**
     * 绑定数据
     */
    @SuppressLint("SetTextI18n")
    private void bindHomeInfo(MonthlyStats monthlyStats) {

        // Each block below updates only its own views when its field is non-null; a null field
        // leaves the earlier text in place, except the two today rows, which are hidden.
        TeacherInfo indexInfo = monthlyStats.getIndexInfo();
        if (indexInfo != null) {
            String welcome = indexInfo.getTime() + "！" + indexInfo.getTeacherName() + "老师。";
            SpannableString spannableString = new SpannableString(welcome);
            // The span covers just the final character, the closing full stop, which gets the
            // theme colour.
            spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                    welcome.length() - 1, welcome.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWelcome.setText(spannableString);
        }

        Integer classNum = monthlyStats.getClassNum();
        if (classNum != null) {
            layoutTodayClass.setVisibility(View.VISIBLE);
            String todayClassText = "您今天有 " + classNum + " 节课";
            SpannableString todayClassSpannableString = new SpannableString(todayClassText);
            // The prefix "您今天有 " is five characters, so offset 4 starts at its trailing space; for
            // classNum 3 the text has length 9, and the span 4..6 colours " 3", leaving out the
            // three-character " 节课" suffix.
            todayClassSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                    4, todayClassText.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTodayClassCount.setText(todayClassSpannableString);
        } else {
            layoutTodayClass.setVisibility(View.GONE);
        }

        Integer worksNum = monthlyStats.getWorksNum();
        if (worksNum != null) {
            layoutWorks.setVisibility(View.VISIBLE);
            String worksText = "您今天有 " + worksNum + " 幅待点评作品";
            SpannableString worksSpannableString = new SpannableString(worksText);
            // The suffix " 幅待点评作品" is seven characters, so length - 7 ends right after the number;
            // for worksNum 12 the span runs 4..7 and colours " 12".
            worksSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                    4, worksText.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWorksCount.setText(worksSpannableString);
        } else {
            layoutWorks.setVisibility(View.GONE);
        }

        TeacherRanking ranking = monthlyStats.getRanking();
        if (ranking != null) {
            String cancelClassText = "本月消课 " + ranking.getNum() + " 次";
            SpannableString cancelClassSpannableString = new SpannableString(cancelClassText);
            // "本月消课 " is five characters and " 次" two, so 5..length-2 covers exactly the digits;
            // for num 8 that is 5..6, enlarged to 20dp and coloured.
            cancelClassSpannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(20.0F)),
                    5, cancelClassText.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            cancelClassSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                    5, cancelClassText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCancelClass.setText(cancelClassSpannableString);

            String rankingText = "排名第 " + ranking.getRankNum() + " 位";
            SpannableString rankingSpannableString = new SpannableString(rankingText);
            // "排名第 " is four characters and " 位" two, so 4..length-2 again selects only the rank
            // digits.
            rankingSpannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(20.0F)),
                    4, rankingText.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            rankingSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                    4, rankingText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCancelClassRanking.setText(rankingSpannableString);
        }

        // The student-count tile shows getCourseNum, and the course-count tile below shows
        // getGradeNum.
        Integer studentNum = monthlyStats.getCourseNum();
        if (studentNum != null) {
            tvStudentNum.setText(String.valueOf(studentNum));
        }

        Integer courseNum = monthlyStats.getGradeNum();
        if (courseNum != null) {
            tvCourseNum.setText(String.valueOf(courseNum));
        }

        Integer shiXiaoNum = monthlyStats.getShiXiaoNum();
        Integer yingXiaoNum = monthlyStats.getYingXiaoNum();
        // Both ratio tiles need both parts before the "a/b" text is written; if either is null,
        // the tile keeps its old text.
        if (shiXiaoNum != null && yingXiaoNum != null) {
            tvRealCancelClass.setText(shiXiaoNum + "/" + yingXiaoNum);
        }

        Integer keCiBuZuNum = monthlyStats.getKeCiBuZuNum();
        if (keCiBuZuNum != null) {
            tvShortage.setText(String.valueOf(keCiBuZuNum));
        }

        Integer kouBeiNum = monthlyStats.getKouBeiNum();
        if (kouBeiNum != null) {
            tvKouBei.setText(String.valueOf(kouBeiNum));
        }

        Integer tiYanNum = monthlyStats.getTiYanNum();
        Integer chengDanNum = monthlyStats.getChengDanNum();
        if (tiYanNum != null && chengDanNum != null) {
            tvExperience.setText(tiYanNum + "/" + chengDanNum);
        }

        // A null or empty list is replaced by a new empty list, so the page-0 fragment always gets
        // a non-null list and clears any previous rows.
        ArrayList<TeacherRanking> xiaoKeRanking = monthlyStats.getXiaoKeRanking();
        if (xiaoKeRanking == null || xiaoKeRanking.isEmpty()) {
            xiaoKeRanking = new ArrayList<>();
        }
        ((TeaCancelClassRankingFragment) adapter.getFragment(0)).setData(xiaoKeRanking);

        // Any non-zero count shows the dialog on every bind, since nothing is stored to hold it
        // back; its "look" action goes to the course page like the today's-class button.
        int reduceClassNum = monthlyStats.getReduceClassNum();
        if (reduceClassNum != 0) {
            new TeaXiaoKeDialog.Builder(getContext()).setUnfinishedCount(String.valueOf(reduceClassNum))
                    .setOnActionListener(new TeaXiaoKeDialog.XiaoKeActionListener() {
                        @Override
                        public void onLook(BaseDialog dialog) {
                            getAttachActivity().selectCoursePage();
                        }
                    }).show();
        }

        // 月报和日历以“日期 + 标识”为键，同一天只自动弹出一次
        MonthSummary monthSummary = monthlyStats.getMonthReport();
        if (monthSummary != null) {
            // The stored key is today's yyyyMMdd date followed by the "alias" preference, so it
            // matches only on the same day for the same alias.
            String currentMonthKey = PreferenceUtils.getString2("tea_month_report", "");
            String toDayDate = DateUtils.formatNow("yyyyMMdd") + PreferenceUtils.getString2("alias", "");
            if (currentMonthKey == null || !currentMonthKey.equals(toDayDate)) {
                // The dialog shows only when the key differs and getIsShow is 1. The key is
                // written only on dismiss, so until the dialog is closed, later visits can show it
                // again.
                if (monthSummary.getIsShow() == 1) {
                    new TeaMonthReportDialog.Builder(getContext()).setReportText(monthSummary.getName(),
                                    monthSummary.getMonth())
                            .addOnDismissListener(new BaseDialog.OnDismissListener() {
                                @Override
                                public void onDismiss(BaseDialog dialog) {
                                    PreferenceUtils.putString2("tea_month_report", toDayDate);
                                }
                            }).show();
                }
            }
        }


        this.calendarInfo = monthlyStats.getCalendar();
        // Hidden first, so a reply without a calendar or month summary leaves the row gone even if
        // an earlier bind had shown it.
        layoutCalendar.setVisibility(View.GONE);
        if (calendarInfo != null && monthSummary != null) {
            // The calendar row and dialog appear only when the month summary exists and is not
            // flagged to show, so they never open in the same bind as the month report.
            if (monthSummary.getIsShow() != 1) {
                layoutCalendar.setVisibility(View.VISIBLE);
                String currentCalendar = PreferenceUtils.getString2("dailyCalendar", "");
                // This key uses TimeUtils.getIdentifier() rather than the alias preference, and is
                // stored under a separate preference name from the month report key.
                String toDayDate = DateUtils.formatNow("yyyyMMdd") + TimeUtils.getIdentifier();
                if (currentCalendar == null || !currentCalendar.equals(toDayDate)) {
                    new CalendarDialog.Builder(getContext())
                            .setImageUrl(calendarInfo.getImg())
                            .setTitleAndSubtitle(calendarInfo.getTitle())
                            .setHtmlContent(calendarInfo.getContent())
                            .addOnDismissListener(new BaseDialog.OnDismissListener() {
                                @Override
                                public void onDismiss(BaseDialog dialog) {
                                    // As with the month report, the key is saved only when the
                                    // dialog is dismissed, which suppresses it for the rest of
                                    // that date.
                                    PreferenceUtils.putString2("dailyCalendar", toDayDate);
                                }
                            }).show();
                }
            }
        }
    }
}
