/*
 * Plays a course's chapter videos above three tabs for the directory, notes and comments, and
 * reports watch progress to the server. initView reads login and timer values from
 * userSharedPreferences and requests the course detail. loadData then fills the header, builds the
 * tabs and prepares the first video through loadVideo. Chapter changes come from
 * CourseCurrentChapterMessage events or from playNext when a video completes, and each start path
 * branches on the chapter's record string: "0" unwatched, "1" finished, anything else a position
 * to seek to. Progress events and saveVideo edit mChapterBeanList and mCurrentChapter and push the
 * list into courseMuLuFragment, so that fragment must exist before those paths run.
 */
package com.ralsania.ximoqu.ximoqu.ui.study;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.willy.ratingbar.ScaleRatingBar;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.TabViewPagerAdapter;
import com.ralsania.ximoqu.ximoqu.api.HttpSubscriber;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.api.StudyApiService;
import com.ralsania.ximoqu.ximoqu.custemview.MyCourseJzPlayer;
import com.ralsania.ximoqu.ximoqu.data.CourseDetailBean;
import com.ralsania.ximoqu.ximoqu.data.CurrentChapterBean;
import com.ralsania.ximoqu.ximoqu.data.SelfSuccessBean;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.GetXiMoneyStructure;
import com.ralsania.ximoqu.ximoqu.data.AddCollectDataBean;
import com.ralsania.ximoqu.ximoqu.data.StudyChapterBean;
import com.ralsania.ximoqu.ximoqu.data.event.CourseCurrentChapterMessage;
import com.ralsania.ximoqu.ximoqu.data.event.CourseCurrentProgressMessage;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.LoginActivity;
import com.ralsania.ximoqu.ximoqu.utils.Arith;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on BaseActivity for retrofit, userSharedPreferences, setTabWidth, showToast, showSign and
 * the transition helpers. The Subscribe methods run on the main thread for events posted to a bus
 * this instance is registered with.
 */
public class StudyMainActivity extends BaseActivity {

    /**
     * Set once in initView from the "isLoading" preference, and only the exact string "true"
     * counts. When it is false, the evaluate and collect actions open LoginActivity instead.
     */
    public boolean isLogin;
    /**
     * Saved "videoGold" preference, or the text "null" when it is absent. initTime starts the
     * watch timer only when this is non-empty and differs from today's formatted date.
     */
    String videoGold;
    /**
     * Watch-timer count: one is added per tick of mTimeHandler, it is restored from the
     * "videoTime" preference, and stopTime writes it back.
     */
    int videoTime;
    @BindView(R.id.rl_keep_out)
    RelativeLayout rlKeepOut;
    @BindView(R.id.tb_my_circle)
    TabLayout mTabLayout;
    @BindView(R.id.vp_tab_course)
    ViewPager mViewPager;
    @BindView(R.id.jz_video)
    MyCourseJzPlayer mVideoPlayer;
    @BindView(R.id.iv_eva)
    ImageView ivEva;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_course_img)
    ImageView ivCourseImg;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.ratingBar_course)
    ScaleRatingBar ratingBarCourse;
    @BindView(R.id.tv_course_teacher)
    TextView tvCourseTeacher;
    @BindView(R.id.course_detail)
    TextView courseDetail;
    @BindView(R.id.tv_course_detail)
    TextView tvCourseDetail;
    @BindView(R.id.tv_show_more)
    TextView tvShowMore;

    /**
     * Both come from the launching intent and default to 0. A chapter id of 0 selects the detail
     * request overload without a chapter argument.
     */
    private int mCourseId;
    private int mChapterId;
    /**
     * Read from preferences, with 0 when missing. It is sent with the detail, history, collection
     * and reward requests.
     */
    private int userId;
    /**
     * Chooses between adding and removing when the like icon is tapped. mCollectId holds the
     * server id that removal sends, and 0 means none is known.
     */
    boolean isCollection;
    int mCollectId;
    /**
     * Set through setEvaShow. The evaluate icon appears only when this is true and the tab at
     * index 2 is selected.
     */
    private boolean isEvaShow;
    /**
     * Whether the course description is currently expanded by the show-more toggle.
     */
    private boolean isShow;
    /**
     * Gates the overlay tap and the show-more toggle. It starts false, and while false the overlay
     * tap only shows a toast and show-more does nothing.
     */
    boolean canPlay;
    /**
     * Copied from the latest progress event, which reports whether the video finished.
     */
    private boolean isBigComplete;
    /**
     * Latest position reported by a progress event, used to cache the record of an unfinished
     * chapter.
     */
    private long mCurrentProgress;
    /**
     * Runs the single delayed start or seek step after a chapter starts. Every path that creates a
     * new one first removes the old one's pending callbacks, so a seek queued for an earlier
     * chapter cannot fire on the new video.
     */
    private Handler handler;
    /**
     * Drives the one-second ticks of the watch timer started in initTime; stopTime and onDestroy
     * clear and null it.
     */
    Handler mTimeHandler;

    private CourseNotesFragment courseNotesFragment;
    /**
     * Chapter currently in the player. Its id is compared as a string with directory entries, and
     * its record string decides how playback starts. Chapter events replace this object, while
     * playNext edits it in place.
     */
    CurrentChapterBean mCurrentChapter;
    /**
     * Compared with the player position in saveVideo and changeMuLu. When the two are equal, no
     * history upload is sent and the directory is left unchanged.
     */
    long mLastCurrentProgress;
    /**
     * Index of the selected tab, written by the page listener and read by setEvaShow.
     */
    int mCurrentPosition;


    /**
     * Chapter directory. loadData and chapter events replace it, and the playing and record fields
     * of its entries are edited in place before the list is handed to courseMuLuFragment.
     */
    private List<StudyChapterBean> mChapterBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound ids resolve, and binding
        // must come before initView because loadData writes to the bound views.
        setContentView(R.layout.activity_study_main);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled here; every other key or action returns
        // false untouched.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                //监听到返回键按下
                Log.e("XLL", "save: onKeyDown");
                // If the player consumes the press, the key is consumed here too and the activity
                // stays open.
                if (Jzvd.backPress()) {
                    return true;
                }
                // Exit type 1 makes saveVideo finish the activity itself: from the upload
                // response, or at once when no upload is sent.
                saveVideo(1, false);
            }
        }
        return false;
    }

    /**
     * Switches playback to the chapter carried by the event. Only code 10003 with a non-null
     * chapter is handled, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(CourseCurrentChapterMessage event) {
        if (event.getEventCode() == 10003 && event.getBean() != null) {
            Log.e("XLL", "save: onShowMessageEvent");
            // This must run before mCurrentChapter is replaced. saveVideo reads the old chapter's
            // id, name and image, and the player still holds the old video's position.
            saveVideo(0, false);// 保存之前的视频的进入度
            // The event's directory replaces the list, so changePlay and later progress updates
            // work on the list the directory fragment sent.
            mChapterBeanList = event.getDirectory();
            mCurrentChapter = event.getBean();
            //传递数据
            if (courseNotesFragment != null) {
                // The notes tab gets the new chapter id with true, while the first load in
                // loadData passes false.
                courseNotesFragment.setCurrentChapterId(event.getBean().getChapter_id(), true);
            }
            // Clearing the library's saved position for this address means resuming depends only
            // on the chapter's record string.
            Jzvd.clearSavedProgress(this, event.getBean().getVideo_address());
            loadVideo(event.getBean().getVideo_address());
            rlKeepOut.setVisibility(View.INVISIBLE);
            mVideoPlayer.setVisibility(View.VISIBLE);
            Log.e("XLL", "mCurrentChapter.getRecord(): " + mCurrentChapter.getRecord());

            // Three start cases by record: "0" passes event 107 after the delay, "1" passes 106,
            // and a value such as "45000" is parsed and seeked to before 106 is passed.
            if (!"0".equals(mCurrentChapter.getRecord())) {
                if ("1".equals(mCurrentChapter.getRecord())) {

                    // 已看完
                    mVideoPlayer.reset();
                    // The player is reset and started at once, and the matching event is passed
                    // 100 ms later from a fresh handler.
                    mVideoPlayer.startVideo();

                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    }
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mVideoPlayer.onEvent(106);
                        }
                    }, 100);

                } else {
                    // 已看过未看完
                    mVideoPlayer.reset();
                    mVideoPlayer.startVideo();
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    }
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The record is parsed inside the delayed task, so it reads
                            // mCurrentChapter as it is 100 ms later; a non-numeric record would
                            // throw NumberFormatException there.
                            mVideoPlayer.uploadProgress = true;
                            mVideoPlayer.seekToInAdvance = Long.parseLong(mCurrentChapter.getRecord());
                            mVideoPlayer.onEvent(106);
                        }
                    }, 100);

                }
            } else {
                // 未看过,进入度为0
                mVideoPlayer.reset();
                mVideoPlayer.startVideo();

                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVideoPlayer.onEvent(107);
                    }
                }, 100);

            }

            //标题改变颜色
            changePlay();
        }
    }

    /**
     * Applies a progress report for the current chapter. Only code 10004 is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(CourseCurrentProgressMessage event) {
        if (event.getEventCode() == 10004) {
            mCurrentProgress = event.getCurrentProgress(); //当前的进度
            isBigComplete = event.isComplete(); //视频是否已经播完
            Log.e("XLL", "mCurrentProgress(onShowMessageEvent): " + mCurrentProgress);
            // Only the entry whose chapter id string equals the current chapter's id is touched.
            // If no entry matches, nothing changes and the fragment is not updated.
            for (int i = 0; i < mChapterBeanList.size(); i++) {
                if (String.valueOf(mCurrentChapter.getChapter_id()).equals(mChapterBeanList.get(i).getChapter_id())) {
                    // A finished video marks the entry and the current chapter with record "1".
                    // The overlay then covers the hidden player, and type 2 uploads the chapter
                    // with position 1 and percentage "100".
                    if (isBigComplete) {
                        // 播放完,更新进入度
                        mChapterBeanList.get(i).setRecord("1");
                        mChapterBeanList.get(i).setPlaying(false);
                        mCurrentChapter.setRecord("1");

                        rlKeepOut.setVisibility(View.VISIBLE);
                        mVideoPlayer.setVisibility(View.INVISIBLE);
                        Log.e("XLL", "save: onShowMessageEvent");
                        saveVideo(2, true);
                    } else {
                        // 未播完缓存进度
                        if (0 != mCurrentProgress) {
                            if (2 < mVideoPlayer.getCurrentState()) {
                                mChapterBeanList.get(i).setRecord(String.valueOf(mCurrentProgress));
                                mCurrentChapter.setRecord(String.valueOf(mCurrentProgress));
                            }
                            mChapterBeanList.get(i).setPlaying(false);
                        } else {
                            mChapterBeanList.get(i).setPlaying(false);
                        }
                        // changePlay sets the current chapter's flag back to playing, so only the
                        // finished branch leaves it cleared.
                        changePlay();
                    }
                    // The edited list is sent to the directory tab each time an entry matches.
                    courseMuLuFragment.setDirectory(mChapterBeanList);
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Created in loadData. changePlay, changeMuLu and the progress handler call it without a null
     * check, so they depend on the detail response having arrived.
     */
    private CourseMuLuFragment courseMuLuFragment;


    /**
     * Reads preferences and intent extras, then requests the course detail. The screen is built
     * only when the response reaches loadData.
     */
    private void initView() {
        Intent intent = getIntent();
        isLogin = "true".equals(userSharedPreferences.getString("isLoading", null));
        videoGold = userSharedPreferences.getString("videoGold", "null");
        videoTime = userSharedPreferences.getInt("videoTime", 0);
        mCourseId = intent.getIntExtra("courseId", 0);
        mChapterId = intent.getIntExtra("chapterId", 0);
        userId = userSharedPreferences.getInt("userId", 0);
        //请求该课程下的详情
        if (mChapterId == 0) {
            // The request runs on the io scheduler, and the result is observed on the main thread
            // because loadData touches views. Both branches share the same subscriber shape and
            // differ only in the request overload.
            retrofit.create(StudyApiService.class).getCourseDetail(mCourseId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<CourseDetailBean>(this, false) {
                        @Override
                        protected void onCodeNext(CourseDetailBean bean) {
                            loadData(bean);
                        }
                    });
        } else {
            retrofit.create(StudyApiService.class).getCourseDetail(mCourseId, mChapterId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<CourseDetailBean>(this, false) {
                        @Override
                        protected void onCodeNext(CourseDetailBean bean) {
                            loadData(bean);
                        }
                    });
        }
    }

    // 2 播完  1 退出  0 切换
    final void saveVideo(final int finishType, final boolean isComplete) {
        // The position is read once, so changeMuLu uses the same value the checks used. The
        // request arguments call getCurrentPosition again.
        final long currentPosition = getCurrentPosition();

        switch (finishType) {
            case 0:
            case 1:
                // Switch and exit upload only when the position is non-zero and the percentage is
                // at most 100. A zero duration gives a percentage of 1, which passes. On exit at
                // position 0, nothing is sent and the activity finishes at once.
                if (0 != currentPosition && 100 >= getPercentage()) {
                    Log.e("XLL", "currentPosition=" + currentPosition + "      mLastCurrentProgress=" + mLastCurrentProgress);
                    // Besides the zero check, an upload is skipped when the position equals
                    // mLastCurrentProgress, which avoids re-sending an unchanged position.
                    if (0 != currentPosition && currentPosition != mLastCurrentProgress) {
                        // When isComplete is true, the position argument becomes 1 and the
                        // percentage becomes "100". Otherwise the live position and getPercentage
                        // are sent.
                        retrofit.create(SelfApiService.class)
                                .addMyLiveHistory(userId, mCurrentChapter.getChapter_id(), isComplete ? 1 : getCurrentPosition(), mCurrentChapter.getChapter_name(),
                                        mCurrentChapter.getChapter_img(), mCourseId, isComplete ? "100" : String.valueOf(getPercentage()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HttpSubscriber<BaseBean>(this, false) {
                                    @Override
                                    protected void onCodeNext(BaseBean bean) {
                                        // Only exit type 1 closes the activity after a response,
                                        // so a switch keeps the screen open.
                                        if (1 == finishType) {
                                            finish();
                                            setActivityOutAnim();
                                        }
                                    }
                                });
                    } else {
                        // Nothing new to upload: exit closes the activity at once.
                        if (1 == finishType) {
                            finish();
                            setActivityOutAnim();
                        }
                    }
                } else {
                    // Zero position or a percentage over 100 on exit also closes without an
                    // upload.
                    if (1 == finishType) {
                        finish();
                        setActivityOutAnim();
                    }
                }
                break;
            case 2:
                // Type 2 uploads with no position or percentage check. Its finishType is 2, so the
                // finish branch in the response never runs.
                retrofit.create(SelfApiService.class)
                        .addMyLiveHistory(userId, mCurrentChapter.getChapter_id(), isComplete ? 1 : getCurrentPosition(), mCurrentChapter.getChapter_name(),
                                mCurrentChapter.getChapter_img(), mCourseId, isComplete ? "100" : String.valueOf(getPercentage()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber<BaseBean>(this, false) {
                            @Override
                            protected void onCodeNext(BaseBean bean) {
                                if (1 == finishType) {
                                    finish();
                                    setActivityOutAnim();
                                }
                            }
                        });
                break;
        }
        // The directory update runs for every type, whether or not an upload was sent or
        // succeeded.
        changeMuLu(finishType, isComplete, currentPosition);
    }

    /**
     * Applies the same record and playing-flag rules as the progress handler, using the captured
     * position. It is skipped for exit type 1 and when the position equals mLastCurrentProgress.
     */
    private void changeMuLu(int finishType, boolean isComplete, long currentPosition) {
        Log.e("XLL", "changeMuLu   isFinish:" + finishType + "    isComplete:" + isComplete + "    currentPosition" + currentPosition);
        if (currentPosition != mLastCurrentProgress && 1 != finishType) {
            for (int i = 0; i < mChapterBeanList.size(); i++) {
                if (String.valueOf(mCurrentChapter.getChapter_id()).equals(mChapterBeanList.get(i).getChapter_id())) {
                    if (isComplete) {
                        // 播放完,更新进入度
                        mChapterBeanList.get(i).setRecord("1");
                        mChapterBeanList.get(i).setPlaying(false);
                        mCurrentChapter.setRecord("1");
                    } else {
                        // 未播完缓存进度
                        if (0 != currentPosition) {
                            // A non-zero position is stored as the record only while the player's
                            // state code is above 2, the same gate the progress handler uses.
                            if (2 < mVideoPlayer.getCurrentState()) {
                                mChapterBeanList.get(i).setRecord(String.valueOf(currentPosition));
                                mCurrentChapter.setRecord(String.valueOf(currentPosition));
                            }
                            mChapterBeanList.get(i).setPlaying(false);
                        } else {
                            mChapterBeanList.get(i).setPlaying(false);
                        }
                    }
                    // The list is sent to the directory tab for each matching entry.
                    courseMuLuFragment.setDirectory(mChapterBeanList);
                }
            }
        }
    }

    /**
     * Fills the header, collection state and tabs from the detail response and prepares the
     * current chapter's video. It runs once per detail request.
     */
    final void loadData(final CourseDetailBean bean) {
        // Turns off the library's own progress saving, leaving resume points to the chapter record
        // strings.
        Jzvd.SAVE_PROGRESS = false;
        // Without a current chapter, the player is set up with an empty address and its battery
        // and back controls are hidden. mCurrentChapter keeps its earlier value, which is null on
        // a first load.
        if (null != bean.getCurrent_chapter()) {
            mCurrentChapter = bean.getCurrent_chapter();
            loadVideo(bean.getCurrent_chapter().getVideo_address());
        } else {
            mVideoPlayer.setUp("", "", 0);
            mVideoPlayer.batteryTimeLayout.setVisibility(View.GONE);
            mVideoPlayer.backButton.setVisibility(View.GONE);
        }

        // A collect id of 0 means not collected. Any other value is kept so delCollection can send
        // it without another request.
        if (0 == bean.getCourse().getCollect_id()) {
            isCollection = false;
            ivLike.setImageResource(R.mipmap.course_collect_normal);
        } else {
            isCollection = true;
            mCollectId = bean.getCourse().getCollect_id();
            ivLike.setImageResource(R.mipmap.course_collect);
        }

        GlideUtils.loadImagePlaceholder(StudyMainActivity.this,
                bean.getCourse().getCourse_img(), ivCourseImg, R.drawable.list_item_banner);

        tvCourseName.setText(bean.getCourse().getCourse_name());
        ratingBarCourse.setRating(bean.getCourse().getCourse_level());
        tvCourseTeacher.setText("主讲人：" + bean.getCourse().getSpeaker());
        tvCourseDetail.setText(bean.getCourse().getCourse_content());


        // The directory fragment receives this list through its arguments below, and later through
        // setDirectory.
        mChapterBeanList = bean.getDirectory();

        List<Fragment> mFragments = new ArrayList<>();
        List<String> mTitles = new ArrayList<>();

        //目录
        courseMuLuFragment = new CourseMuLuFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) bean.getDirectory());
        courseMuLuFragment.setArguments(bundle);

        //笔记
        courseNotesFragment = new CourseNotesFragment();
        courseNotesFragment.setRetrofit(retrofit);
        // The notes tab starts on the response's current chapter with false; later chapter changes
        // pass true.
        if (courseNotesFragment != null && bean.getCurrent_chapter() != null) {
            courseNotesFragment.setCurrentChapterId(bean.getCurrent_chapter().getChapter_id(), false);
        }

        //评论
        CourseCommentFragment courseCommentFragment = new CourseCommentFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("id", mCourseId);
        courseCommentFragment.setArguments(bundle2);
        courseCommentFragment.setRetrofit(retrofit);
        courseCommentFragment.setSharedPreferences(userSharedPreferences);

        mTitles.add("目录");
        mTitles.add("笔记");
        mTitles.add("评论");

        mFragments.add(courseMuLuFragment);
        mFragments.add(courseNotesFragment);
        mFragments.add(courseCommentFragment);

        // The same mTitles list feeds both these tabs and the pager adapter, so the labels stay in
        // that order.
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(2)));

        TabViewPagerAdapter courseTabViewPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(courseTabViewPagerAdapter);

        mTabLayout.setupWithViewPager(mViewPager);

        // setTabWidth comes from BaseActivity and receives 40 after the tabs are attached.
        setTabWidth(mTabLayout, 40);

        // Selecting a page updates the evaluate icon for that index and remembers the index for
        // setEvaShow.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeEva(position);
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 开始自动播放
        if (isAutoPlayNext) {
            // This is posted on the decor view rather than through handler, so the handler cleanup
            // in chapter changes and onDestroy does not cancel it; it passes event 107 after 500
            // ms.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVideoPlayer.onEvent(107);
                }
            }, 500);
        }
    }

    /**
     * Starts true and is overwritten by the fullscreen callback. It picks the screen argument in
     * loadVideo and whether a completed video advances to the next chapter.
     */
    boolean isAutoPlayNext = true;

    /**
     * Resets the player and sets it up for one address. The fullscreen and completion callbacks
     * are registered again on every call, so each chapter change goes through here.
     */
    private void loadVideo(final String videoUrl) {
        mVideoPlayer.reset();
        mVideoPlayer.getProgress();
        Jzvd.SAVE_PROGRESS = false;

        // The saved position for the address is cleared again here, because callers may reach this
        // without clearing it first, as loadData does.
        Jzvd.clearSavedProgress(this, videoUrl);

        // With auto-advance on, the player supplies the screen argument through setScreenPlay;
        // otherwise 0 is passed.
        if (isAutoPlayNext) {
            mVideoPlayer.setUp(videoUrl, "", mVideoPlayer.setScreenPlay());
        } else {
            mVideoPlayer.setUp(videoUrl, "", 0);
        }

        mVideoPlayer.batteryTimeLayout.setVisibility(View.GONE);
        mVideoPlayer.backButton.setVisibility(View.GONE);
        mVideoPlayer.setOnFullscreenClick(new MyCourseJzPlayer.OnFullscreenClick() {

            @Override
            public void onFullscreenClick(boolean isFullscreen) {
                // Auto-advance follows the flag reported by the player, so a callback with false
                // makes the next completion show the back controls instead of playing on.
                isAutoPlayNext = isFullscreen;
            }
        });

        //监听一集播完
        mVideoPlayer.setOnPlayComplete(new MyCourseJzPlayer.OnPlayComplete() {
            @Override
            public void onPlayComplete(int playType) {
                Log.e("XLL", "onPlayComplete: ");
                // Only play type 1 with auto-advance on moves to the next chapter; any other
                // completion calls setBackVis.
                if (isAutoPlayNext && 1 == playType) {
                    playNext();
                } else {
                    mVideoPlayer.setBackVis();
                }
            }
        });
    }

    /**
     * One handler for the back icon, show-more, evaluate, overlay and like views, dispatched by
     * view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_show_more, R.id.iv_eva, R.id.rl_keep_out, R.id.iv_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Goes through the same exit path as the back key.
                saveVideo(1, false);
                break;
            case R.id.iv_eva:
                if (isLogin) {
                    Intent intent = new Intent(this, StudyEvaActivity.class);
                    // The course id is passed under the key "curseId", spelled as shown.
                    intent.putExtra("curseId", mCourseId);
                    startActivity(intent);
                    setActivityInAnim();
                } else {
                    nologin();
                }
                break;
            case R.id.iv_like:
                if (isLogin) {
                    // Removal or addition is chosen by isCollection, and each updates the icon
                    // only from its response.
                    if (isCollection) {
                        delCollection();
                    } else {
                        collection();
                    }
                } else {
                    nologin();
                }
                break;
            case R.id.rl_keep_out:
                // The overlay covers the hidden player after a video finishes. Tapping it marks
                // the current chapter as playing and restarts it according to its record string.
                if (canPlay) {
                    changePlay();
                    rlKeepOut.setVisibility(View.INVISIBLE);
                    mVideoPlayer.setVisibility(View.VISIBLE);

                    if (!"0".equals(mCurrentChapter.getRecord())) {
                        // A finished record ("1") only resets and starts the player, without the
                        // delayed event used on the other paths.
                        if ("1".equals(mCurrentChapter.getRecord())) {
                            // 已看完
                            mVideoPlayer.reset();
                            mVideoPlayer.startVideo();
                        } else {
                            // 已看过未看完
                            mVideoPlayer.reset();
                            mVideoPlayer.startVideo();
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                                handler = null;
                            }
                            handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mVideoPlayer.uploadProgress = true;
                                    // Parsed when the delayed task runs, so a non-numeric record
                                    // would throw NumberFormatException there.
                                    mVideoPlayer.seekToInAdvance = Long.parseLong(mCurrentChapter.getRecord());
                                    mVideoPlayer.onEvent(106);
                                }
                            }, 100);

                        }
                    } else {
                        // 未看过,进入度为0
                        mVideoPlayer.reset();
                        mVideoPlayer.startVideo();
                    }

                } else {
                    showToast("资源走丢了");
                }

                break;
            case R.id.tv_show_more:
                if (canPlay) {
                    if (isShow) {
                        isShow = false;
                        tvShowMore.setText("展开");
                        // The drawable needs explicit bounds because setCompoundDrawables uses the
                        // bounds already set on it; the icon is then shown to the right of the
                        // label.
                        Drawable rightDrawable2 = getResources().getDrawable(R.mipmap.course_show);
                        rightDrawable2.setBounds(0, 0, rightDrawable2.getMinimumWidth(), rightDrawable2.getMinimumHeight());
                        tvShowMore.setCompoundDrawables(null, null, rightDrawable2, null);
                        tvCourseDetail.setVisibility(View.GONE);
                    } else {
                        isShow = true;
                        tvShowMore.setText("收起");
                        Drawable rightDrawable = getResources().getDrawable(R.mipmap.course_close);
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        tvShowMore.setCompoundDrawables(null, null, rightDrawable, null);
                        tvCourseDetail.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }


    //视频播放时，修改标题颜色
    private void changePlay() {
        // Flags exactly the entries whose id string matches the current chapter as playing and
        // clears the rest. For ids "3", "5" and "8" with current chapter 5, only the second entry
        // is marked. The list is then pushed to the directory tab.
        for (int i = 0; i < mChapterBeanList.size(); i++) {
            //获取当前播放的chapterId
            if (String.valueOf(mCurrentChapter.getChapter_id()).equals(mChapterBeanList.get(i).getChapter_id())) {
                Log.e("XLL1", "getRecord(changePlay true)" + mChapterBeanList.get(i).getRecord());
                mChapterBeanList.get(i).setPlaying(true);
            } else {
                Log.e("XLL1", "getRecord(changePlay false)" + mChapterBeanList.get(i).getRecord());
                mChapterBeanList.get(i).setPlaying(false);
            }
        }
        courseMuLuFragment.setDirectory(mChapterBeanList);
    }


    private void collection() {
        // On success, the flag and icon are set and the returned collect id is kept, so removal
        // works without reloading the course.
        retrofit.create(SelfApiService.class).addMyCollectCourse(mCourseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddCollectDataBean>(this, false) {
                    @Override
                    protected void onCodeNext(AddCollectDataBean bean) {
                        isCollection = true;
                        ivLike.setImageResource(R.mipmap.course_collect);
                        mCollectId = bean.getCollect_id();
                    }
                });
    }

    private void delCollection() {

        // Removing is skipped while mCollectId is 0. loadData sets mCollectId for a course that
        // was already collected when it loaded.
        if (0 != mCollectId) {
            // The id is sent as a string. The flag, id and icon reset only when the response's
            // error code is 0.
            retrofit.create(SelfApiService.class).edlMyCollectCourse(String.valueOf(mCollectId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<BaseBean>(this, false) {
                        @Override
                        protected void onCodeNext(BaseBean bean) {
                            if (0 == bean.getError_code()) {
                                isCollection = false;
                                mCollectId = 0;
                                ivLike.setImageResource(R.mipmap.course_collect_normal);
                            }
                        }
                    });
        }

    }


    // 视频的播放位置
    public long getCurrentPosition() {
        // Delegates to the player and is read both by saveVideo's checks and inside its request
        // arguments.
        return mVideoPlayer.getCurrentPosition();
    }

    // 视频总时长
    public long getDuration() {
        return mVideoPlayer.getDuration();
    }

    // 获得播放进度 int
    private int getPercentage() {
        mVideoPlayer.getProgress();
        // A zero duration returns 1 instead of dividing, and 1 passes saveVideo's limit of 100.
        if (0 != getDuration()) {
            // For position 45000 and duration 180000, the quotient 0.25 times 100 gives 25. The
            // cast to int drops any fraction.
            return (int) Arith.mul(Arith.div(getCurrentPosition(), getDuration(), 2), 100.0);
        } else {
            return 1;
        }
    }

    /**
     * Lets other code toggle the evaluate icon. It becomes visible immediately only when the
     * comment tab at index 2 is selected; otherwise it waits for changeEva.
     */
    public void setEvaShow(boolean isShow) {
        this.isEvaShow = isShow;
        if (isShow && 2 == mCurrentPosition) {
            ivEva.setVisibility(View.VISIBLE);
        } else {
            ivEva.setVisibility(View.GONE);
        }
    }

    /**
     * Called on each page selection: index 2 shows the icon when isEvaShow allows it, and every
     * other index hides it.
     */
    final void changeEva(int position) {
        if (2 == position) {
            if (isEvaShow) {
                ivEva.setVisibility(View.VISIBLE);
            } else {
                ivEva.setVisibility(View.GONE);
            }
        } else {
            ivEva.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the login screen without closing this one.
     */
    private void nologin() {
        startActivity(new Intent(this, LoginActivity.class));
        setActivityInAnim();
    }

    /**
     * Every pause releases all players and clears the static AUTOPLAY flag, so playback does not
     * continue behind another screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        MyCourseJzPlayer.AUTOPLAY = false;
    }

    @Override
    protected void onDestroy() {
        // Pending start tasks and timer ticks are removed, then stopTime writes videoTime to
        // preferences even when no timer was running.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacksAndMessages(null);
            mTimeHandler = null;
        }
        stopTime();
    }

    /**
     * Moves to the following directory entry, wrapping to the first after the last one. With five
     * chapters and the current one at index 4, index 0 plays next.
     */
    final void playNext() {
        int mCurrentChapterPositionTemp = getCurrentChapterPosition();
        int mCurrentChapterPosition;
        if (mCurrentChapterPositionTemp < mChapterBeanList.size() - 1) {
            mCurrentChapterPosition = mCurrentChapterPositionTemp + 1;
        } else {
            mCurrentChapterPosition = 0;
        }
        StudyChapterBean nextBean = mChapterBeanList.get(mCurrentChapterPosition);
        // The chapter id string is parsed with Integer.valueOf, and the shared mCurrentChapter is
        // updated field by field instead of being replaced.
        mCurrentChapter.setChapter_id(Integer.valueOf(nextBean.getChapter_id()));
        mCurrentChapter.setChapter_img(nextBean.getChapter_img());
        mCurrentChapter.setChapter_name(nextBean.getChapter_name());
        mCurrentChapter.setRecord(nextBean.getRecord());
        mCurrentChapter.setVideo_address(nextBean.getVideo_address());

        //传递数据
        if (courseNotesFragment != null) {
            // The notes tab gets the new chapter id with true, as it does for chapter events.
            courseNotesFragment.setCurrentChapterId(Integer.valueOf(nextBean.getChapter_id()), true);
        }

        Jzvd.clearSavedProgress(this, nextBean.getVideo_address());
        loadVideo(nextBean.getVideo_address());
        Log.e("XLL", "mCurrentChapter.getRecord(): " + mCurrentChapter.getRecord());

        // Same three-way start as the chapter event: "0" passes 107, "1" passes 106, and any other
        // record is parsed and seeked to before 106.
        if (!"0".equals(mCurrentChapter.getRecord())) {
            if ("1".equals(mCurrentChapter.getRecord())) {

                // 已看完
                mVideoPlayer.reset();
                mVideoPlayer.startVideo();

                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVideoPlayer.onEvent(106);
                    }
                }, 100);

            } else {
                // 已看过未看完
                mVideoPlayer.reset();
                mVideoPlayer.startVideo();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVideoPlayer.uploadProgress = true;
                        mVideoPlayer.seekToInAdvance = Long.parseLong(mCurrentChapter.getRecord());
                        mVideoPlayer.onEvent(106);
                    }
                }, 100);

            }
        } else {
            // 未看过,进入度为0
            mVideoPlayer.reset();
            mVideoPlayer.startVideo();

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVideoPlayer.onEvent(107);
                }
            }, 100);

        }

        //改变播放状态
        changePlay();
        // The player's back controls are shown after the new chapter is set up.
        mVideoPlayer.setBackVis();
    }

    /**
     * Index of the entry whose id string matches the current chapter. It returns 0 when nothing
     * matches, so playNext then plays index 1, or index 0 when the list has one entry.
     */
    private int getCurrentChapterPosition() {
        for (int i = 0; i < mChapterBeanList.size(); i++) {
            if (String.valueOf(mCurrentChapter.getChapter_id()).equals(mChapterBeanList.get(i).getChapter_id())) {
                return i;
            }
        }
        return 0;
    }



    /**
     * Starts the watch timer only when videoGold is non-empty and differs from today's date
     * formatted with the pattern below, in the default time zone.
     */
    @SuppressLint("HandlerLeak")
    final void initTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        Log.e("XLL", "videoGold" + videoGold);
        Log.e("XLL", "str" + str);
        if (!TextUtils.isEmpty(videoGold)) {
            if (!str.equals(videoGold)) {
                // The no-argument Handler binds to the calling thread's looper, so the ticks run
                // on the thread that called initTime.
                mTimeHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Each tick adds one and schedules the next tick 1000 ms later. At 900 and
                        // 1800, the count is saved and the timer restarts through initTime, which
                        // checks the date again. At 3600, the count is saved and a reward is
                        // requested without restarting. The checks are exact equality, so a
                        // restored count above 3600 keeps ticking without a request.
                        videoTime++;
                        if (videoTime == 900) {
                            stopTime();
                            initTime();
                        } else if (videoTime == 1800) {
                            stopTime();
                            initTime();
                        } else if (videoTime == 3600) {
                            stopTime();
                            getXiMoney(2);
                        } else {
                            mTimeHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                };
                mTimeHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }

    }

    /**
     * Cancels the ticks and writes videoTime under "videoTime". apply writes in the background,
     * and later reads in this process see the new value.
     */
    private void stopTime() {
        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacksAndMessages(null);
            mTimeHandler = null;
        }
        SharedPreferences.Editor editor = userSharedPreferences.edit();
        editor.putInt("videoTime", videoTime);
        editor.apply();
        Log.e("XLL", "stopTime" + videoTime);
        Log.e("XLL", "videoGold" + videoGold);
    }


    /**
     * Requests the reward with the given status and shows the coin count from the response through
     * showSign.
     */
    final void getXiMoney(int statrs) {
        retrofit.create(SelfApiService.class).getXiMoney(userId, statrs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GetXiMoneyStructure>(this, false) {
                    @Override
                    protected void onCodeNext(GetXiMoneyStructure bean) {
                        showSign("获得" + bean.getXibi_num() + "个西币");
                    }
                });
    }


}
