/*
 * Builds the gift store's main screen: a banner carousel, a row of category tabs and a grid of
 * goods, each filled from its own Retrofit request. initView starts three requests (goods list,
 * banner slides, goods types) through the API service of the hosting GiftMainActivity, and each
 * request is observed on the main thread. A reply is passed to loadGoodsList, initRollViewPager or
 * initTabs only when its error_code is 0. All subscriptions share one CompositeSubscription, which
 * onDestroyView clears before the ButterKnife views are unbound, so late replies never touch null
 * views. The banner is fetched again on every resume and paused on every pause; taps on tabs,
 * goods and search open other activities.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.common.view.ScaleYTransformer;
import com.ralsania.ximoqu.ximoqu.custemview.GoogleCircleProgressView;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.ralsania.ximoqu.ximoqu.custemview.SquareImageView;
import com.ralsania.ximoqu.ximoqu.data.GiftMessageListBean;
import com.ralsania.ximoqu.ximoqu.data.GiftMessageListStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftSlideBean;
import com.ralsania.ximoqu.ximoqu.data.GiftTypesBean;
import com.ralsania.ximoqu.ximoqu.data.GiftTypesStructure;
import com.ralsania.ximoqu.ximoqu.data.SlideBeanStructure;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BannerGiftViewHolder;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GiftMainFragment extends BaseFragment implements OnLoadMoreListener {

    @BindView(R.id.rollviewpager_gift)
    MZBannerView rollviewpagerGift;
    @BindView(R.id.ll_controller)
    LinearLayout llController;
    @BindView(R.id.lv_gift)
    GridViewNoScroll lvyGift;
    /**
     * Replaced by a new adapter on each goods-list reply; the grid's item-click listener reads
     * items from whichever adapter is current.
     */
    CommonAdapter<GiftMessageListBean> commonAdapter;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @BindView(R.id.v_actionBar)
    View vActionBar;
    Unbinder unbinder;
    /**
     * Final and emptied with clear() rather than unsubscribe(), because an RxJava 1
     * CompositeSubscription stays usable after clear(). This lets the same instance collect the
     * requests of a recreated view.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private List<View> mTabs = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the banner on every resume. Its reply calls initRollViewPager, which restarts
        // auto-play after the pause in onPause. The cast means this fragment may only be hosted by
        // GiftMainActivity.
        subscriptions.add(((GiftMainActivity) getActivity()).getAppComponent().getRetrofit().create(GiftApiService.class)
                .giftBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SlideBeanStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(SlideBeanStructure slideBeanStructure) {
                        // A non-zero error code is ignored, so the banner keeps whatever pages it
                        // already had.
                        if (slideBeanStructure.getError_code() == 0) {
                            initRollViewPager(slideBeanStructure.getSlide());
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
        // The listener is registered but load-more is switched off, so the pull-up gesture never
        // reaches onLoadMore.
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        subscriptions.add(((GiftMainActivity) getActivity()).getAppComponent().getRetrofit().create(GiftApiService.class)
                .giftGoodsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftMessageListStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(GiftMessageListStructure giftStructure) {
                        if (giftStructure.getError_code() == 0) {
                            loadGoodsList(giftStructure.getGoodsdata());
                        }
                    }
                }));

        subscriptions.add(((GiftMainActivity) getActivity()).getAppComponent().getRetrofit().create(GiftApiService.class)
                .giftBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SlideBeanStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(SlideBeanStructure slideBeanStructure) {
                        if (slideBeanStructure.getError_code() == 0) {
                            initRollViewPager(slideBeanStructure.getSlide());
                        }
                    }
                }));
        subscriptions.add(((GiftMainActivity) getActivity()).getAppComponent().getRetrofit().create(GiftApiService.class)
                .giftGoodsTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftTypesStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(GiftTypesStructure giftTypesStructure) {
                        if (giftTypesStructure.getError_code() == 0) {
                            initTabs(giftTypesStructure.getType());
                        }
                    }
                }));
    }


    final void initTabs(final List<GiftTypesBean> gifts) {
        // Existing tabs are removed first, so a repeated reply replaces the row instead of
        // appending to it.
        llController.removeAllViews();
        if (gifts != null) {
            for (int x = 0; x < gifts.size(); x++) {
                llController.addView(createTabsView(gifts.get(x)));
            }
        }
        // A placeholder type with id -2 is always appended as the last tab and becomes the "more"
        // entry. With a null list the row holds only this tab.
        GiftTypesBean gift = new GiftTypesBean();
        gift.setGoods_type_id(-2);
        llController.addView(createTabsView(gift));
        llController.setVisibility(View.VISIBLE);
    }


    private View createTabsView(final GiftTypesBean gift) {
        // Inflated with no parent; the sizing this row needs is applied in code just below.
        View vTabs = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_gift_main_tabs, null);
        RelativeLayout rl_item = vTabs.findViewById(R.id.rl_item);
        ImageView iv_tab_image = vTabs.findViewById(R.id.iv_tab_image);
        TextView tv_tab_name = vTabs.findViewById(R.id.tv_tab_name);

        // Zero width with weight 1 makes every tab an equal share of the row. For example, four
        // types plus the "more" tab give five tabs, each one fifth wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        rl_item.setLayoutParams(params);

        // -2 marks the appended "more" tab. Real types show their image, with a placeholder while
        // loading, and their name, and they pass typeId and typeName to the category list screen.
        if (-2 != gift.getGoods_type_id()) {
            GlideUtils.loadImagePlaceholder(getActivity(),
                    gift.getGoods_type_img(), iv_tab_image, R.drawable.list_item_banner);
            tv_tab_name.setText(gift.getGoods_type_name());

            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GiftMainFragment.this.getActivity(),
                            GiftCategoryListsActivity.class);
                    intent.putExtra("typeId", gift.getGoods_type_id());
                    intent.putExtra("typeName", gift.getGoods_type_name());
                    GiftMainFragment.this.startActivity(intent);
                    GiftMainFragment.this.setActivityInAnim();
                }
            });
        } else {
            // The "more" tab uses a fixed icon and label and opens the screen listing all
            // categories, without extras.
            iv_tab_image.setImageResource(R.mipmap.gift_tab_more);
            tv_tab_name.setText("更多");
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GiftMainFragment.this.getActivity(),
                            GiftCategoryMoreActivity.class);
                    GiftMainFragment.this.startActivity(intent);
                    GiftMainFragment.this.setActivityInAnim();
                }
            });
        }
        return vTabs;
    }


    final void loadGoodsList(final List<GiftMessageListBean> giftMessageList) {
        // The adapter is built around the reply's list. convert fills one grid cell from its item:
        // a rounded image, the name, the price as text and the payment count. For example, a count
        // of 37 shows as "37人付款".
        commonAdapter = new CommonAdapter<GiftMessageListBean>(GiftMainFragment.this.getActivity(), giftMessageList, R.layout.list_item_main_gift) {
            @Override
            protected void convert(int position, BaseViewHolder holder, GiftMessageListBean item) {
                SquareImageView iv_main_gift = (SquareImageView) holder.getView(R.id.iv_main_gift);
                GlideUtils.loadRounedCorners(getActivity(), item.getGoods_img(), iv_main_gift,
                        R.drawable.list_item_banner);
                holder.setText(R.id.tv_gift_name, item.getGoods_name());
                holder.setText(R.id.tv_gift_price, String.valueOf(item.getPricse()));
                holder.setText(R.id.tv_pop_buy, item.getPayment_num() + "人付款");
            }
        };
        lvyGift.setAdapter(commonAdapter);
        lvyGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The grid position indexes straight into the adapter's list, and only the goods
                // id is passed on to the details screen.
                GiftMessageListBean gift = commonAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), GiftDetailsActivity.class);
                intent.putExtra("giftId", gift.getGoods_id());
                GiftMainFragment.this.startActivity(intent);
                GiftMainFragment.this.setActivityInAnim();
            }
        });
    }


    final void initRollViewPager(final List<GiftSlideBean> bannerList) {
        // A null list returns at once. An empty list skips all setup, so the banner keeps its
        // previous state.
        if (bannerList == null) {
            return;
        }
        if (bannerList.size() > 0) {
            rollviewpagerGift.setIndicatorRes(R.mipmap.gift_banner_check_normal, R.mipmap.gift_banner_checked);
            rollviewpagerGift.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);
            rollviewpagerGift.setIndicatorPadding(0, 0, 80, 0);
            rollviewpagerGift.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int i) {
                    onBannerClick(bannerList, i);
                }
            });
            // Pads short lists in place before they are handed to the banner. One slide A becomes
            // A, A, A, and two slides A, B become A, B, A, B. Lists of three or more are left
            // unchanged. The page-click listener above holds this same list, so click indexes
            // refer to the padded entries.
            if (bannerList.size() == 1) {
                bannerList.add(bannerList.get(0));
                bannerList.add(bannerList.get(0));
            } else if (2 == bannerList.size()) {
                bannerList.add(bannerList.get(0));
                bannerList.add(bannerList.get(1));
            }
            rollviewpagerGift.setPages(bannerList, new MZHolderCreator<BannerGiftViewHolder>() {
                @Override
                public BannerGiftViewHolder createViewHolder() {
                    return new BannerGiftViewHolder();
                }
            });
            // Each page stays for 6000 ms before auto-play moves on. start() then begins the cycle
            // that onPause halts.
            rollviewpagerGift.setDelayedTime(6000);
            rollviewpagerGift.getViewPager().setPageTransformer(false, new ScaleYTransformer());
            rollviewpagerGift.start();
        }
    }


    final void onBannerClick(List<GiftSlideBean> bannerList, int index) {
    }

    /**
     * Present to satisfy OnLoadMoreListener; it does nothing, and initView keeps load-more
     * disabled.
     */
    @Override
    public void onLoadMore() {
    }

    @OnClick({R.id.back, R.id.tv_search, R.id.tv_bi, R.id.tv_mo, R.id.tv_zhi, R.id.tv_yan, R.id.tv_learn_more})
    public void onViewClicked(View view) {
        // Only the back and search ids have cases here. Any other bound id falls through the
        // switch with no effect.
        switch (view.getId()) {
            case R.id.back:
                // getActivity() returns null once the fragment is detached, so the host is asked
                // to finish only while it is still attached.
                if (((GiftMainActivity) getActivity()) != null) {
                    ((GiftMainActivity) getActivity()).Giftfinish();
                }
                break;
            case R.id.tv_search:
                Intent intent = new Intent();
                intent.setClass(getActivity(), GiftSearchActivity.class);
                // The clicked view is tv_search itself, and findViewById returns a view whose own
                // id matches. On 5.0 and later that view is shared under the name "gift_search",
                // so the search screen must use the same transition name. Older versions start the
                // activity normally and apply the base fragment's entry animation instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 共享元素转场动画需要 Android 5.0 及以上
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                            getActivity(),
                            Pair.create(view.findViewById(R.id.tv_search), "gift_search"));
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                    setActivityInAnim();
                }
                break;
        }
    }


    /**
     * 取消刷新
     */
    private void dismissLoadMoreOrRefresh() {
        // The null check covers calls made after onDestroyView has unbound the views. Each
        // indicator is turned off only if it is currently active.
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
        // Replies still on their way are dropped, as after unbind all bound views are null.
        subscriptions.clear();
        // unbinder is reassigned in each onCreateView, so a recreated view is bound again before
        // initView runs.
        unbinder.unbind();
    }
}
