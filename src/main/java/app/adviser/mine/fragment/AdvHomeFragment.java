/*
 * Adviser dashboard. Each time its visibility changes, loadHomeData posts ConsultantIndexRequest,
 * and bindHomeData fills the screen from the DashboardData response. It sets a welcome line, a
 * daily calendar card whose dialog pops up unless a saved key matches, a to-do list with at most
 * one new-resource entry, four figures, and the two ranking pages. initView must run first. It
 * finds the views, builds the to-do adapter, and builds the pager whose page 0 (adviser ranking)
 * and page 1 (campus ranking) bindHomeData casts by index. Selecting a page recolours the two tab
 * headers and resizes the pager. Clicking a header switches pages, and the calendar button reopens
 * the dialog from calendarInfo.
 */
package app.adviser.mine.fragment;

import android.annotation.SuppressLint;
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
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.AdvHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.rector.TeaTodoAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.common.CalendarDialog;
import com.ralsania.ximoqu.ximoqu.widget.WrapContentHeightViewPager;

import app.base.BaseFragment;
import app.decoration.DividerDecoration;
import app.data.dashboard.Announcement;
import app.data.dashboard.CampusDetail;
import app.data.dashboard.CampusWelfare;
import app.data.dashboard.DashboardData;
import app.data.dashboard.TeacherInfo;
import app.data.dashboard.TodoItem;
import school.api.request.ConsultantIndexRequest;
import app.network.config.BaseResponse;
import app.image.PreferenceUtils;

import lib.common.util.DateUtils;
import common.lib.util.ResourceUtils;
import common.lib.util.TimeUtils;

import app.base.BaseFragment;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;

/**
 * @description (首页)
 */

public class AdvHomeFragment extends BaseFragment<AdvHomeActivity> {

    private AppCompatTextView                                  welcomeText;
    private LinearLayout                                       calendarLayout;
    private LinearLayout                                       todoLayout;
    /** 显示任务界面 */
    private RecyclerView                                       todoRecyclerView;
    private AppCompatTextView                                  visitCountText;
    private AppCompatTextView                                  orderNumText;
    private AppCompatTextView                                  moneyText;
    private AppCompatTextView                                  completedPercentText;
    private RFrameLayout                                       adviserRankingLayout;
    private RTextView                                          adviserRankingText;
    private RFrameLayout                                       campusRankingLayout;
    private RTextView                                          campusRankingText;
    private WrapContentHeightViewPager                         viewPager;
    /**
     * Holds the two ranking fragments. bindHomeData casts getItem(0) and getItem(1) to specific
     * classes, so the add order in initViewPager must not change.
     */
    private FragmentPagerAdapter<BaseFragment<?>>                                        pagerAdapter;
    /** 日历数据 */
    private Announcement                                          calendarInfo;
    /**
     * Filled only by bindHomeData. Its single possible entry has type 4, which the click listener
     * in initTodoList checks for.
     */
    private TeaTodoAdapter                                     todoAdapter;

    public static AdvHomeFragment newInstance() {
        return new AdvHomeFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.adv_home_fragment;
    }

    /**
     * 绑定首页数据
     */
    @SuppressLint("SetTextI18n")
    private void bindHomeData(DashboardData data) {
        // 查询校园欢迎词数据
        TeacherInfo indexInfo = data.getIndexInfo();
        if (indexInfo != null) {
            // The text is the time greeting, a full-width exclamation mark, the teacher name, and
            // "顾问。". With time "A" and name "B" it reads "A！B顾问。". The span below covers only the
            // last character, the closing full stop.
            String text = indexInfo.getTime() + "！" + indexInfo.getTeacherName() + "顾问。";
            // 创建SpannableString对象
            SpannableString spannableString = new SpannableString(text);
            // 添加自定义色彩
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getColor(R.color.student_theme_normal_color));
            // 应用自定义色彩
            spannableString.setSpan(foregroundColorSpan, text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // When indexInfo is null, the welcome text keeps whatever an earlier load put there.
            welcomeText.setText(spannableString);
        }
        // 查询日历数据(为空不显示)
        calendarInfo = data.getCalendar();
        // Hidden first, so a response without a calendar hides a card that an earlier response had
        // shown.
        calendarLayout.setVisibility(View.GONE);
        if (calendarInfo != null) {
            calendarLayout.setVisibility(View.VISIBLE);
            // The saved key from the last dismissed calendar dialog; it defaults to "" when
            // nothing has been stored.
            String string2 = PreferenceUtils.getString2("dailyCalendar", "");
            // Joins the formatted date with the value of TimeUtils.current(). The dialog below is
            // skipped only when the saved key equals this exact string.
            String format = DateUtils.format("yyyyMMdd") + TimeUtils.current();
            // 判断缓存是不是今天(满足条件)，不满足自动弹出当日日历，并缓存当日日历
            if (string2 == null || !string2.equals(format)) {

                CalendarDialog.Builder builder = new CalendarDialog.Builder(getContext())
                        .setImageUrl(calendarInfo.getImg())
                        .setTitleAndSubtitle(calendarInfo.getTitle())
                        .setHtmlContent(calendarInfo.getContent());
                // 设置日历消失监听
                builder.addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog dialog) {
                        // The key is written when the dialog is dismissed, not when it is shown.
                        // Until a dismissal happens, every load that fails the comparison builds
                        // and shows another dialog.
                        PreferenceUtils.putString2("dailyCalendar", format);
                    }
                }).show();

            }
        }
        // 查询待办数据
        todoAdapter.clearData();
        int newInfo = data.getNewInfo();
        if (newInfo > 0) {
            // Type 4 is the value the item click listener tests for to open the host's third page.
            // The count is the newInfo value from the response.
            todoAdapter.addItem(new TodoItem("新资源待处理", 4, newInfo));
        }
        // A zero or negative count hides the whole to-do block. The list can only ever hold the
        // single entry added above.
        if (newInfo <= 0) {
            todoLayout.setVisibility(View.GONE);
        } else {
            todoLayout.setVisibility(View.VISIBLE);
        }
        // 查询顾问数据
        visitCountText.setText(data.getSmNum());
        orderNumText.setText(data.getCdNum());
        moneyText.setText(data.getXzMoney());
        // The percent sign is appended to the indicator as returned; an indicator of 85 shows
        // "85%".
        completedPercentText.setText(data.getIndicator() + "%");
        // 查询顾问排行数据
        ArrayList<CampusDetail> gwRank = data.getGwRank();
        if (gwRank == null || gwRank.isEmpty()) {
            // A null list is swapped for an empty one. setRankingData then shows the page's empty
            // state either way.
            gwRank = new ArrayList<>();
        }
        ((AdvAdviserRankingFragment) pagerAdapter.getItem(0)).setRankingData(gwRank);
        // 查询校区排行数据
        ArrayList<CampusWelfare> campusRank = data.getCampusRank();
        if (campusRank == null || campusRank.isEmpty()) {
            campusRank = new ArrayList<>();
        }
        ((AdvCampusRankingFragment) pagerAdapter.getItem(1)).setRankingData(campusRank);
    }

    /**
     * 加载首页数据
     */
    private void loadHomeData() {
        // Only success is handled here. The screen is refreshed from result.getData(), and
        // failures go to the callback's inherited behaviour.
        EasyHttp.post(this)
                .api(new ConsultantIndexRequest())
                .request(new HttpCallback<BaseResponse<DashboardData>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<DashboardData> result) {
                        // 绑定数据
                        bindHomeData(result.getData());
                    }
                });
    }

    /**
     * 初始化RecyclerView-待办适配器
     */
    private void initTodoList() {

        todoAdapter = new TeaTodoAdapter(getContext());
        todoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Only type 4, the new-resource entry, reacts. It switches the host
                // AdvHomeActivity to its third page; other types are ignored.
                if (todoAdapter.getItem(position).getType() == 4) {
                    getAttachActivity().selectThirdPage();
                }
            }
        });
        todoRecyclerView.setAdapter(todoAdapter);
        // Line-coloured divider between to-do rows.
        DividerDecoration dividerDecoration = new DividerDecoration(getAttachContext(), 0, 1, ResourceUtils.getColor(R.color.common_line_color));
        todoRecyclerView.addItemDecoration(dividerDecoration);

    }

    /**
     * 初始化ViewPager-排行适配器
     */
    private void initViewPager() {
        // Page order here sets the indices used in bindHomeData, onPageSelected and onClick: 0 is
        // adviser ranking and 1 is campus ranking.
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(AdvAdviserRankingFragment.newInstance());
        pagerAdapter.addFragment(AdvCampusRankingFragment.newInstance());
        // Lazy mode is turned on before the adapter is attached to the pager.
        pagerAdapter.setLazyMode(true);
        viewPager.setAdapter(pagerAdapter);
        // 绑定页面切换的监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gives the adviser header a white background with black text, and gives
                // the campus header color_22 with the dark theme text. Any other position swaps
                // the two.
                if (position == 0) {
                    adviserRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    adviserRankingText.setTextColor(getColor(R.color.black));
                    campusRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    campusRankingText.setTextColor(getColor(R.color.teacher_theme_dark_normal));
                } else {
                    adviserRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_22));
                    adviserRankingText.setTextColor(getColor(R.color.teacher_theme_dark_normal));
                    campusRankingLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    campusRankingText.setTextColor(getColor(R.color.black));
                }
                // The pager resizes to the selected page. Its pages do not scroll, so each page's
                // full list height must fit.
                viewPager.updateLayoutHeight(position);
            }
        });
    }

    @Override
    public void initView() {
        welcomeText = findViewById(R.id.m_tv_welcome);
        calendarLayout = findViewById(R.id.m_layout_calendar);
        // Kept local because it is only a click target handled in onClick.
        RTextView calendarLookText = findViewById(R.id.m_tv_calendar_look);
        todoLayout = findViewById(R.id.m_layout_todo);
        todoRecyclerView = findViewById(R.id.m_recycler_view);
        visitCountText = findViewById(R.id.m_tv_visit_count);
        orderNumText = findViewById(R.id.m_tv_order_num);
        moneyText = findViewById(R.id.m_tv_money);
        completedPercentText = findViewById(R.id.m_tv_completed_percentage);
        adviserRankingLayout = findViewById(R.id.m_layout_adviser_ranking);
        adviserRankingText = findViewById(R.id.m_tv_adviser_ranking);
        campusRankingLayout = findViewById(R.id.m_layout_campus_ranking);
        campusRankingText = findViewById(R.id.m_tv_campus_ranking);
        viewPager = findViewById(R.id.m_view_pager);
        initTodoList();
        initViewPager();
        // These three views route to onClick, which tells them apart by id.
        setOnClickListener(calendarLookText, adviserRankingLayout, campusRankingLayout);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The visible flag is not checked, so the dashboard reloads when the fragment is shown and
        // also when it is hidden.
        loadHomeData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.m_tv_calendar_look) {
            // calendarInfo stays null before the first successful load and after a response
            // without a calendar; in that case only a toast is shown.
            if (calendarInfo == null) {
                toast("未查询到今天的习墨日历");
                return;
            }
            // Uses the same content as the automatic popup but adds no dismiss listener, so
            // opening it here never updates the saved calendar key.
            CalendarDialog.Builder builder = new CalendarDialog.Builder(getContext())
                    .setImageUrl(calendarInfo.getImg())
                    .setTitleAndSubtitle(calendarInfo.getTitle())
                    .setHtmlContent(calendarInfo.getContent());
            builder.show();

        } else if (view.getId() == R.id.m_layout_adviser_ranking) {
            // Changing the page fires onPageSelected, which recolours the headers and resizes the
            // pager.
            viewPager.setCurrentItem(0);
        } else if (view.getId() == R.id.m_layout_campus_ranking) {
            viewPager.setCurrentItem(1);
        }

    }

    @Override
    public boolean isTitleBarHidden() {
        // Returns the opposite of the base class's answer.
        return !super.isTitleBarHidden();
    }

}
