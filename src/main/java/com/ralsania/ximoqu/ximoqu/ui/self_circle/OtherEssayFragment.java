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

import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerCircleOtherEssayAdapter;
import com.ralsania.ximoqu.ximoqu.api.GroupApiService;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.MyHomePageBean;
import com.ralsania.ximoqu.ximoqu.ui.group.GroupDetailActivity;
import com.ralsania.ximoqu.ximoqu.ui.group.GroupShareDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows another user's posts, identified by the "id" argument. Before use, call setRetrofit and
 * setSharedPreferences; initView and loadData dereference both without null checks.
 */
public class OtherEssayFragment extends BaseListFragment implements RecyclerCircleOtherEssayAdapter.ItemClickListener {
    RecyclerCircleOtherEssayAdapter recyclerCircleEssayAdapter;
    /**
     * Adapter position of the row whose delete option is showing. It pairs with mDeleteShowBean,
     * and -1 means no row.
     */
    private int mDeleteShowDelete = -1;
    private MyHomePageBean mDeleteShowBean;
    private int id;
    private String mobile;
    private SharedPreferences sharedPreferences;
    private int userId;


    public OtherEssayFragment() {

    }

    private Retrofit retrofit;

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before setAdapter and set again in initView, so the base list sees 1 whichever path
        // runs first.
        showAnimator = 1;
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
        // Pull-to-refresh is disabled; only load-more paging is offered for this list.
        swipeToLoadLayout.setRefreshEnabled(false);
        Bundle bundle = getArguments();
        assert bundle != null;

        // An id of 0 (argument missing) makes loadData a no-op, so the list stays empty.
        id = bundle.getInt("id", 0);

        // The mobile number can be null if never stored; deletePost sends it and getToken(mobile)
        // with no check.
        mobile = sharedPreferences.getString("mobile", null);
        userId = sharedPreferences.getInt("userId", 0);
        showAnimator = 1;
        loadData(true);
    }

    @Override
    public void loadData(final boolean refresh) {
        // The extra keys are put into the shared pageFiled map on every call, so later pages keep
        // the same his_id and user_id.
        if (id != 0) {
            pageFiled.put("his_id", id);
            pageFiled.put("user_id", userId);
            retrofit.create(SelfApiService.class)
                    .getEssayList(pageFiled)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OtherEssayFragment$1(this, getActivity(), false, refresh));
        }
    }

    @Override
    public void setAdapter() {
        // The fragment is passed both as item click listener and as the second callback argument.
        // The typed field keeps access to setUserBean.
        adapter = (new RecyclerCircleOtherEssayAdapter(getActivity(), new ArrayList(), 0, this, this));
        recyclerCircleEssayAdapter = (RecyclerCircleOtherEssayAdapter) adapter;
    }

    @Override
    public void onItemDetail(Object data, int position) {
        MyHomePageBean myHomePageBean = (MyHomePageBean) data;
        // Any row left in delete mode is closed before acting, so only one row shows it at a time.
        if (mDeleteShowBean != null) {
            mDeleteShowBean.setDelete(false);
            adapter.notifyItemChanged(mDeleteShowDelete);
        }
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
        final GroupShareDialogFragment dialogFragment = new GroupShareDialogFragment();
        dialogFragment.show(getChildFragmentManager(), null);
        dialogFragment.setClickListener(new OtherEssayFragment$2(this, myHomePageBean));
    }

    @Override
    public void onItemGood(Object data, int position) {
        MyHomePageBean myHomePageBean = (MyHomePageBean) data;
        if (mDeleteShowBean != null) {
            mDeleteShowBean.setDelete(false);
            adapter.notifyItemChanged(mDeleteShowDelete);
        }
        // A nonzero is_praise means already liked, so a tap toggles the like off.
        if (myHomePageBean.getIs_praise() != 0) {
            unGood(myHomePageBean, position);
        } else {
            good(myHomePageBean, position);
        }
    }

    private void good(final MyHomePageBean myHomePageBean, final int position) {
        retrofit.create(GroupApiService.class)
                .groupGood(myHomePageBean.getPost_id(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OtherEssayFragment$3(this, getActivity(), false, myHomePageBean, position));
    }

    private void unGood(final MyHomePageBean myHomePageBean, final int position) {
        retrofit.create(GroupApiService.class)
                .groupUnGood(myHomePageBean.getPost_id(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OtherEssayFragment$4(this, getActivity(), false, myHomePageBean, position));
    }

    /**
     * Sends user id, post id, mobile and a token derived from mobile. The row at position is
     * removed only when the server reports success.
     */
    private void deletePost(final int postId, final int position) {
        retrofit.create(SelfApiService.class)
                .deletePost(userId, postId, mobile, getToken(mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OtherEssayFragment$5(this, getActivity(), false, position));
    }

    /**
     * Clears the delete flag on the bean before redrawing only that row.
     */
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
            // Shared element transitions need API 21. Older devices fall back to the custom
            // activity animation.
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
        // The list must hold Serializable elements, or putting the extra fails when the intent is
        // parcelled.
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
}
