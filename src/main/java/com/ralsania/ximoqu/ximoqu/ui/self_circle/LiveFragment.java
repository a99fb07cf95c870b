/*
 * Shows a video list for one user, identified by the integer "id" argument, inside a list screen
 * whose paging state and swipe layout come from BaseListFragment. The adapter is built in
 * onCreateView, and onViewCreated reads the id and starts the first load through the injected
 * Retrofit. Each loadData call puts the id into the shared pageFiled map and requests
 * SelfApiService.getVideoList; on success it passes the user bean to the adapter and the videos to
 * onLoadSuccess. Tapping full screen on an item opens VideoPlayActivity, and pausing stops every
 * Jzvd player and clears the shared autoplay flag.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;

import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerCirclePlayAdapter;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.custemview.MyJzPlayer;
import com.ralsania.ximoqu.ximoqu.data.HomePageVideoDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MyHomePageVideoBean;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment registers itself as the adapter's full-screen callback, so onClick below receives
 * taps from list items.
 */
public class LiveFragment extends BaseListFragment implements RecyclerCirclePlayAdapter.onFullscreenClickCallBack {
    private Retrofit retrofit;
    /**
     * The user id read from the arguments; it stays 0 when the key is absent, and 0 makes loadData
     * a no-op.
     */
    private int id;
    RecyclerCirclePlayAdapter recyclerCirclePlayAdapter;

    /**
     * Must be called before the view is created, because onViewCreated reaches loadData, which
     * calls retrofit.create with no null check.
     */
    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is built before inflation so it already exists when super.onViewCreated and
        // the first loadData response touch it.
        setAdapter();
        return inflater.inflate(R.layout.fragment_live, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Pull-to-refresh is turned off, so new data arrives only from this first load and from
        // load-more.
        swipeToLoadLayout.setRefreshEnabled(false);
        Bundle bundle = getArguments();
        assert bundle != null;
        id = bundle.getInt("id", 0);

        loadData(true);
    }

    @Override
    public void loadData(final boolean refresh) {
        // Without a user id no request is made, and the list stays empty.
        if (id == 0) {
            return;
        }
        // The id is stored in the map shared with the base class's paging fields, so every page
        // request carries the same user.
        pageFiled.put("his_id", id);

        retrofit.create(SelfApiService.class)
                .getVideoList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HomePageVideoDetailBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(HomePageVideoDetailBean bean) {
                        // A non-zero error code leaves the list and the load-more setting as they
                        // were.
                        if (bean.getError_code() == 0) {
                            if (bean.getUser() != null) {
                                recyclerCirclePlayAdapter.setUserBean(bean.getUser());
                            }
                            if (bean.getVideo() != null) {
                                // Load-more is decided only on the first page: 7 videos enable it
                                // and 3 disable it. Later pages leave it alone unless they come
                                // back with no video list.
                                if (1 == currentPage) {
                                    if (5 <= bean.getVideo().size()) {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                }
                                // total becomes the size of this page alone, not a running count.
                                total = bean.getVideo().size();
                                onLoadSuccess(bean.getVideo(), refresh, bean.getVideo().size());
                            } else {
                                // A missing video list counts as an empty page; on page 1 it is
                                // passed as a refresh so the list is cleared, and on later pages
                                // as an append of nothing.
                                total = 0;
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                                if (1 == currentPage) {
                                    onLoadSuccess(new ArrayList<MyHomePageVideoBean>(), true, 0);
                                } else {
                                    onLoadSuccess(new ArrayList<MyHomePageVideoBean>(), false, 0);
                                }
                            }
                        }
                    }

                });
    }

    @Override
    public void setAdapter() {
        // The fragment is passed as both trailing listener arguments; the cast keeps a typed
        // reference for setUserBean.
        adapter = new RecyclerCirclePlayAdapter(getActivity(), new ArrayList<MyHomePageVideoBean>(), 0, this,this);
        recyclerCirclePlayAdapter = (RecyclerCirclePlayAdapter) adapter;
    }

    @Override
    public void onPause() {
        super.onPause();
        // AUTOPLAY is a static flag on MyJzPlayer, so clearing it here affects every player that
        // reads it, not only this list.
        Jzvd.releaseAllVideos();
        MyJzPlayer.AUTOPLAY = false;
    }

    @Override
    public void onChildItemClick(Object o) {

    }

    @Override
    public void onClick(boolean isFullScreen, MyHomePageVideoBean myHomePageVideoBean,View view) {
        // Taps that are not full-screen requests are ignored.
        if (isFullScreen) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), VideoPlayActivity.class);
            intent.putExtra("bean", myHomePageVideoBean);
            // On API 21 and above the tapped view is shared with the new activity under the
            // transition name "video"; older versions fall back to the base class's entry
            // animation.
            if (Build.VERSION.SDK_INT >= 21) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "video").toBundle());
            } else {
                startActivity(intent);
                setActivityInAnim();
            }
        }

    }
}
