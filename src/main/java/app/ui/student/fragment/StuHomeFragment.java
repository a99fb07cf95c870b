/*
 * Student home screen that loads one home-data response and spreads it over the welcome line,
 * application-progress rows, today's courses, summary counts, an activity banner, recent photos
 * and up to three once-a-day dialogs, while separately paging a works list under pull-to-refresh.
 * Every visibility change posts the home request, and becoming visible also reloads works page 1.
 * pageNum is shared by the refresh listener, onVisibleChange and the works callbacks, which roll
 * it back on failure. initView must run before either load, because it finds every view and
 * creates the adapters and the banner list that the callbacks write into.
 */
package app.ui.student.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImagePreviewActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.home.StuDoingListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.home.StuPreviewDoingActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.home.StuStudyDaysActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuApplyListActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuRecentShowAdapter;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuTodayCourseAdapter;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuWorksAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.common.CalendarDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.student.StuMonthReportDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.student.StuPreviewDoingDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.base.BaseFragment;
import app.status.StatusView;
import app.status.StatusViewHelper;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.network.config.BaseResponse;
import app.image.PreferenceUtils;

import school.api.request.ActivityPvRequest;
import school.api.request.StudentIndexRequest;
import school.api.request.StudentIndexWorksRequest;

import app.data.dashboard.Activity2;
import app.data.dashboard.Announcement;
import app.data.dashboard.ClassLevelInfo;
import app.data.dashboard.ClassSummary;
import app.data.dashboard.HomeData;
import app.data.dashboard.ImageItem;
import app.data.dashboard.LeaveApply;
import app.data.dashboard.LessonRecord;
import app.data.dashboard.MonthSummary;
import app.data.dashboard.UserInfo;
import app.data.dashboard.WorksResult;

import common.lib.util.TimeUtils;
import lib.common.display.DisplayUtils;
import support.util.text.StringUtils;
import lib.common.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StuHomeFragment extends BaseFragment<StuHomeActivity>
        implements StatusView {
    /**
     * Serves both pull-to-refresh and load-more; both reload the works list, and the works
     * callback decides whether further pages may be loaded.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page of the works list: set to 1 on refresh and on becoming visible, raised by one
     * on load-more, and lowered again when that page fails.
     */
    private int pageNum = 1;
    private AppCompatTextView welcomeText;
    private LinearLayout holidayLayout;
    private AppCompatTextView holidayCountText;
    private LinearLayout freezeLayout;
    private AppCompatTextView freezeCountText;
    private LinearLayout transferCampusLayout;
    private AppCompatTextView transferCampusCountText;
    private LinearLayout transferClassLayout;
    private AppCompatTextView transferClassCountText;
    private LinearLayout calendarLayout;
    /**
     * Last calendar entry from the home data; the calendar button reads it, and while it is null
     * that button only shows a toast.
     */
    private Announcement calendarInfo;
    private LinearLayout noCourseLayout;
    private RecyclerView courseRecycler;
    private StuTodayCourseAdapter todayCourseAdapter;
    private AppCompatTextView courseLengthText;
    private AppCompatTextView courseNumText;
    private AppCompatTextView worksNumText;
    private FrameLayout recentShowBgLayout;
    private RLinearLayout recentShowLayout;
    private RecyclerView recentShowRecycler;
    private StuRecentShowAdapter recentShowAdapter;
    private FrameLayout worksBgLayout;
    private RecyclerView worksRecycler;
    private StuWorksAdapter worksAdapter;
    private RLinearLayout doingLayout;
    private RTextView doingLabel;
    private Banner<Activity2, BannerImageAdapter<Activity2>> banner;
    private BannerImageAdapter<Activity2> bannerAdapter;
    /**
     * The same list object is handed to bannerAdapter in initBanner, and bindHomeData clears and
     * refills it in place before notifying, so it must not be replaced by a new list.
     */
    private ArrayList<Activity2> doingList;

    /**
     * Reports a banner click with the activity id; the success callback does nothing with the
     * response.
     */
    private void postBannerClick(Integer bannerId) {
        com.hjq.http.EasyHttp.post(this)
                .api(new ActivityPvRequest()
                        .setId(bannerId))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse response) {

                    }
                });
    }

    /**
     * Posts the student index request and, on success, passes the whole result to bindHomeData;
     * nothing is done here on failure.
     */
    private void loadHomeData() {

        com.hjq.http.EasyHttp.post(this)
                .api(new StudentIndexRequest())
                .request(new com.hjq.http.listener.HttpCallback<HomeData>(this) {
                    @Override
                    public void onSucceed(HomeData result) {
                        bindHomeData(result);
                    }
                });

    }

    /**
     * Requests the current pageNum of works; the callbacks below replace or append adapter data,
     * undo a failed page and set the status view.
     */
    private void loadDoingList() {
        com.hjq.http.EasyHttp.post(this)
                .api(new StudentIndexWorksRequest()
                        .setPage(pageNum))
                .request(new com.hjq.http.listener.HttpCallback<WorksResult>(this) {
                    @Override
                    public void onSucceed(WorksResult result) {
                        // worksInfo may be null and is handed to the adapter as it is; load-more
                        // stays enabled only while a page returns at least one item, so the first
                        // empty page ends paging.
                        ArrayList<LessonRecord> worksInfo = result.getWorksInfo();
                        if (pageNum == 1) {
                            worksAdapter.setData(worksInfo);
                        } else {
                            worksAdapter.addData(worksInfo);
                        }
                        // 是否有更多了
                        refreshLayout.setEnableLoadMore(worksInfo != null && !worksInfo.isEmpty());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Undoes the increment made in onLoadMore so the next load-more asks for
                        // the same page again, for example a failed page 3 sets pageNum back to 2;
                        // a failed page 1 leaves it at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishLoadMore();// 结束刷新
                        // Empty versus content is decided only by how many items the adapter
                        // holds, so a failed page after earlier data still shows content.
                        if (worksAdapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }

    /**
     * Creates the banner's backing list and adapter and wires them to the banner view, so banner
     * must already have been found by initView.
     */
    private void initBanner() {
        doingList = new ArrayList<>();
        bannerAdapter = new BannerImageAdapter<Activity2>(doingList) {
            @Override
            public void onBindView(BannerImageHolder holder, Activity2 data, int position, int size) {
                // FIT_XY stretches each activity image to fill the slide regardless of its aspect
                // ratio.
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.with(StuHomeFragment.this.getAttachActivity())
                        .load(data.getImg())
                        .placeholder(R.drawable.error_rectangle)
                        .error(R.drawable.error_rectangle)
                        .into(holder.imageView);
            }
        };
        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override public void OnBannerClick(Object data, int position) {
                Activity2 doing = (Activity2) data;
                // Type 1 activities open in a preview dialog, every other type opens the preview
                // activity; the click is reported in both cases, after the screen is opened.
                if (doing.getType() == 1) {
                    new StuPreviewDoingDialog.Builder(StuHomeFragment.this.getAttachActivity())
                            .bind(doing)
                            .show();
                } else {
                    StuPreviewDoingActivity.start(StuHomeFragment.this.getAttachActivity(), doing);
                }
                postBannerClick(doing.getId());
            }
        });

        // Indicator sizes are given in dp and converted to pixels: the selected bar is 20 wide,
        // normal bars 5 wide, all 5 high with 4 between them.
        banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)// 添加生命周期观察者
                .setIndicator(new RectangleIndicator(this.getAttachActivity()))
                .setIndicatorSelectedWidth(BannerUtils.dp2px(20))
                .setIndicatorNormalWidth(BannerUtils.dp2px(5))
                .setIndicatorHeight(BannerUtils.dp2px(5))
                .setIndicatorSpace(BannerUtils.dp2px(4));
    }

    /**
     * Builds the three list adapters on the host activity and attaches them; bindHomeData and
     * loadDoingList later write into these adapters.
     */
    private void initRecyclerViews() {
        // 课堂列表
        todayCourseAdapter = new StuTodayCourseAdapter(this.getAttachActivity());
        // The details button on a course row switches the host activity to its course tab; the row
        // position is not used.
        todayCourseAdapter.setOnChildClickListener(R.id.m_tv_details, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                getAttachActivity().showCourseTab();
            }
        });
        courseRecycler.setAdapter(todayCourseAdapter);
        // 最近展示图片列表
        recentShowAdapter = new StuRecentShowAdapter(this.getAttachActivity());
        recentShowAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Collects every recent photo URL in adapter order, so the tapped position indexes
                // the same image in the list passed to the preview; with no data the list is empty
                // but the position is still passed.
                List<ImageItem> modelList = recentShowAdapter.getData();
                ArrayList<String> urls = new ArrayList<>();
                if (modelList != null) {
                    for (ImageItem model : modelList) {
                        urls.add(model.getImg());
                    }
                }
                ImagePreviewActivity.start(getAttachActivity(), urls, position);
            }
        });
        recentShowRecycler.setAdapter(recentShowAdapter);
        // 作品列表
        worksAdapter = new StuWorksAdapter(this.getAttachActivity());
        worksAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Opens a single-picture preview of the tapped work's URL, using getContext rather
                // than the host activity.
                ImagePreviewActivity.startWithPicture(getContext(), worksAdapter.getItem(position).getUrl());
            }
        });
        worksRecycler.setAdapter(worksAdapter);
    }

    /**
     * The layout's refresh header is cast to CustomRefreshHeader, so a header of another type
     * throws here; a missing header just skips the gif setup.
     */
    private void initRefresh() {
        CustomRefreshHeader header = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (header != null) {
            header.setGifDrawable(R.drawable.refresh_gray);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging at page 1, which makes the callback replace the
                // adapter data instead of appending.
                pageNum = 1;
                loadDoingList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request; a failure moves pageNum back in onFail.
                pageNum++;
                loadDoingList();
            }
        });
    }

    @Override
    public boolean isLoadWhenVisible() {
        // Returns the opposite of the base class's value.
        return !super.isLoadWhenVisible();
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Looked up from the layout by id each time it is asked for.
        return findViewById(R.id.m_status_layout);
    }

    public static StuHomeFragment newInstance() {
        return new StuHomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stu_home_fragment;
    }

    /**
     * Finds views, then registers one click handler for the seven buttons, sets up refresh, writes
     * zero placeholders, and builds the adapters and banner, in that order.
     */
    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        welcomeText = findViewById(R.id.m_tv_welcome);
        holidayLayout = findViewById(R.id.m_layout_apply_holiday);
        holidayCountText = findViewById(R.id.m_tv_holiday_count);
        RTextView lookHolidayText = findViewById(R.id.m_tv_holiday_look);
        freezeLayout = findViewById(R.id.m_layout_apply_freeze);
        freezeCountText = findViewById(R.id.m_tv_freeze_count);
        RTextView lookFreezeText = findViewById(R.id.m_tv_freeze_look);
        transferCampusLayout = findViewById(R.id.m_layout_apply_transfer_campus);
        transferCampusCountText = findViewById(R.id.m_tv_transfer_campus_count);
        RTextView lookTransferCampusText = findViewById(R.id.m_tv_transfer_campus_look);
        transferClassLayout = findViewById(R.id.m_layout_apply_transfer_class);
        transferClassCountText = findViewById(R.id.m_tv_transfer_class_count);
        RTextView lookTransferClassText = findViewById(R.id.m_tv_transfer_class_look);
        calendarLayout = findViewById(R.id.m_layout_calendar);
        RTextView lookCalendarText = findViewById(R.id.m_tv_calendar_look);
        noCourseLayout = findViewById(R.id.m_layout_no_course);
        courseRecycler = findViewById(R.id.m_course_recycler);
        courseLengthText = findViewById(R.id.m_tv_course_length);
        courseNumText = findViewById(R.id.m_tv_course_num);
        worksNumText = findViewById(R.id.m_tv_works_num);
        recentShowBgLayout = findViewById(R.id.m_layout_recent_show_bg);
        recentShowLayout = findViewById(R.id.m_layout_recent_show);
        RTextView moreRecentShowText = findViewById(R.id.m_tv_recent_show_more);
        recentShowRecycler = findViewById(R.id.m_recent_show_recycler);
        worksBgLayout = findViewById(R.id.m_layout_works_bg);
        worksRecycler = findViewById(R.id.m_works_recycler);
        doingLayout = findViewById(R.id.m_layout_doing);
        RTextView moreDoingText = findViewById(R.id.m_tv_doing_more);
        banner = findViewById(R.id.m_banner);

        setOnClickListener(lookHolidayText,
                lookFreezeText,
                lookTransferCampusText,
                lookTransferClassText,
                lookCalendarText,
                moreRecentShowText,
                moreDoingText);


        initRefresh();
        // Placeholders use the same suffix lengths as bindHomeData; for "0小时" with 2 both spans
        // cover indices 1 to 3, the unit 小时.
        setSuffixText(courseLengthText, "0小时", 2);
        setSuffixText(courseNumText, "0次", 1);
        setSuffixText(worksNumText, "0幅", 1);
        initRecyclerViews();
        initBanner();
    }

    @Override
    public void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        // Home data reloads on every visibility change, including becoming hidden. The works list
        // reloads only on becoming visible and starts again from page 1.
        loadHomeData();
        // Resetting pageNum here makes the new load replace the list rather than append to
        // whatever page was reached before.
        if (isVisible) {
            pageNum = 1;
            loadDoingList();
        }
    }

    /**
     * Every status method below only forwards to StatusViewHelper with this fragment as the status
     * view.
     */
    @Override
    public void showEmptyWithIcon(int resId, int iconSize, View.OnClickListener listener) {
        StatusViewHelper.showEmptyWithIcon(this, resId, iconSize, listener);
    }

    @Override
    public void showLoading() {
        StatusViewHelper.showLoading(this);
    }

    @Override
    public void showEmpty() {
        StatusViewHelper.showEmpty(this);
    }

    @Override
    public void showErrorWithAction(int resId, String message, View.OnClickListener listener) {
        StatusViewHelper.showErrorWithAction(this, resId, message, listener);
    }

    @Override
    public void showEmptyWithAction(Drawable image, CharSequence text, View.OnClickListener listener) {
        StatusViewHelper.showEmptyWithAction(this, image, text, listener);
    }

    @Override
    public void showErrorResId(int resId) {
        StatusViewHelper.showErrorResId(this, resId);

    }

    @Override
    public void showMessage(String message) {
        StatusViewHelper.showMessage(this, message);
    }

    @Override
    public void showErrorRetry(View.OnClickListener listener) {
        StatusViewHelper.showErrorRetry(this, listener);

    }

    @Override
    public void showContent() {
        StatusViewHelper.showContent(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the host activity window's dim amount to 0 each time this fragment is created.
        getAttachActivity().getWindow().setDimAmount(0f);
    }

    /**
     * Gives the last suffixCharCount characters a size span from DisplayUtils.sp2px(14f) and white colour. For
     * "3.0小时" with 2, both spans run from index 3 to 5 and cover 小时. A count larger than the text
     * length gives a negative start, and setSpan throws.
     */
    private void setSuffixText(TextView textView, String text, int suffixCharCount) {
        SpannableString ss = new SpannableString(text);
        // sp2px turns 14sp into pixels, the unit AbsoluteSizeSpan uses with this constructor.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DisplayUtils.sp2px(14f));
        // 设置字体大小
        ss.setSpan(ass, text.length() - suffixCharCount, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置字体颜色
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), text.length() - suffixCharCount, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * Applies each section of the response in turn; a null or empty section either leaves the
     * earlier views as they were or hides or clears them, depending on the section as noted below.
     */
    @SuppressLint("SetTextI18n")
    private void bindHomeData(HomeData result) {
        // 首页基本信息
        UserInfo info = result.getIndexInfo();
        // A null user info leaves whatever welcome text was shown before.
        if (info != null) {
            // Only the final character, the closing 。, gets the theme colour, since the span runs
            // from length minus 1 to length.
            String content = info.getTime() + "！" + info.getName() + "同学。";
            SpannableString ssContent = new SpannableString(content);
            ssContent.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                    content.length() - 1,
                    content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            welcomeText.setText(ssContent);
        }
        // 申请进度
        ArrayList<LeaveApply> leaveApplies = result.getApply();
        // A null or empty apply list skips this whole block, so the four progress rows keep the
        // visibility they had from the previous bind.
        if (leaveApplies != null && !leaveApplies.isEmpty()) {
            // -1 marks a type that never appeared; a later entry with the same type overwrites the
            // earlier count, and types other than 1 to 4 are ignored.
            int holidayCount = -1, freezeCount = -1,
                    transferCampusCount = -1, transferClassCount = -1;
            for (LeaveApply info1 : leaveApplies) {
                int count = info1.getCount();
                int type = info1.getQueryType();
                if (type == 1) {
                    holidayCount = count;
                } else if (type == 2) {
                    freezeCount = count;
                } else if (type == 3) {
                    transferCampusCount = count;
                } else if (type == 4) {
                    transferClassCount = count;
                }
            }
            // A row is shown whenever its type appeared, even with a count of 0.
            if (holidayCount != -1) {
                holidayLayout.setVisibility(View.VISIBLE);
                String holidayText = "您今天有 " + holidayCount + " 请假进度";
                SpannableString ssHoliday = new SpannableString(holidayText);
                // Index 4 is the space after 您今天有 and the end trims the trailing space plus the
                // four-character label, so the span covers the space and the number: for count 12
                // the text has 12 characters and the span runs 4 to 7, covering " 12".
                ssHoliday.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                        4,
                        holidayText.length() - 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holidayCountText.setText(ssHoliday);
            } else {
                holidayLayout.setVisibility(View.GONE);
            }

            if (freezeCount != -1) {
                freezeLayout.setVisibility(View.VISIBLE);
                String freezeText = "您今天有 " + freezeCount + " 冻结进度";
                SpannableString ssFreeze = new SpannableString(freezeText);
                ssFreeze.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                        4,
                        freezeText.length() - 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                freezeCountText.setText(ssFreeze);
            } else {
                freezeLayout.setVisibility(View.GONE);
            }

            if (transferCampusCount != -1) {
                transferCampusLayout.setVisibility(View.VISIBLE);
                String transferCampusText = "您今天有 " + transferCampusCount + " 转校进度";
                SpannableString ssTransferCampus = new SpannableString(transferCampusText);
                ssTransferCampus.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                        4,
                        transferCampusText.length() - 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                transferCampusCountText.setText(ssTransferCampus);
            } else {
                transferCampusLayout.setVisibility(View.GONE);
            }

            if (transferClassCount != -1) {
                transferClassLayout.setVisibility(View.VISIBLE);
                String transferClassText = "您今天有 " + transferClassCount + " 转班进度";
                SpannableString ssTransferClass = new SpannableString(transferClassText);
                ssTransferClass.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                        4,
                        transferClassText.length() - 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                transferClassCountText.setText(ssTransferClass);
            } else {
                transferClassLayout.setVisibility(View.GONE);
            }
        }
        // 今日课堂
        ArrayList<ClassLevelInfo> courseList = result.getClassData();
        // With no courses the adapter is cleared and the no-course layout replaces the recycler.
        if (courseList != null && !courseList.isEmpty()) {
            todayCourseAdapter.setData(courseList);
            noCourseLayout.setVisibility(View.GONE);
            courseRecycler.setVisibility(View.VISIBLE);
        } else {
            todayCourseAdapter.clearData();
            noCourseLayout.setVisibility(View.VISIBLE);
            courseRecycler.setVisibility(View.GONE);
        }
        // 统计数量
        ClassSummary dataNum = result.getDataNum();
        // A null summary keeps the previous numbers; classTime is a double, so 3 hours prints as
        // "3.0小时" and the two-character suffix still covers 小时.
        if (dataNum != null) {
            double classTime = dataNum.getClassTime();
            int classNum = dataNum.getClassNum();
            int worksNum = dataNum.getWorksNum();
            setSuffixText(courseLengthText, classTime + "小时", 2);
            setSuffixText(courseNumText, classNum + "次", 1);
            setSuffixText(worksNumText, worksNum + "幅", 1);
        }
        // 最新上课活动
        doingList.clear();
        ArrayList<Activity2> new10 = result.getActivity1();
        if (new10 != null && !new10.isEmpty()) {
            doingLayout.setVisibility(View.VISIBLE);
            doingList.addAll(new10);
        } else {
            doingLayout.setVisibility(View.GONE);
        }
        bannerAdapter.notifyDataSetChanged();
        // 最新展示图
        ArrayList<ImageItem> recentShows = result.getPhoto();
        if (recentShows != null && !recentShows.isEmpty()) {
            recentShowLayout.setVisibility(View.VISIBLE);
            recentShowAdapter.setData(recentShows);
            worksBgLayout.setBackgroundColor(getColor(R.color.color_f9));
        } else {
            recentShowLayout.setVisibility(View.GONE);
            worksBgLayout.setBackgroundColor(getColor(R.color.common_background));
        }
        // 区块底色交替
        if (new10 != null && !new10.isEmpty()) {
            if (recentShows != null && !recentShows.isEmpty()) {
                recentShowBgLayout.setBackgroundColor(getColor(R.color.color_f1));
                worksBgLayout.setBackgroundColor(getColor(R.color.color_f9));
            } else {
                recentShowBgLayout.setBackgroundColor(getColor(R.color.common_background));
                worksBgLayout.setBackgroundColor(getColor(R.color.color_f1));
            }
        } else {
            if (recentShows != null && !recentShows.isEmpty()) {
                recentShowBgLayout.setBackgroundColor(getColor(R.color.color_f1));
                worksBgLayout.setBackgroundColor(getColor(R.color.color_f9));
            } else {
                recentShowBgLayout.setBackgroundColor(getColor(R.color.common_background));
                worksBgLayout.setBackgroundColor(getColor(R.color.common_background));
            }
        }

        // 最近上课活动
        Activity2 activity2 = result.getActivity2();
        // The activity dialog is shown unless the stored stu_doing_show value equals today's key;
        // the key is written only on dismissal, so every later bind re-opens it until the user
        // closes it.
        if (activity2 != null) {
            // 判空
            String stu_doing_show = PreferenceUtils.getString("stu_doing_show", "");
            // Key is the current date as yyyyMMdd followed by the stored alias, so it changes each
            // day and per alias; an empty stored value never matches.
            String today = DateUtils.formatNow("yyyyMMdd") + PreferenceUtils.getString("alias", "");
            if (!StringUtils.isEmpty(stu_doing_show) && stu_doing_show.equals(today)) {

            } else {
                new StuPreviewDoingDialog.Builder(this.getAttachActivity())
                        .bind(activity2)
                        .addOnDismissListener(new BaseDialog.OnDismissListener() {
                            @Override public void onDismiss(BaseDialog dialog) {
                                PreferenceUtils.putString("stu_doing_show", today);
                            }
                        })
                        .show();
            }
        }
        // 月报
        MonthSummary report = result.getMonthReport();
        if (report != null) {
            // 判空
            String stu_month_report = PreferenceUtils.getString("stu_month_report", "");
            String today = DateUtils.formatNow("yyyyMMdd") + PreferenceUtils.getString("alias", "");
            if (!StringUtils.isEmpty(stu_month_report) && stu_month_report.equals(today)) {
            } else {
                // The month report dialog also requires isShow equal to 1 and no activity2 in this
                // response, even when the activity dialog was already dismissed today.
                if (report.getIsShow() == 1 && activity2 == null) {
                    new StuMonthReportDialog.Builder(getContext())
                            .showReport(report.getName(), report.getMonth())
                            .addOnDismissListener(new BaseDialog.OnDismissListener() {
                                @Override public void onDismiss(BaseDialog dialog) {
                                    PreferenceUtils.putString("stu_month_report", today);
                                }
                            })
                            .show();
                }
            }
        }
        // 习墨历
        calendarInfo = result.getCalendar();
        // Hidden first, then shown only when both a calendar and a report exist and the report's
        // isShow is not 1, so a null report hides the row even with calendar data.
        calendarLayout.setVisibility(View.GONE);
        if (calendarInfo != null && report != null && report.getIsShow() != 1) {
            calendarLayout.setVisibility(View.VISIBLE);
            String dailyCalendar = PreferenceUtils.getString("dailyCalendar", "");
            // Keyed with TimeUtils.getIdentifier() instead of the alias, unlike the other two dialogs.
            String today = DateUtils.formatNow("yyyyMMdd") + TimeUtils.getIdentifier();
            if (!StringUtils.isEmpty(dailyCalendar) && dailyCalendar.equals(today)) {
            } else {
                // Like the month report, the automatic calendar dialog is skipped whenever this
                // response carries an activity2.
                if (activity2 == null) {
                    new CalendarDialog.Builder(getContext())
                            .setImageUrl(calendarInfo.getImg())
                            .setTitleAndSubtitle(calendarInfo.getTitle())
                            .setHtmlContent(calendarInfo.getContent())
                            .addOnDismissListener(new BaseDialog.OnDismissListener() {
                                @Override public void onDismiss(BaseDialog dialog) {
                                    PreferenceUtils.putString("dailyCalendar", today);
                                }
                            })
                            .show();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The apply list is opened with type 1 for holiday, 2 for freeze, 4 for transfer campus
        // and 3 for transfer class.
        int viewId = v.getId();
        if (viewId == R.id.m_tv_holiday_look) {// 请假
            StuApplyListActivity.start(getContext(), 1);
        } else if (viewId == R.id.m_tv_freeze_look) {// 冻结
            StuApplyListActivity.start(getContext(), 2);
        } else if (viewId == R.id.m_tv_transfer_campus_look) {// 转校
            StuApplyListActivity.start(getContext(), 4);
        } else if (viewId == R.id.m_tv_transfer_class_look) {// 转班
            StuApplyListActivity.start(getContext(), 3);
        } else if (viewId == R.id.m_tv_calendar_look) {// 习墨历
            // calendarInfo is null before the first successful bind or when the response had no
            // calendar; opening the dialog from here has no dismiss listener, so it does not
            // update dailyCalendar.
            if (calendarInfo == null) {
                toast("未查询到今天的习墨日历");
            } else {
                new CalendarDialog.Builder(getContext())
                        .setImageUrl(calendarInfo.getImg())
                        .setTitleAndSubtitle(calendarInfo.getTitle())
                        .setHtmlContent(calendarInfo.getContent())
                        .show();
            }
        } else if (viewId == R.id.m_tv_recent_show_more) {
            startActivity(StuStudyDaysActivity.class);
        } else if (viewId == R.id.m_tv_doing_more) {
            startActivity(StuDoingListActivity.class);
        }
    }
}
