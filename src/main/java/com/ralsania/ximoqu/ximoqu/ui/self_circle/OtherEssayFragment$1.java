package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.app.Activity;

import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.data.HomePageEssayDetailBean;

import java.util.ArrayList;

class OtherEssayFragment$1 extends BaseSubscriber<HomePageEssayDetailBean> {
    final OtherEssayFragment fragment;

    final boolean refresh;

    /**
     * refresh is captured per request so the result is applied as a replace or an append to match
     * the call that made it.
     */
    OtherEssayFragment$1(OtherEssayFragment fragment, final Activity pContext, boolean pIsShowProgress, boolean refresh) {
        super(pContext, pIsShowProgress);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(HomePageEssayDetailBean essayDetailBean) {
        // A nonzero error code is ignored here: no toast, and the list is not updated.
        if (essayDetailBean.getError_code() == 0) {
            if (essayDetailBean.getUser() != null) {
                fragment.recyclerCircleEssayAdapter.setUserBean(essayDetailBean.getUser());
            }
            if (essayDetailBean.getArticle() != null) {
                if (1 == fragment.currentPage) {
                    // Fewer than 5 items on the first page means no more pages, so load-more is
                    // disabled. For example, 3 posts turn paging off.
                    if (5 <= essayDetailBean.getArticle().size()) {
                        fragment.swipeToLoadLayout.setLoadMoreEnabled(true);
                    } else {
                        fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                }
                // total is set to this page's size, not a running count.
                fragment.total = (essayDetailBean.getArticle().size());

                fragment.onLoadSuccess(essayDetailBean.getArticle(), refresh, essayDetailBean.getArticle().size());
            } else {
                fragment.total = (0);
                fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
                // A null article list on page 1 clears the list. On later pages nothing is
                // appended.
                if (1 == fragment.currentPage) {
                    fragment.onLoadSuccess(new ArrayList(), true, 0);
                } else {
                    fragment.onLoadSuccess(new ArrayList(), false, 0);

                }


            }
        }
    }


}
