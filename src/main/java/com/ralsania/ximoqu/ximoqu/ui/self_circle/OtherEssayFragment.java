/*
 * Lists the posts of the user whose id arrives in the "id" argument, in a paged list where the
 * viewer can open a post, like or unlike it, share it, play its video or view its pictures.
 * loadData sends the shared request map with his_id and user_id to SelfApiService.getEssayList on
 * an io thread. The result comes back on the main thread in EssayListResult, which hands it to the
 * base class's onLoadSuccess. Each item action starts a request whose subscriber updates the
 * MyHomePageBean in place and redraws that row by its position. setRetrofit and
 * setSharedPreferences must both be called before the view is created, because initView reads the
 * preferences and then loads data.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerCircleOtherEssayAdapter;
import com.ralsania.ximoqu.ximoqu.api.GroupApiService;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.AwardBaseBean;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.HomePageEssayDetailBean;
import com.ralsania.ximoqu.ximoqu.data.MyHomePageBean;
import com.ralsania.ximoqu.ximoqu.ui.group.GroupDetailActivity;
import com.ralsania.ximoqu.ximoqu.ui.group.GroupShareDialogFragment;
import com.ralsania.ximoqu.ximoqu.utils.ShareUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherEssayFragment extends BaseListFragment implements RecyclerCircleOtherEssayAdapter.ItemClickListener {
    /**
     * The same object as the base-class adapter, kept with its concrete type so EssayListResult
     * can call setUserBean on it.
     */
    RecyclerCircleOtherEssayAdapter recyclerCircleEssayAdapter;
    /**
     * Position and bean of the row whose delete state is showing; -1 and null mean none. Each item
     * callback clears that bean's delete flag and redraws this position before it does its own
     * work.
     */
    private int mDeleteShowDelete = -1;
    private MyHomePageBean mDeleteShowBean;
    /**
     * Id of the user whose posts are listed, taken from the arguments; 0 means no request is ever
     * sent.
     */
    private int id;
    /**
     * Read from preferences and sent with getToken(mobile) when a post is deleted; it is null if
     * nothing is stored.
     */
    private String mobile;
    private SharedPreferences sharedPreferences;
    /**
     * Current user's id, sent as user_id with list, like and unlike requests; it is 0 when not
     * stored.
     */
    private int userId;


    public OtherEssayFragment() {

    }

    /**
     * Must be injected through setRetrofit before loadData or any item action runs, since each of
     * them calls create on it.
     */
    private Retrofit retrofit;

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Must run before onViewCreated, because initView reads mobile and userId from this object
     * without a null check.
     */
    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showAnimator = 1;
        // The adapter is built before the view exists, so it is ready when initView triggers the
        // first load.
        setAdapter();
        View view = inflater.inflate(R.layout.fragment_essay, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Pull-to-refresh is turned off. The first page is loaded once here as a refresh, and
        // later pages come only through load-more.
        swipeToLoadLayout.setRefreshEnabled(false);
        Bundle bundle = getArguments();
        // Java asserts are normally off on Android, so a fragment created without arguments fails
        // with a NullPointerException on the next call instead.
        assert bundle != null;

        id = bundle.getInt("id", 0);

        mobile = sharedPreferences.getString("mobile", null);
        userId = sharedPreferences.getInt("userId", 0);
        showAnimator = 1;
        // Loads the first page with refresh true, so the list is replaced rather than appended to.
        loadData(true);
    }

    @Override
    public void loadData(final boolean refresh) {
        // With id 0 nothing is requested and the list stays empty.
        if (id != 0) {
            // pageFiled is the request map held by the base class. The same keys are overwritten
            // on every call, while its other entries are sent unchanged.
            pageFiled.put("his_id", id);
            pageFiled.put("user_id", userId);
            // Work runs on the io scheduler and the result is observed on the main thread, so
            // EssayListResult may touch views directly.
            retrofit.create(SelfApiService.class)
                    .getEssayList(pageFiled)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EssayListResult(this, getActivity(), false, refresh));
        }
    }

    @Override
    public void setAdapter() {
        // Starts with an empty list; rows arrive later through onLoadSuccess.
        adapter = (new RecyclerCircleOtherEssayAdapter(getActivity(), new ArrayList(), 0, this, this));
        recyclerCircleEssayAdapter = (RecyclerCircleOtherEssayAdapter) adapter;
    }

    @Override
    public void onItemDetail(Object data, int position) {
        MyHomePageBean myHomePageBean = (MyHomePageBean) data;
        if (mDeleteShowBean != null) {
            mDeleteShowBean.setDelete(false);
            adapter.notifyItemChanged(mDeleteShowDelete);
        }
        // Opens the post detail screen, passing only the post id.
        Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
        intent.putExtra("postId", myHomePageBean.getPost_id());

        startActivity(intent);
        setActivityInAnim();
    }

    @Override
    public void onItemShare(Object data, int position) {
        final MyHomePageBean myHomePageBean = (MyHomePageBean) data;
        if (mDeleteShowBean != null) {
            mDeleteShowBean.setDelete(false);
            adapter.notifyItemChanged(mDeleteShowDelete);
        }
        // The dialog reports the chosen platform to ShareClick, which holds this row's bean so
        // that its post content is what gets shared.
        final GroupShareDialogFragment dialogFragment = new GroupShareDialogFragment();
        dialogFragment.show(getChildFragmentManager(), null);
        dialogFragment.setClickListener(new ShareClick(this, myHomePageBean));
    }

    @Override
    public void onItemGood(Object data, int position) {
        MyHomePageBean myHomePageBean = (MyHomePageBean) data;
        if (mDeleteShowBean != null) {
            mDeleteShowBean.setDelete(false);
            adapter.notifyItemChanged(mDeleteShowDelete);
        }
        // Works as a toggle: a nonzero is_praise means the post is already liked, so the tap
        // unlikes it, and 0 means it gets liked.
        if (myHomePageBean.getIs_praise() != 0) {
            unGood(myHomePageBean, position);
        } else {
            good(myHomePageBean, position);
        }
    }

    /**
     * Sends the like for this post as userId; LikeResult updates the bean and redraws the given
     * position only on success.
     */
    private void good(final MyHomePageBean myHomePageBean, final int position) {
        retrofit.create(GroupApiService.class)
                .groupGood(myHomePageBean.getPost_id(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LikeResult(this, getActivity(), false, myHomePageBean, position));
    }

    /**
     * Mirror of good: UnlikeResult lowers the count and redraws the row only on success.
     */
    private void unGood(final MyHomePageBean myHomePageBean, final int position) {
        retrofit.create(GroupApiService.class)
                .groupUnGood(myHomePageBean.getPost_id(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnlikeResult(this, getActivity(), false, myHomePageBean, position));
    }

    /**
     * Authenticates with userId, mobile and a token derived from mobile; DeleteResult removes the
     * row at position on success.
     */
    private void deletePost(final int postId, final int position) {
        retrofit.create(SelfApiService.class)
                .deletePost(userId, postId, mobile, getToken(mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteResult(this, getActivity(), false, position));
    }

    @Override
    public void onItemDeleteDataDismiss(Object data, int position) {
        ((MyHomePageBean) data).setDelete(false);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onChildItemClick(Object o) {

    }

    @Override
    public void onItemVideo(String path, int postion, View TextureView) {
        // 根据视频的web路径播放网络视频
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), VideoPlayActivity.class);
            intent.putExtra("path", path);
            // From API 21 the player opens with a shared-element transition named "video" from the
            // tapped view; older versions start it normally and apply the fragment's own enter
            // animation.
            if (Build.VERSION.SDK_INT >= 21) {
                startActivity(intent, ActivityOptions
                        .makeSceneTransitionAnimation(getActivity(), Pair.create(TextureView, "video"))
                        .toBundle());
            } else {
                startActivity(intent);
                setActivityInAnim();
            }
        }
    }

    @Override
    public void onItemPics(List l, int postion, View ImageView) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PhotoActivity.class);
        // The list is cast to Serializable for the extra, so it must be a serializable list such
        // as ArrayList. "num" is the tapped picture's index.
        intent.putExtra("pic", (Serializable) l);
        intent.putExtra("num", postion);
        if (Build.VERSION.SDK_INT >= 21) {
            startActivity(intent, ActivityOptions
                    .makeSceneTransitionAnimation(getActivity(), Pair.create(ImageView, "photo"))
                    .toBundle());
        } else {
            startActivity(intent);
            setActivityInAnim();
        }
    }

    /**
     * Receives one page of posts. Only error_code 0 is handled, and any other code leaves the list
     * and load-more state as they were.
     */
    static class EssayListResult extends BaseSubscriber<HomePageEssayDetailBean> {
        final OtherEssayFragment fragment;

        final boolean refresh;

        EssayListResult(OtherEssayFragment fragment, final Activity pContext, boolean pIsShowProgress, boolean refresh) {
            super(pContext, pIsShowProgress);
            this.fragment = fragment;
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(HomePageEssayDetailBean essayDetailBean) {
            if (essayDetailBean.getError_code() == 0) {
                if (essayDetailBean.getUser() != null) {
                    // Hands the user info sent with the page to the adapter.
                    fragment.recyclerCircleEssayAdapter.setUserBean(essayDetailBean.getUser());
                }
                if (essayDetailBean.getArticle() != null) {
                    // Load-more is decided on the first page only, with five items as the
                    // threshold: a first page of 3 posts disables it and one of 5 enables it.
                    // Later pages do not change it.
                    if (1 == fragment.currentPage) {
                        if (5 <= essayDetailBean.getArticle().size()) {
                            fragment.swipeToLoadLayout.setLoadMoreEnabled(true);
                        } else {
                            fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                    }
                    // total is set to this page's size, not to a running sum.
                    fragment.total = (essayDetailBean.getArticle().size());

                    fragment.onLoadSuccess(essayDetailBean.getArticle(), refresh, essayDetailBean.getArticle().size());
                } else {
                    // A missing article list stops paging. On page 1 an empty refresh clears the
                    // list; on later pages an empty append keeps the rows already shown.
                    fragment.total = (0);
                    fragment.swipeToLoadLayout.setLoadMoreEnabled(false);
                    if (1 == fragment.currentPage) {
                        fragment.onLoadSuccess(new ArrayList(), true, 0);
                    } else {
                        fragment.onLoadSuccess(new ArrayList(), false, 0);

                    }


                }
            }
        }


    }

    /**
     * Maps "weixin" to WeChat and "pengyouquan" to WeChat Moments and shares the post's text
     * there. Any other name, and an empty one, does nothing.
     */
    static class ShareClick implements GroupShareDialogFragment.sharelickListener {
        final OtherEssayFragment fragment;

        final MyHomePageBean bean;

        ShareClick(OtherEssayFragment fragment, MyHomePageBean myHomePageBean) {
            this.fragment = fragment;
            this.bean = myHomePageBean;
        }

        @Override
        public void clickCallBack(String platform_name) {
            if (!TextUtils.isEmpty(platform_name)) {
                if ("weixin".equals(platform_name)) {
                    ShareUtil.shareText(fragment.getActivity(), SHARE_MEDIA.WEIXIN, bean.getPost_content(), new ShareToWechat(this));

                } else if ("pengyouquan".equals(platform_name)) {
                    ShareUtil.shareText(fragment.getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, bean.getPost_content(), new ShareToMoments(this));
                }
            }
        }
    }

    /**
     * On success it shows the boolean as text, so the toast reads "true"; a false result shows
     * nothing.
     */
    static class ShareToWechat implements ShareUtil.callback {
        final ShareClick owner;

        ShareToWechat(ShareClick owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(boolean result) {
            if (result) {
                owner.fragment.showToast("" + result);
            }
        }
    }

    /**
     * The Moments share result is ignored.
     */
    static class ShareToMoments implements ShareUtil.callback {
        final ShareClick owner;

        ShareToMoments(ShareClick owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(boolean result) {

        }
    }

    /**
     * Applies a like once the server accepts it.
     */
    static class LikeResult extends BaseSubscriber<AwardBaseBean> {
        final OtherEssayFragment fragment;

        final MyHomePageBean bean;

        final int position;

        LikeResult(OtherEssayFragment fragment, Activity activity, boolean isFlag, MyHomePageBean myHomePageBean, int position) {
            super(activity,isFlag);
            this.fragment = fragment;
            this.bean = myHomePageBean;
            this.position = position;
        }

        @Override
        public void onSuccess(AwardBaseBean awardBaseBean) {
            if (awardBaseBean.getError_code() == 0) {
                // is_add 1 means the like earned a reward, and the toast shows the xibi_num
                // amount.
                if (1 == awardBaseBean.getIs_add()) {
                    fragment.showToast("点赞成功！奖励习币：" + awardBaseBean.getXibi_num());
                } else {
                    fragment.showToast("点赞成功！");
                }

                // Marks the post as liked and raises the count locally, e.g. 7 becomes 8, instead
                // of reloading the page.
                bean.setIs_praise(1);

                bean.setPost_praise((bean.getPost_praise() + 1));
                fragment.adapter.notifyItemChanged(position);
            } else {
                fragment.showToast("点赞失败");
            }
        }
    }

    /**
     * Applies an unlike once the server accepts it.
     */
    static class UnlikeResult extends BaseSubscriber<BaseBean> {
        final OtherEssayFragment fragment;

        final MyHomePageBean bean;

        final int position;
        UnlikeResult(OtherEssayFragment fragment, Activity activity, boolean isProgress, MyHomePageBean myHomePageBean, int position) {
            super(activity,isProgress);
            this.fragment = fragment;
            this.bean = myHomePageBean;
            this.position = position;
        }

        @Override
        public void onSuccess(BaseBean baseBean) {
            if (baseBean.getError_code() == 0) {
                fragment.showToast("取消点赞成功");
                // Marks the post as not liked and lowers the count locally, e.g. 8 becomes 7.
                bean.setIs_praise(0);
                bean.setPost_praise((bean.getPost_praise() - 1));
                fragment.adapter.notifyItemChanged(position);
            } else {
                fragment.showToast("取消点赞失败");
            }
        }
    }

    /**
     * Removes a deleted post from the list on success; a nonzero error code shows nothing.
     */
    static class DeleteResult extends BaseSubscriber<BaseBean> {
        final OtherEssayFragment fragment;

        final int position;

        DeleteResult(OtherEssayFragment fragment, Activity activity, boolean isF, int position) {
            super(activity,isF);
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public void onSuccess(BaseBean baseBean) {
            if (baseBean.getError_code() == 0) {
                fragment.showToast("删除成功");
                fragment.adapter.removeAt(position);
                // Redraws every row, so rows after the removed one pick up their new positions.
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
