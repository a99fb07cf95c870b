package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.app.Activity;

import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.data.HomePagePhotoDetailBean;

import java.util.ArrayList;

class PhotoFragment$1 extends BaseSubscriber<HomePagePhotoDetailBean> {
    final PhotoFragment fragment;

    final boolean refresh;
    PhotoFragment$1(PhotoFragment fragment, Activity pContext, boolean pIsShowProgress, boolean refresh) {
        super(pContext, pIsShowProgress);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(HomePagePhotoDetailBean photoDetailBean) {

        // Any nonzero error code is reported through onLoadFail, unlike the essay list, which
        // ignores it.
        if (photoDetailBean.getError_code() == 0) {
            if (photoDetailBean.getPhoto() != null) {
                if (1 == fragment.currentPage) {
                    // Page size appears to be 5: a first page with at least 5 photos turns
                    // load-more on, and fewer turn it off.
                    if (5 <= photoDetailBean.getPhoto().size()) {
                        fragment.swipeToLoadLayout.setLoadMoreEnabled(true);
                    } else {
                        fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                }
                // total holds the count of this page only.
                fragment.total = (photoDetailBean.getPhoto().size());
                fragment.onLoadSuccess(photoDetailBean.getPhoto(), refresh, photoDetailBean.getPhoto().size());
            } else {
                fragment.total = (0);
                fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
                // A null photo list on page 1 replaces the list with an empty one; later pages
                // append nothing.
                if (1 == fragment.currentPage) {
                    fragment.onLoadSuccess(new ArrayList(), true, 0);
                } else {
                    fragment.onLoadSuccess(new ArrayList(), false, 0);

                }

            }
        } else {
            fragment.onLoadFail(refresh, 0);
        }
    }
}
