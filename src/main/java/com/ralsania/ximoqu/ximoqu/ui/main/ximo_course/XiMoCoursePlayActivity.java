/*
 * Plays one course video full screen, picked from a serialized course list and an index passed in
 * the launching intent. From the player's fullscreen button, the viewer can open a course-list
 * dialog. initView reads the extras, resets the player, turns off Jzvd progress saving and clears
 * any saved progress for the chosen URL so playback starts at the beginning, then wires three
 * player callbacks. loadData asks for one page of the study list and hands the outcome to the
 * dialog fragment, but only once the fullscreen callback has created that fragment; before that,
 * responses are ignored. onPause releases all Jzvd videos and turns off MyCourseJzPlayer autoplay.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.ximo_course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.custemview.MyCourseJzPlayer;
import com.ralsania.ximoqu.ximoqu.custemview.MyCourseListPlayer;
import com.ralsania.ximoqu.ximoqu.data.XiMoCourseBean;
import com.ralsania.ximoqu.ximoqu.data.XiMoStudyListStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XiMoCoursePlayActivity extends BaseActivity{

    @BindView(R.id.play_course)
    MyCourseListPlayer mVideoPlayer;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Query parameters sent with every getStudyList call; it is public, so keys put here by other
     * code travel with each request, while loadData only overwrites "page".
     */
    public Map<String, Object> pageFiled = new HashMap<>();
    List<XiMoCourseBean> mMp4Data = new ArrayList<>();
    /**
     * mCurrentPage and mPosition come from the intent, default 0, and are handed to the dialog so
     * it knows which page and item are playing.
     */
    int mCurrentPage;
    int mPosition;

    SelectCourseListDialogFragment selectCourseListDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //全屏显示
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // OR-ing adds fullscreen while keeping the window's existing flags; it is set before
        // setContentView so the layout is laid out without the status bar.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);

        setContentView(R.layout.activity_xi_mo_course_play);
        // Binding must follow setContentView so the views exist; initView then relies on
        // mVideoPlayer being bound.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // The "list" extra must be present and "position" a valid index into it, or the get below
        // throws.
        mMp4Data = (List<XiMoCourseBean>) intent.getSerializableExtra("list");
        mPosition = intent.getIntExtra("position", 0);
        mCurrentPage = intent.getIntExtra("currentPage", 0);
        mVideoPlayer.reset();
        // This is a static Jzvd switch, so it affects every Jzvd player in the process, not just
        // this one.
        Jzvd.SAVE_PROGRESS = false;
        String url = mMp4Data.get(mPosition).getTms_address();
        Jzvd.clearSavedProgress(this, url);
        mVideoPlayer.setUp(url, "", 1);
        mVideoPlayer.setOnFullscreenClick(new MyCourseListPlayer.onFullscreenClick() {
            @Override
            public void callback(boolean flag, View v) {
                // A new fragment is made on each tap, replacing the reference that loadData later
                // reports to.
                selectCourseListDialogFragment = new SelectCourseListDialogFragment();
                selectCourseListDialogFragment.setBeanList(mMp4Data);
                selectCourseListDialogFragment.setCurrentPage(mCurrentPage);
                selectCourseListDialogFragment.setCurrentPosition(mPosition);
                selectCourseListDialogFragment.show(getSupportFragmentManager(), null);
            }
        });
        mVideoPlayer.setOnPlayComplete(new MyCourseListPlayer.onPlayComplete() {
            @Override
            public void callback(boolean flag) {
                showToast("complete");
            }
        });
        mVideoPlayer.setOnClickBack(new MyCourseListPlayer.onClickBack() {
            @Override
            public void callback(boolean flag) {
                finish();
                setActivityOutAnim();
            }
        });
    }

    /**
     * Three outcomes reach the dialog. With error_code 0 and data, it gets a copy of the page,
     * isLand as passed and total set to that page's size. With error_code 0 and no data, it gets
     * an empty list, 0, and a flag that is true only for page 1: NEXT_PAGE 3 gives
     * onLoadSuccess(empty, false, 0). Any other error_code gives onLoadFail(true, 0).
     */
    public void loadData(boolean isLand, int NEXT_PAGE) {
        pageFiled.put("page", NEXT_PAGE);
        MainApiService mainApiService = retrofit.create(MainApiService.class);
        // Network work runs on the IO scheduler and results are observed on the main thread, so
        // the fragment is updated on the UI thread.
        mainApiService.getStudyList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<XiMoStudyListStructure>(this, false) {
                    @Override
                    public void onSuccess(XiMoStudyListStructure couponStructure) {
                        if (0 == couponStructure.getError_code()) {
                            if (null != couponStructure.getTmsData()) {
                                int total = couponStructure.getTmsData().size();
                                if(null != selectCourseListDialogFragment)
                                    selectCourseListDialogFragment.onLoadSuccess(new ArrayList<>(couponStructure.getTmsData()), isLand, total);
                            } else {
                                //到底了
                                if (1 == NEXT_PAGE) {
                                    //第一页没数据
                                    if(null != selectCourseListDialogFragment)
                                        selectCourseListDialogFragment.onLoadSuccess(new ArrayList<>(), true, 0);
                                } else {
                                    //下一页没有更多了
                                    if(null != selectCourseListDialogFragment)
                                        selectCourseListDialogFragment.onLoadSuccess(new ArrayList<>(), false, 0);
                                }
                            }
                        } else {
                            //加载失败
                            if(null != selectCourseListDialogFragment)
                                selectCourseListDialogFragment.onLoadFail(true, 0);
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the screen leaves the foreground; AUTOPLAY is
        // static and stays off for later players.
        Jzvd.releaseAllVideos();
        MyCourseJzPlayer.AUTOPLAY = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
