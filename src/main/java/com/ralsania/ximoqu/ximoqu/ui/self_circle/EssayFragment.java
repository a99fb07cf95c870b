/*
 * Shows one user's posts in a pull-up list and handles the actions each row reports through
 * RecyclerCircleEssayAdapter.ItemClickListener: opening a post, sharing, praising, deleting,
 * playing video and viewing photos. The host must call setRetrofit and setSharedPreferences before
 * the view is created, because initView reads the preferences and loadData sends its request
 * through retrofit. Pages arrive in loadData and are handed to the inherited onLoadSuccess. Praise
 * and delete actions wait for the server's answer, then change the MyHomePageBean in place and
 * redraw its row. mDeleteShowBean and mDeleteShowDelete are shared by the row handlers so that the
 * last opened delete prompt can be hidden before another action runs.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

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
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerCircleEssayAdapter;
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

public class EssayFragment extends BaseListFragment implements RecyclerCircleEssayAdapter.ItemClickListener {
    private Retrofit retrofit;
    /**
     * Id of the user whose posts are listed, taken from the "id" argument; 0, including a missing
     * key, means loadData sends nothing.
     */
    private int id;
    /**
     * mobile and userId identify the signed-in user and come from the preferences, null and 0 when
     * absent; userId goes with every list, praise and delete request, while mobile and its token
     * are sent only by deletePost.
     */
    private String mobile;
    private int userId;
    private SharedPreferences sharedPreferences;
    /**
     * Row whose delete prompt was last opened by onItemDelete, with its adapter position in
     * mDeleteShowDelete; -1 stands for no row.
     */
    private MyHomePageBean mDeleteShowBean;
    private int mDeleteShowDelete = -1;

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        showAnimator = 1;
        // The adapter is built before the layout is inflated, so it already exists when
        // onViewCreated and super.onViewCreated run.
        setAdapter();
        return inflater.inflate(R.layout.fragment_essay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Only loading more is used here; pull-to-refresh is switched off for this list.
        swipeToLoadLayout.setRefreshEnabled(false);
        Bundle arguments = getArguments();
        // The fragment has to be created with arguments holding the listed user's id under "id".
        assert arguments != null;
        id = arguments.getInt("id", 0);
        mobile = sharedPreferences.getString("mobile", null);
        userId = sharedPreferences.getInt("userId", 0);
        showAnimator = 1;
        loadData(true);
    }

    @Override
    public void loadData(boolean isRefresh) {
        if (0 != id) {
            // his_id is the listed user and user_id the viewer; both are written into the
            // inherited pageFiled map before every request, so later pages send them again.
            pageFiled.put("his_id", id);
            pageFiled.put("user_id", userId);
            retrofit.create(SelfApiService.class).getEssayList(pageFiled).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HomePageEssayDetailBean>(getActivity(), false) {
                        @Override
                        public void onSuccess(HomePageEssayDetailBean o) {
                            // A non-zero error_code leaves the list and the load-more switch
                            // unchanged.
                            if (0 == o.getError_code()) {
                                if (null != o.getUser()) {
                                    recyclerCircleEssayAdapter.setUserBean(o.getUser());
                                }
                                if (null != o.getArticle()) {
                                    // The load-more switch is decided only on the first page: a
                                    // first page of 3 articles turns loading more off, while 5 or
                                    // more turn it on; later pages leave it as it is.
                                    if (1 == currentPage) {
                                        if (5 <= o.getArticle().size()) {
                                            swipeToLoadLayout.setLoadMoreEnabled(true);
                                        } else {
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                        }
                                    }
                                    // total holds only this response's article count, not a
                                    // running sum over pages.
                                    total = o.getArticle().size();
                                    onLoadSuccess(o.getArticle(), isRefresh, o.getArticle().size());
                                } else {
                                    // With no article list, loading more is shut off and an empty
                                    // list is passed on, as a refresh on the first page and as an
                                    // append on later ones.
                                    total = 0;
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                    if (1 == currentPage) {
                                        onLoadSuccess(new ArrayList<>(), true, 0);
                                    } else {
                                        onLoadSuccess(new ArrayList<>(), false, 0);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Typed view of the inherited adapter, kept for calls only RecyclerCircleEssayAdapter offers,
     * such as setUserBean.
     */
    RecyclerCircleEssayAdapter recyclerCircleEssayAdapter;

    @Override
    public void setAdapter() {
        adapter = new RecyclerCircleEssayAdapter(getActivity(), new ArrayList(), 0, this, this);
        recyclerCircleEssayAdapter = (RecyclerCircleEssayAdapter) adapter;
    }

    @Override
    public void onChildItemClick(Object object) {

    }

    @Override
    public void onItemDetail(Object object, int position) {
        MyHomePageBean o = (MyHomePageBean) object;
        // Any open delete prompt is closed first; onItemShare, onItemGood and onItemDelete begin
        // with the same step.
        if (mDeleteShowBean != null) {
            mDeleteShowBean.setDelete(false);
            adapter.notifyItemChanged(mDeleteShowDelete);
        }
        // The detail screen receives only the post id.
        Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
        intent.putExtra("postId", o.getPost_id());
        startActivity(intent);
        setActivityInAnim();
    }

    @Override
    public void onItemShare(Object object, int position) {
        MyHomePageBean o = (MyHomePageBean) object;
        if (mDeleteShowBean != null) {
            mDeleteShowBean.setDelete(false);
            adapter.notifyItemChanged(mDeleteShowDelete);
        }
        // The dialog is shown before its listener is set; the callback shares the post text to
        // SHARE_MEDIA.WEIXIN for "weixin" or SHARE_MEDIA.WEIXIN_CIRCLE for "pengyouquan", and does
        // nothing for an empty or other type.
        final GroupShareDialogFragment groupShareDialogFragment = new GroupShareDialogFragment();
        groupShareDialogFragment.show(getChildFragmentManager(), null);
        groupShareDialogFragment.setClickListener(new GroupShareDialogFragment.sharelickListener() {
            @Override
            public void clickCallBack(String type) {
                if (!TextUtils.isEmpty(type)) {
                    if ("weixin".equals(type)) {
                        ShareUtil.shareText(getActivity(), SHARE_MEDIA.WEIXIN, o.getPost_content(), new ShareUtil.callback() {
                            @Override
                            public void onSuccess(boolean isSuccess) {

                            }
                        });
                    } else if ("pengyouquan".equals(type)) {
                        ShareUtil.shareText(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, o.getPost_content(), new ShareUtil.callback() {
                            @Override
                            public void onSuccess(boolean isSuccess) {

                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onItemGood(Object object, int position) {
        MyHomePageBean o = (MyHomePageBean) object;
        if (mDeleteShowBean != null) {
            mDeleteShowBean.setDelete(false);
            adapter.notifyItemChanged(mDeleteShowDelete);
        }
        // is_praise acts as a flag: any non-zero value means the post is already praised, so the
        // tap withdraws the praise, while 0 adds it.
        if (0 != o.getIs_praise()) {
            unGood(o, position);
        } else {
            good(o, position);
        }
    }

    /**
     * Sends the praise for the post as userId. On error_code 0 the row changes only after the
     * server answers: is_praise becomes 1, post_praise rises by one, e.g. 7 to 8, and that
     * position is redrawn; when getIs_add is 1 the toast also carries getXibi_num.
     */
    private void good(MyHomePageBean o, int position) {
        retrofit.create(GroupApiService.class).groupGood(o.getPost_id(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AwardBaseBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(AwardBaseBean awardBaseBean) {
                        if (0 == awardBaseBean.getError_code()) {
                            if (1 == awardBaseBean.getIs_add()) {
                                showToast("\u70b9\u8d5e\u6210\u529f\uff01\u5956\u52b1\u4e60\u5e01\uff1a" + awardBaseBean.getXibi_num());
                            } else {
                                showToast("\u70b9\u8d5e\u6210\u529f\uff01");
                            }
                            o.setIs_praise(1);
                            o.setPost_praise(o.getPost_praise() + 1);
                            adapter.notifyItemChanged(position);
                        } else {
                            showToast("\u70b9\u8d5e\u5931\u8d25");
                        }
                    }
                });
    }

    /**
     * Counterpart of good: on error_code 0 is_praise returns to 0 and post_praise drops by one,
     * e.g. 8 to 7; any other code leaves the row unchanged and only shows a toast.
     */
    private void unGood(MyHomePageBean o, int position) {
        retrofit.create(GroupApiService.class).groupUnGood(o.getPost_id(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (0 == baseBean.getError_code()) {
                            showToast("\u53d6\u6d88\u70b9\u8d5e\u6210\u529f");
                            o.setIs_praise(0);
                            o.setPost_praise(o.getPost_praise() - 1);
                            adapter.notifyItemChanged(position);
                        } else {
                            showToast("\u53d6\u6d88\u70b9\u8d5e\u5931\u8d25");
                        }
                    }
                });
    }

    @Override
    public void onItemDelete(Object object, int position) {
        MyHomePageBean o = (MyHomePageBean) object;
        if (mDeleteShowBean != null) {
            mDeleteShowBean.setDelete(false);
            adapter.notifyItemChanged(mDeleteShowDelete);
        }
        // The new row is tracked only after the old prompt is hidden, so a later tap on another
        // row closes this one.
        mDeleteShowBean = o;
        mDeleteShowDelete = position;
        o.setDelete(true);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemDeleteData(Object object, int position) {
        // Confirmation from an open prompt: the post id goes to the server, and the position is
        // kept so the row can be removed once the server agrees.
        MyHomePageBean o = (MyHomePageBean) object;
        int post_id = o.getPost_id();
        deletePost(post_id, position);
    }

    private void deletePost(int post_id, int position) {
        // The request carries userId, the post id, mobile and getToken(mobile).
        retrofit.create(SelfApiService.class)
                .deletePost(userId, post_id, mobile, getToken(mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (0 == baseBean.getError_code()) {
                            showToast("\u5220\u9664\u6210\u529f");
                            // The row is removed only on error_code 0; any other code changes
                            // nothing and shows no toast.
                            adapter.removeAt(position);
                            // The tracked prompt is cleared here, as its row and index no longer
                            // apply after the removal.
                            mDeleteShowBean = null;
                            mDeleteShowDelete = -1;
                            // All rows are redrawn because every row after the removed one has
                            // moved up by one position.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onItemDeleteDataDismiss(Object object, int position) {
        MyHomePageBean o = (MyHomePageBean) object;
        // Dismissing from the row resets only that bean's flag and redraws it; the tracked bean
        // and index stay as they were.
        o.setDelete(false);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemVideo(String path, int position, View view) {
        // A null or empty path opens nothing.
        if (!TextUtils.isEmpty(path)) {
            Intent i = new Intent();
            i.setClass(getActivity(), VideoPlayActivity.class);
            i.putExtra("path", path);
            // From Lollipop on, the tapped view is paired with the shared-element name "video" for
            // a scene transition; older versions start the player plainly and use
            // setActivityInAnim instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Pair<View, String> pair = new Pair<>(view, "video");
                startActivity(i, ActivityOptions
                        .makeSceneTransitionAnimation(getActivity(), pair).toBundle());
            } else {
                startActivity(i);
                setActivityInAnim();
            }
        }
    }

    @Override
    public void onItemPics(List collection, int position, View view) {
        Intent i = new Intent();
        i.setClass(getActivity(), PhotoActivity.class);
        // The cast needs the list from the adapter to implement Serializable; "num" carries the
        // position the adapter reported.
        i.putExtra("pic", (Serializable) collection);
        i.putExtra("num", position);
        // Same transition choice as onItemVideo, using the name "photo".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair<View, String> pair = new Pair<>(view, "photo");
            startActivity(i, ActivityOptions
                    .makeSceneTransitionAnimation(getActivity(), pair).toBundle());
        } else {
            startActivity(i);
            setActivityInAnim();
        }
    }
}
