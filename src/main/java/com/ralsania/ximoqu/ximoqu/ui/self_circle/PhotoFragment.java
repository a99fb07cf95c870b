/*
 * Shows the photos of the user whose id arrives in the "id" argument, in a paged grid whose items
 * open a full-screen viewer. initView reads the id and loads the first page. loadData sends the
 * base class's request map with his_id to SelfApiService.getPhotoList, and PhotoListResult passes
 * the outcome to onLoadSuccess or onLoadFail on the main thread. setRetrofit must be called before
 * the view is created, since the first load happens in onViewCreated.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerCirclePhotoAdapter;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.HomePagePhotoDetailBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoFragment extends BaseListFragment implements RecyclerCirclePhotoAdapter.ItemClickListener {
    /**
     * Id of the user whose photos are shown; 0 means no request is sent.
     */
    private int id;

    public PhotoFragment() {

    }

    /**
     * Injected through setRetrofit and used by every loadData call.
     */
    private Retrofit retrofit;

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setAdapter();
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Refresh is off; after the first load, paging goes only through load-more.
        swipeToLoadLayout.setRefreshEnabled(false);
        Bundle bundle = getArguments();
        // With asserts normally off on Android, a fragment created without arguments fails with a
        // NullPointerException on the next line.
        assert bundle != null;
        id = bundle.getInt("id", 0);
        loadData(true);
    }

    @Override
    public void loadData(final boolean refresh) {
        if (id != 0) {
            // Overwrites his_id in the shared request map on each call, so paging entries kept by
            // the base class travel with it.
            pageFiled.put("his_id", id);
            retrofit.create(SelfApiService.class)
                    .getPhotoList(pageFiled)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PhotoListResult(this, getActivity(), false, refresh));
        }
    }

    @Override
    public void setAdapter() {
        // Starts with an empty list that onLoadSuccess fills.
        adapter = (new RecyclerCirclePhotoAdapter(getActivity(), new ArrayList(), 0, this, this));
    }

    @Override
    public void onChildItemClick(Object o) {
    }

    @Override
    public void onItemDetail(List l, int postion, View v) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PhotoActivity.class);
        intent.putExtra("pic", (Serializable) l);
        intent.putExtra("num", postion);
        // From API 21 the viewer opens with a shared-element transition named "photo" from the
        // tapped view; otherwise it opens normally with the fragment's enter animation.
        if (Build.VERSION.SDK_INT >= 21) {
            startActivity(intent, ActivityOptions
                    .makeSceneTransitionAnimation(getActivity(), Pair.create(v, "photo"))
                    .toBundle());
        } else {
            startActivity(intent);
            setActivityInAnim();
        }
    }

    /**
     * Receives one page of photos, with refresh telling the base class whether to replace or
     * append.
     */
    static class PhotoListResult extends BaseSubscriber<HomePagePhotoDetailBean> {
        final PhotoFragment fragment;

        final boolean refresh;
        PhotoListResult(PhotoFragment fragment, Activity pContext, boolean pIsShowProgress, boolean refresh) {
            super(pContext, pIsShowProgress);
            this.fragment = fragment;
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(HomePagePhotoDetailBean photoDetailBean) {

            if (photoDetailBean.getError_code() == 0) {
                if (photoDetailBean.getPhoto() != null) {
                    // Load-more is decided on the first page only: 5 or more photos enable it, and
                    // fewer, e.g. 4, disable it.
                    if (1 == fragment.currentPage) {
                        if (5 <= photoDetailBean.getPhoto().size()) {
                            fragment.swipeToLoadLayout.setLoadMoreEnabled(true);
                        } else {
                            fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                    }
                    fragment.total = (photoDetailBean.getPhoto().size());
                    fragment.onLoadSuccess(photoDetailBean.getPhoto(), refresh, photoDetailBean.getPhoto().size());
                } else {
                    // A missing photo list stops paging. On page 1 it clears the grid, and on
                    // later pages it appends nothing.
                    fragment.total = (0);
                    fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
                    if (1 == fragment.currentPage) {
                        fragment.onLoadSuccess(new ArrayList(), true, 0);
                    } else {
                        fragment.onLoadSuccess(new ArrayList(), false, 0);

                    }

                }
            } else {
                // A nonzero error code is reported as a failed load, unlike the posts list, which
                // ignores it.
                fragment.onLoadFail(refresh, 0);
            }
        }
    }
}
