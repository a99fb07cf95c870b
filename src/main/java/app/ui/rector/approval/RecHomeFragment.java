package app.ui.rector.approval;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaApprovalListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.RecHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.rector.mine.RecDoingApprovalActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.TeaTodoAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.common.CalendarDialog;
import com.ralsania.ximoqu.ximoqu.widget.WrapContentHeightViewPager;

import com.hjq.base.FragmentPagerAdapter;
import app.base.BaseFragment;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.base.BaseFragment;
import app.decoration.DividerDecoration;
import school.api.request.MasterIndexRequest;
import app.data.dashboard.Announcement;
import app.data.dashboard.TeacherInfo;
import app.data.dashboard.CampusCost;
import app.data.dashboard.DashboardStats;
import app.data.dashboard.DashboardResponse;
import app.data.dashboard.TodoItem;
import app.image.PreferenceUtils;

import common.lib.util.TimeUtils;
import common.lib.util.ResourceUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;

public final class RecHomeFragment extends BaseFragment<RecHomeActivity> {

    private AppCompatTextView welcomeText;
    private LinearLayout todoLayout;
    private RecyclerView recyclerView;
    private AppCompatTextView incomeText, xiaoKeNumText, expensesText, kouBeiText, studentNumText, yingXiaoText;

    private RFrameLayout planIncomeRankingLayout, finalIncomeRankingLayout, refundRankingLayout;
    private RTextView planIncomeRankingText, finalIncomeRankingText, refundRankingText;
    private WrapContentHeightViewPager viewPager;

    /**
     * Holds the three RecHomeRankingFragment pages; bindHomeData fetches them back by index to
     * push ranking lists into them.
     */
    private FragmentPagerAdapter<BaseFragment<?>> pagerAdapter;
    private TeaTodoAdapter todoAdapter;
    /**
     * Calendar entry from the latest response; while it is null the look button only shows a
     * toast.
     */
    private Announcement calendarInfo;
    private LinearLayout calendarLayout;

    public static RecHomeFragment newInstance() {
        return new RecHomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rec_home_fragment;
    }

    @Override
    public void initView() {
        // Every lookup here must finish before initTodoList and initViewPager run below, since
        // those attach adapters and listeners to these views.
        welcomeText = findViewById(R.id.m_tv_welcome);

        calendarLayout = findViewById(R.id.m_layout_calendar);
        RTextView lookButton = findViewById(R.id.m_tv_calendar_look);
        todoLayout = findViewById(R.id.m_layout_todo);
        recyclerView = findViewById(R.id.m_recycler_view);

        incomeText = findViewById(R.id.m_tv_income);
        xiaoKeNumText = findViewById(R.id.m_tv_xiao_ke_num);
        expensesText = findViewById(R.id.m_tv_expenses);
        kouBeiText = findViewById(R.id.m_tv_kou_bei);
        studentNumText = findViewById(R.id.m_tv_student_num);
        yingXiaoText = findViewById(R.id.m_tv_ying_xiao);

        planIncomeRankingLayout = findViewById(R.id.m_layout_plan_income_ranking);
        planIncomeRankingText = findViewById(R.id.m_tv_plan_income_ranking);
        finalIncomeRankingLayout = findViewById(R.id.m_layout_final_income_ranking);
        finalIncomeRankingText = findViewById(R.id.m_tv_final_income_ranking);
        refundRankingLayout = findViewById(R.id.m_layout_refund_ranking);
        refundRankingText = findViewById(R.id.m_tv_refund_ranking);
        viewPager = findViewById(R.id.m_view_pager);

        // 待办
        initTodoList();

        // ViewPager
        initViewPager();

        // Registers the calendar button and the three ranking tabs; onClick tells them apart by
        // view id.
        setOnClickListener(lookButton, planIncomeRankingLayout, finalIncomeRankingLayout, refundRankingLayout);
    }

    @Override
    public boolean isTitleBarHidden() {
        // Returns the opposite of the base class's setting for this fragment.
        return !super.isTitleBarHidden();
    }

    @Override
    public void onVisibleChanged(boolean menuVisible) {
        super.onVisibleChanged(menuVisible);

        // Fetches only when the fragment becomes shown. Each time it does, bindHomeData runs
        // again, so it must tolerate being called repeatedly.
        if (menuVisible) {
            requestHomeData();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_tv_calendar_look) {
            // 查看今日日历
            if (calendarInfo == null) {
                toast("未查询到今天的青松日历");
                return;
            }

            // Same dialog that bindHomeData pops up automatically, but opened from here it adds no
            // dismiss listener, so it does not touch the dailyCalendar preference.
            new CalendarDialog.Builder(getContext())
                    .setImageUrl(calendarInfo.getImg())
                    .setTitleAndSubtitle(calendarInfo.getTitle())
                    .setHtmlContent(calendarInfo.getContent())
                    .show();
        } else if (view.getId() == R.id.m_layout_plan_income_ranking) {
            // Tab index matches the order of pages added in initViewPager; the page-change
            // listener then restyles the tabs.
            viewPager.setCurrentItem(0);
        } else if (view.getId() == R.id.m_layout_final_income_ranking) {
            viewPager.setCurrentItem(1);
        } else if (view.getId() == R.id.m_layout_refund_ranking) {
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * Builds the to-do adapter once; bindHomeData later clears and refills it on each response.
     */
    private void initTodoList() {
        todoAdapter = new TeaTodoAdapter(getContext());
        todoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                TodoItem item = todoAdapter.getItem(position);

                // Each branch matches a type number assigned in bindHomeData and opens the
                // approval list with its own list code, e.g. a type 1 row opens
                // TeaApprovalListActivity with 3, while type 7 opens RecDoingApprovalActivity
                // instead; a type with no branch does nothing when tapped.
                if (item.getType() == 1) {
                    TeaApprovalListActivity.start(getAttachActivity(), 3);
                } else if (item.getType() == 2) {
                    TeaApprovalListActivity.start(getAttachActivity(), 6);
                } else if (item.getType() == 3) {
                    TeaApprovalListActivity.start(getAttachActivity(), 5);
                } else if (item.getType() == 5) {
                    TeaApprovalListActivity.start(getAttachActivity(), 7);
                } else if (item.getType() == 6) {
                    TeaApprovalListActivity.start(getAttachActivity(), 2);
                } else if (item.getType() == 7) {
                    startActivity(RecDoingApprovalActivity.class);
                }
            }
        });

        recyclerView.setAdapter(todoAdapter);

        // 添加分隔线
        DividerDecoration divider = new DividerDecoration(
                getHostContext(),
                0,
                1,
                ResourceUtils.getColor(R.color.common_line_color)
        );
        recyclerView.addItemDecoration(divider);
    }

    private void initViewPager() {
        // Pages are added in a fixed order, 0 plan income, 1 final income, 2 refund, and
        // bindHomeData casts getFragment(0), (1) and (2) back to RecHomeRankingFragment by that
        // order.
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(RecHomeRankingFragment.newInstance(0));
        pagerAdapter.addFragment(RecHomeRankingFragment.newInstance(1));
        pagerAdapter.addFragment(RecHomeRankingFragment.newInstance(2));
        // A page may lack its views when bindHomeData pushes a list to it;
        // RecHomeRankingFragment.setRankingList keeps the list for its initView to replay.
        pagerAdapter.setLazyMode(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected tab gets a white background with black text, and the other two get
                // color_22 with teacher_theme_dark_normal text; any position other than 0 or 1 is
                // styled as the refund page.
                if (position == 0) {
                    planIncomeRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    planIncomeRankingText.setTextColor(getColor(R.color.black));
                    finalIncomeRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    finalIncomeRankingText.setTextColor(getColor(R.color.teacher_theme_dark_normal));
                    refundRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    refundRankingText.setTextColor(getColor(R.color.teacher_theme_dark_normal));
                } else if (position == 1) {
                    planIncomeRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    planIncomeRankingText.setTextColor(getColor(R.color.teacher_theme_dark_normal));
                    finalIncomeRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    finalIncomeRankingText.setTextColor(getColor(R.color.black));
                    refundRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    refundRankingText.setTextColor(getColor(R.color.teacher_theme_dark_normal));
                } else {
                    planIncomeRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    planIncomeRankingText.setTextColor(getColor(R.color.teacher_theme_dark_normal));
                    finalIncomeRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    finalIncomeRankingText.setTextColor(getColor(R.color.teacher_theme_dark_normal));
                    refundRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    refundRankingText.setTextColor(getColor(R.color.black));
                }

                // Runs after restyling on every selection; the ranking lists do not scroll
                // themselves, so the pager is asked to adjust its height for the newly shown page.
                viewPager.updateLayoutHeight(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called for each successful response, so every section is reset rather than appended to; home
     * must be non-null, while a null getIndexInfo just leaves the previous greeting in place.
     */
    private void bindHomeData(DashboardStats home) {
        TeacherInfo indexInfo = home.getIndexInfo();
        if (indexInfo != null) {
            String greeting = indexInfo.getTime() + "！" + indexInfo.getTeacherName() + "校长。";

            // 末尾字符高亮显示
            SpannableString spannableString = new SpannableString(greeting);
            // The greeting always ends in 。, so the span over its last index colours that mark:
            // with time X and name Y the text X！Y校长。 has length 6 and the span covers 5 to 6.
            spannableString.setSpan(
                    new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                    greeting.length() - 1,
                    greeting.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            welcomeText.setText(spannableString);
        }

        // 待办列表
        todoAdapter.clearData();
        // 转班申请
        int cc = home.getCc();
        // A count of zero or below adds no row; the adapter was cleared just above, so a repeat
        // call never duplicates rows.
        if (cc > 0) {
            todoAdapter.addItem(new TodoItem("学员转班申请", 1, cc));
        }
        // 校区转出申请
        int outCs = home.getOutCs();
        if (outCs > 0) {
            todoAdapter.addItem(new TodoItem("学员转出校区申请", 2, outCs));
        }
        // 校区转入申请
        int inCs = home.getInCs();
        if (inCs > 0) {
            todoAdapter.addItem(new TodoItem("学员转入校区申请", 3, inCs));
        }
        // 删除课点申请
        int classTimeDelNum = home.getClassTimeDelNum();
        if (classTimeDelNum > 0) {
            todoAdapter.addItem(new TodoItem("教师课点删除申请", 5, classTimeDelNum));
        }
        // 学员冻结申请
        int free = home.getFreeze();
        if (free > 0) {
            todoAdapter.addItem(new TodoItem("学员冻结申请", 6, free));
        }
        // 教务活动申请
        int activityNum = home.getActivityNum();
        if (activityNum > 0) {
            todoAdapter.addItem(new TodoItem("教务活动申请", 7, activityNum));
        }

        // The section hides exactly when none of the six counts added a row; e.g. cc = 2 with all
        // others 0 gives one row and a visible layout.
        if (cc <= 0 && outCs <= 0 && inCs <= 0 && classTimeDelNum <= 0
                && free <= 0 && activityNum <= 0) {
            todoLayout.setVisibility(View.GONE);
        } else {
            todoLayout.setVisibility(View.VISIBLE);
        }

        // 统计数据
        incomeText.setText(home.getYsPrice());
        // String.valueOf keeps numeric values away from TextView.setText(int), which would treat
        // them as string resource ids; getYsPrice is passed as returned.
        xiaoKeNumText.setText(String.valueOf(home.getSxNum()));
        expensesText.setText(String.valueOf(home.getZcPrice()));
        kouBeiText.setText(String.valueOf(home.getKbNum()));
        studentNumText.setText(String.valueOf(home.getStudentNum()));
        yingXiaoText.setText(String.valueOf(home.getGradeNum()));

        // 计划收入排名
        ArrayList<CampusCost> ysRanking = home.getYsRanking();
        // A null or empty list becomes a fresh empty list, so the page always receives a non-null
        // list and shows its empty status.
        if (ysRanking == null || ysRanking.isEmpty()) {
            ysRanking = new ArrayList<>();
        }
        ((RecHomeRankingFragment) pagerAdapter.getFragment(0)).setRankingList(ysRanking);

        // 最终收入排名
        ArrayList<CampusCost> qsRanking = home.getQsRanking();
        if (qsRanking == null || qsRanking.isEmpty()) {
            qsRanking = new ArrayList<>();
        }
        ((RecHomeRankingFragment) pagerAdapter.getFragment(1)).setRankingList(qsRanking);

        // 退费排名
        ArrayList<CampusCost> refundRanking = home.getRefundRanking();
        if (refundRanking == null || refundRanking.isEmpty()) {
            refundRanking = new ArrayList<>();
        }
        ((RecHomeRankingFragment) pagerAdapter.getFragment(2)).setRankingList(refundRanking);

        // 日历，每天只自动弹出一次
        calendarInfo = home.getCalendar();
        // Hidden first so that a response without a calendar also hides a section an earlier
        // response had shown.
        calendarLayout.setVisibility(View.GONE);
        if (calendarInfo != null) {
            calendarLayout.setVisibility(View.VISIBLE);
            // The stored value is the date string plus TimeUtils.getIdentifier() from the last
            // dismissed automatic dialog; the dialog pops up only while that differs from today's
            // value, so once the day changes it shows again.
            String str = PreferenceUtils.getString2("dailyCalendar", "");
            String today = DateUtils.getNowString("yyyyMMdd") + TimeUtils.getIdentifier();
            if (str == null || !str.equals(today)) {
                new CalendarDialog.Builder(getContext())
                        .setImageUrl(calendarInfo.getImg())
                        .setTitleAndSubtitle(calendarInfo.getTitle())
                        .setHtmlContent(calendarInfo.getContent())
                        .addOnDismissListener(new BaseDialog.OnDismissListener() {
                            @Override
                            public void onDismiss(BaseDialog dialog) {
                                // Written only on dismiss, so if the dialog is never dismissed,
                                // the next time the fragment becomes visible the dialog shows
                                // again the same day.
                                PreferenceUtils.putString2("dailyCalendar", today);
                            }
                        })
                        .show();
            }
        }
    }

    private void requestHomeData() {
        // Only the success path touches the UI; on failure the views keep their last values.
        EasyHttp.post(this)
                .api(new MasterIndexRequest())
                .request(new HttpCallback<DashboardResponse>(this) {
                    @Override
                    public void onSucceed(DashboardResponse result) {
                        bindHomeData(result.getDataInfo());
                    }
                });
    }
}
