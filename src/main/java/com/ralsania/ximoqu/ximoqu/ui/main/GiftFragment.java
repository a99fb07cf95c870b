package com.ralsania.ximoqu.ximoqu.ui.main;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralsania.ximoqu.ximoqu.BaseFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.CommonAdapter;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerMainGiftAdapter;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.common.view.ScaleYTransformer;
import com.ralsania.ximoqu.ximoqu.custemview.GoogleCircleProgressView;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.ralsania.ximoqu.ximoqu.data.GiftMessageListBean;
import com.ralsania.ximoqu.ximoqu.data.GiftMessageListStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftSlideBean;
import com.ralsania.ximoqu.ximoqu.data.GiftTypesBean;
import com.ralsania.ximoqu.ximoqu.data.GiftTypesStructure;
import com.ralsania.ximoqu.ximoqu.data.MessageCountBean;
import com.ralsania.ximoqu.ximoqu.data.SlideBeanStructure;
import com.ralsania.ximoqu.ximoqu.ui.MainActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftCategoryListsActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftCategoryMoreActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftDetailsActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftSearchActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.myorder.MyOrderListActivity;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.LoginActivity;
import com.ralsania.ximoqu.ximoqu.ui.message.MessageNewListActivity;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BannerGiftViewHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GiftFragment extends BaseFragment implements OnLoadMoreListener {

    public boolean isLogin;
    private int mUserId, state;
    @BindView(R.id.ll_controller)
    LinearLayout llController;
    Unbinder unbinder;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    @BindView(R.id.swipe_target)
    NestedScrollView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_self_icon)
    ImageView ivSelfIcon;
    @BindView(R.id.v_message_doc)
    View vMessageDoc;
    @BindView(R.id.v_actionBar)
    View vActionBar;
    @BindView(R.id.rcy_gift)
    RecyclerView rcyGift;

    @BindView(R.id.lv_gift)
    GridViewNoScroll lvyGift;
    @BindView(R.id.rollviewpager_gift)
    MZBannerView rollviewpagerGift;
    @BindView(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    private List<View> mTabs = new ArrayList<>();
    private CommonAdapter<GiftMessageListBean> commonAdapter;

    public void refresh() {
        SharedPreferences sharedPreferences = ((MainActivity) getActivity()).getAppComponent().getSharedPreferences();
        isLogin = "true".equals(sharedPreferences.getString("isLoading", null));
        mUserId = sharedPreferences.getInt("userId", 0);
        state = sharedPreferences.getInt("state", 0);
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences sharedPreferences = ((MainActivity) getActivity()).getAppComponent().getSharedPreferences();
        isLogin = "true".equals(sharedPreferences.getString("isLoading", null));
        mUserId = sharedPreferences.getInt("userId", 0);
        state = sharedPreferences.getInt("state", 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            SharedPreferences sharedPreferences = ((MainActivity) getActivity()).getAppComponent().getSharedPreferences();
            isLogin = "true".equals(sharedPreferences.getString("isLoading", null));
            mUserId = sharedPreferences.getInt("userId", 0);
            state = sharedPreferences.getInt("state", 0);
            initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = ((MainActivity) getActivity()).getAppComponent().getSharedPreferences();
        isLogin = "true".equals(sharedPreferences.getString("isLoading", null));
        mUserId = sharedPreferences.getInt("userId", 0);
        state = sharedPreferences.getInt("state", 0);
        initView();

        subscriptions.add(((MainActivity) getActivity()).getAppComponent().getRetrofit()
                .create(GiftApiService.class)
                .giftBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SlideBeanStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(SlideBeanStructure data) {
                        if (data.getError_code() == 0) {
                            initRollViewPager(data.getSlide());
                        }
                    }
                }));

    }

    @Override
    public void onPause() {
        super.onPause();
        rollviewpagerGift.pause();
    }

    private void initView() {
        SharedPreferences sharedPreferences = ((MainActivity) getActivity()).getAppComponent().getSharedPreferences();
        //设置头像
        GlideUtils.loadCircleImagePlaceholder(getActivity(), sharedPreferences.getString("headImg", ""), ivSelfIcon, R.mipmap.message_load_icon);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        //各种请求
        //goodlist
        subscriptions.add(((MainActivity) getActivity()).getAppComponent().getRetrofit()
                .create(GiftApiService.class)
                .giftGoodsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftMessageListStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(GiftMessageListStructure data) {
                        if (data.getError_code() == 0) {
                            loadGoodsList(data.getGoodsdata());
                        }
                    }
                }));

        //banner
        subscriptions.add(((MainActivity) getActivity()).getAppComponent().getRetrofit()
                .create(GiftApiService.class)
                .giftBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SlideBeanStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(SlideBeanStructure data) {
                        if (data.getError_code() == 0) {
                            initRollViewPager(data.getSlide());
                        }
                    }
                }));
        //tablist
        subscriptions.add(((MainActivity) getActivity()).getAppComponent().getRetrofit()
                .create(GiftApiService.class)
                .giftGoodsTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftTypesStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(GiftTypesStructure data) {
                        if (data.getError_code() == 0) {
                            initTabs(data.getType());
                        }
                    }
                }));
        if (isLogin) {
            getMessageNum();
        } else {
            vMessageDoc.setVisibility(View.GONE);
        }

    }

    private void getMessageNum() {
        subscriptions.add(((MainActivity) getActivity()).getAppComponent().getRetrofit()
                .create(MainApiService.class)
                .getMessageCount(mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MessageCountBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(MessageCountBean data) {
                        if (data.getError_code() == 0) {//ok
                            if (data.getPostm() > 0) {
                                vMessageDoc.setVisibility(View.VISIBLE);
                            } else {
                                if (data.getOfficialm() > 0) {
                                    vMessageDoc.setVisibility(View.VISIBLE);
                                } else {
                                    if (data.getSystemm() > 0) {
                                        vMessageDoc.setVisibility(View.VISIBLE);
                                    } else {
                                        vMessageDoc.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            vMessageDoc.setVisibility(View.GONE);
                        }
                    }
                }));
    }


    final void initTabs(List<GiftTypesBean> mTypeList) {
        llController.removeAllViews();
        if (mTypeList != null) {
            for (int i = 0; i < mTypeList.size(); i++) {
                View mTabView = createdTabsView(mTypeList.get(i));
                llController.addView(mTabView);
            }
        }
        GiftTypesBean gtb = new GiftTypesBean();
        gtb.setGoods_type_id(-2);
        View moreTabView = createdTabsView(gtb);
        llController.addView(moreTabView);
        llController.setVisibility(View.VISIBLE);
    }

    private View createdTabsView(GiftTypesBean gittTypes) {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_gift_main_tabs, null);
        RelativeLayout rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        ImageView ivTabImage = (ImageView) itemView.findViewById(R.id.iv_tab_image);
        TextView tvTabName = (TextView) itemView.findViewById(R.id.tv_tab_name);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        rlItem.setLayoutParams(layoutParams);
        if (-2 != gittTypes.getGoods_type_id()) {
            //load image
            GlideUtils.loadImagePlaceholder(getActivity(), gittTypes.getGoods_type_img(), ivTabImage, R.drawable.list_item_banner);
            tvTabName.setText(gittTypes.getGoods_type_name());
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //goto GiftCategoryListsActivity with the type id and name
                    Intent intent = new Intent(getActivity(), GiftCategoryListsActivity.class);
                    intent.putExtra("typeId", gittTypes.getGoods_type_id());
                    intent.putExtra("typeName", gittTypes.getGoods_type_name());
                    startActivity(intent);
                    setActivityInAnim();
                }
            });
        } else {
            ivTabImage.setImageResource(R.mipmap.gift_tab_more);
            tvTabName.setText("更多");
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //goto GiftCategoryMoreActivity
                    Intent intent = new Intent(getActivity(), GiftCategoryMoreActivity.class);
                    startActivity(intent);
                    setActivityInAnim();
                }
            });
        }
        return itemView;
    }

    final void loadGoodsList(List<GiftMessageListBean> mList) {
        RecyclerMainGiftAdapter adapter = new RecyclerMainGiftAdapter(getActivity(), mList, new RecyclerMainGiftAdapter.onClickChild() {
            @Override
            public void onItemClick(GiftMessageListBean itemBean) {
                Intent intent = new Intent(getActivity(), GiftDetailsActivity.class);
                intent.putExtra("giftId", itemBean.getGoods_id());
                startActivity(intent);
                setActivityInAnim();
            }
        });
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcyGift.setLayoutManager(mLayoutManager);
        rcyGift.setAdapter(adapter);
    }

    final void initRollViewPager(final List<GiftSlideBean> slideBeans) {
        if (slideBeans == null || slideBeans.size() <= 0) {
            return;
        }
        rollviewpagerGift.setIndicatorRes(R.mipmap.gift_banner_check_normal, R.mipmap.gift_banner_checked);
        rollviewpagerGift.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);
        rollviewpagerGift.setIndicatorPadding(0, 0, 80, 0);
        rollviewpagerGift.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                onBannerClick(slideBeans, position);
            }
        });
        if (slideBeans.size() == 1) {
            slideBeans.add(slideBeans.get(0));
            slideBeans.add(slideBeans.get(0));
        } else if(2 == slideBeans.size()){
        	slideBeans.add(slideBeans.get(0));
            slideBeans.add(slideBeans.get(1));
        }
        rollviewpagerGift.setPages(slideBeans, new MZHolderCreator<BannerGiftViewHolder>() {
            @Override
            public BannerGiftViewHolder createViewHolder() {
                return new BannerGiftViewHolder();
            }
        });
        rollviewpagerGift.setDelayedTime(6 * 1000);
        rollviewpagerGift.getViewPager().setPageTransformer(false, new ScaleYTransformer());
        rollviewpagerGift.start();
    }

    final void onBannerClick(final List<GiftSlideBean> datas, int position) {
    }

    @OnClick({R.id.rl_icon, R.id.tv_search, R.id.tv_learn_more, R.id.rl_message, R.id.tv_bi, R.id.tv_order, R.id.tv_xi_gift, R.id.tv_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_icon:
                ((MainActivity) getActivity()).expressDrawer();
                break;
            case R.id.tv_search:
                Intent intent = new Intent();
                intent.setClass(getActivity(), GiftSearchActivity.class);
                if (Build.VERSION.SDK_INT >= 21) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                            Pair.create(view.findViewById(R.id.tv_search), "gift_search"));
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                    setActivityInAnim();
                }
                break;
            case R.id.tv_learn_more://我的订单
                startActivity(new Intent(getActivity(), MyOrderListActivity.class));
                setActivityInAnim();
                break;
            case R.id.rl_message:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MessageNewListActivity.class));
                    setActivityInAnim();
                } else {
                    nologin();//未登录
                }
                break;
            case R.id.tv_bi://兑换
                startActivity(new Intent(getActivity(), GiftCategoryListsActivity.class));
                setActivityInAnim();
                break;
            case R.id.tv_order://订单入口
                break;
            case R.id.tv_xi_gift://积分回收
                break;
            case R.id.tv_other:
                break;
        }
    }

    @Override
    public void onLoadMore() {
    }

    private void dismissLoadMoreOrRefresh() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
        unbinder.unbind();
    }

    /**
     * goto LoginActivity
     */
    private void nologin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        setActivityInAnim();
    }
}
