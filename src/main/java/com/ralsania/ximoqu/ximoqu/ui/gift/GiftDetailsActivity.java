/*
 * Shows one gift's detail page and lets the user collect it, pick a spec, add it to the cart or
 * buy it. The gift id from the launching intent drives three Retrofit/RxJava requests: detail,
 * spec list and cart count. Each runs on the io scheduler and delivers to the main thread. The
 * spec dialog's callback writes the chosen spec id, name, price and quantity into fields that the
 * buy and add-to-cart buttons later read; -1 in mGiftGuiGeId means nothing is chosen yet, so those
 * buttons open the dialog first. The isCollect code sets both the collect button's look and the
 * request a tap sends. Scroll position sets the header's alpha and which of three tabs is
 * highlighted, and it also computes the offsets the tabs scroll back to.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.CommonAdapter;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.custemview.GradationScrollView;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.ralsania.ximoqu.ximoqu.custemview.PhotoActivity;
import com.ralsania.ximoqu.ximoqu.custemview.SquareImageView;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.GiftCarListStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftDetailBean;
import com.ralsania.ximoqu.ximoqu.data.GiftDetailGuiGeStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftDetailStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftGuiGeBean;
import com.ralsania.ximoqu.ximoqu.data.GiftMessageListBean;
import com.ralsania.ximoqu.ximoqu.data.GiftShoppingCarBean;
import com.ralsania.ximoqu.ximoqu.data.GiftTypeListStructure;
import com.ralsania.ximoqu.ximoqu.data.SlideBean;
import com.ralsania.ximoqu.ximoqu.ui.group.GroupShareDialogFragment;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.LoginActivity;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.utils.ShareUtil;
import com.ralsania.ximoqu.ximoqu.viewholder.BannerGiftDetailViewHolder;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 礼品详情页
 */
public class GiftDetailsActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreate and are null until that call
     * returns, so no method that touches them may run earlier.
     */
    @BindView(R.id.gift_main_scroll)
    GradationScrollView giftMainScroll;
    @BindView(R.id.rollviewpager_gift)
    MZBannerView rollviewpagerGift;
    @BindView(R.id.tv_rollviewpager_num)
    TextView tvRollviewpagerNum;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_gift_price)
    TextView tvGiftPrice;
    @BindView(R.id.tv_gift_sale_price)
    TextView tvGiftSalePrice;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_evaluate_icon)
    ImageView ivEvaluateIcon;
    @BindView(R.id.tv_evaluate_name)
    TextView tvEvaluateName;
    @BindView(R.id.tv_evaluate_content)
    TextView tvEvaluateContent;
    @BindView(R.id.iv_evaluate_pic_one)
    ImageView ivEvaluatePicOne;
    @BindView(R.id.iv_evaluate_pic_two_one)
    ImageView ivEvaluatePicTwoOne;
    @BindView(R.id.iv_evaluate_pic_two_two)
    ImageView ivEvaluatePicTwoTwo;
    @BindView(R.id.gv_evaluate_more)
    GridViewNoScroll gvEvaluateMore;
    @BindView(R.id.gv_gift_recommend)
    GridViewNoScroll gvGiftRecommend;
    @BindView(R.id.tv_kuaidi_content)
    TextView tvKuaidiContent;
    @BindView(R.id.tv_dikou_content)
    TextView tvDikouContent;
    @BindView(R.id.tv_shangpinbaozhang_content)
    TextView tvShangpinbaozhangContent;
    @BindView(R.id.web_gift_message)
    WebView webGiftMessage;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rel_head)
    RelativeLayout relHead;
    @BindView(R.id.shangpin)
    TextView shangpin;
    @BindView(R.id.v_divider_shangpin)
    View vDividerShangpin;
    @BindView(R.id.pingjia)
    TextView pingjia;
    @BindView(R.id.v_divider_pingjia)
    View vDividerPingjia;
    @BindView(R.id.xiangqing)
    TextView xiangqing;
    @BindView(R.id.v_divider_xiangqing)
    View vDividerXiangqing;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_guige_content)
    TextView tvGuigeContent;
    @BindView(R.id.v_select_divider_message)
    View vSelectDividerMessage;
    @BindView(R.id.rl_gift_web_message)
    RelativeLayout rlGiftWebMessage;
    @BindView(R.id.tv_evaluate_empty)
    TextView tvEvaluateEmpty;
    @BindView(R.id.rl_evaluate_title)
    RelativeLayout rlEvaluateTitle;
    @BindView(R.id.rl_evaluate)
    RelativeLayout rlEvaluate;
    @BindView(R.id.rl_view_pager)
    RelativeLayout rlViewPager;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;

    /**
     * Grid adapter for review images, created only when a review has three or more images; one or
     * two images use the fixed ImageViews instead.
     */
    private CommonAdapter<String> commonAdapter;
    /**
     * Holds the recommended-gifts list of the same type; the grid's item click reads the tapped
     * gift back out of this adapter by position.
     */
    CommonAdapter<GiftMessageListBean> GiftcommonAdapter;
    /**
     * The -1 sentinel is what the buy and add-to-cart branches test; any id the spec dialog
     * returns replaces it, and the dialog also receives it to preselect.
     */
    int mGiftGuiGeId=-1;//规格默认没有选择之前的id
    /**
     * Re-read in both initView and onResume; it is true only when the stored "isLoading" string
     * equals "true", so a missing key or null gives false.
     */
    public boolean isLogin;//是否登录
    /**
     * Defaults to 0 when no "userId" is stored, and that 0 is still sent in the cart and detail
     * requests.
     */
    private int mUserId;//用户id
    /**
     * Recomputed on every scroll callback from the bottom edge of the back view; it is the scroll
     * distance at which the header becomes fully opaque.
     */
    private int mTitleTop;
    /**
     * mTopSize2 and mTopSize3 are the targets for the review and detail tabs, set only inside
     * onScrollChanged, so before the first scroll event they are 0 and those tabs scroll to the
     * top.
     */
    private int mTopSize1, mTopSize2, mTopSize3;
    int mGiftId;//礼品id
    /**
     * Starts at 1 and is overwritten by the quantity the spec dialog returns.
     */
    int mGiftNum = 1;//礼品数量
    String mGiftName;
    /**
     * Price of the chosen spec, as opposed to mGiftGuiGePrice, which is the "min-max" range shown
     * before a choice.
     */
    String mSelectGiftGuiGePrice;
    private String mGiftGuiGePrice;//礼品规格价格区间
    /**
     * Set to the first gift image when the detail has images; it stays null otherwise and is then
     * passed as null to the dialog and the order item.
     */
    String mGiftGuiGePic;//规格图片（购物车使用)默认是幻灯片第一张
    String mGiftGuiGeName;//规格名称
    /**
     * Replaced as a whole when the spec request succeeds with data; until then, or on failure, the
     * dialog gets this empty list.
     */
    List<GiftGuiGeBean> guiGeBeanList = new ArrayList<>();//规格list
    /**
     * Code from the detail: 1 means collected and 2 means not collected; 0 leaves the button as
     * laid out, and tapping it then opens login.
     */
    int isCollect;//是否收藏
    /**
     * Query map for the recommended list; put replaces the same keys on each load, so reuse does
     * not pile up entries.
     */
    public Map<String, Object> pageFiled = new HashMap<>();//详情下方
    /**
     * Query map for the cart count, refilled with the current user id each time getShoppingCarNum
     * runs.
     */
    public Map<String, Object> shoppingCarFiled = new HashMap<>();//购物车数量查询参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must finish before initView,
        // because initView starts requests whose callbacks write into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_details);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate too, so at first launch the cart count is requested twice;
        // on later resumes it picks up a login made on the login screen and refreshes the badge.
        isLogin = "true".equals(userSharedPreferences.getString("isLoading", null));
        mUserId = userSharedPreferences.getInt("userId", 0);
        getShoppingCarNum();
    }

    /**
     * 初始化View
     **/
    private void initView() {
        isLogin = "true".equals(userSharedPreferences.getString("isLoading", null));
        mUserId = userSharedPreferences.getInt("userId", 0);
        // A missing "giftId" extra gives 0, which is then sent as the gift id in every request.
        mGiftId = getIntent().getIntExtra("giftId", 0);
        // Routes scroll events to onScrollChanged, which drives the header fade, the tab highlight
        // and the tab scroll targets.
        giftMainScroll.setScrollViewListener(GiftDetailsActivity.this);
        getShoppingCarNum();
        // Detail request; only error_code 0 fills the page, and any other code leaves every
        // section as laid out.
        retrofit.create(GiftApiService.class)
                .getGiftDetailMessage(mGiftId, mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftDetailStructure>(this, false) {
                    @Override
                    public void onSuccess(GiftDetailStructure giftDetailStructure) {
                        if (giftDetailStructure.getError_code() == 0) {
                            loadMessage(giftDetailStructure.getGoodsdata());
                        }
                    }
                });
        // Spec request, independent of the detail request; the two may finish in either order, and
        // only a non-null formatdata with error_code 0 replaces guiGeBeanList.
        retrofit.create(GiftApiService.class)
                .getGiftDetailGuiGe(mGiftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftDetailGuiGeStructure>(this, false) {
                    @Override
                    public void onSuccess(GiftDetailGuiGeStructure giftDetailGuiGeStructure) {
                        if (giftDetailGuiGeStructure.getError_code() == 0 && giftDetailGuiGeStructure.getFormatdata() != null) {
                            guiGeBeanList = giftDetailGuiGeStructure.getFormatdata();
                        }
                    }
                });
    }

    /**
     * 加载每一项数据
     **/
    @SuppressLint("SetTextI18n")
    final void loadMessage(final GiftDetailBean giftDetailBean) {
        // Fills each section from the detail bean; first it starts the recommended-list request
        // for page 1 of the gift's goods_type_id, whose grid is filled later when that reply
        // arrives.
        pageFiled.put("page", 1);
        pageFiled.put("goods_type_id", giftDetailBean.getGoods_type_id());
        retrofit.create(GiftApiService.class)
                .getGiftTypeList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftTypeListStructure>(this, false) {
                    @Override
                    public void onSuccess(GiftTypeListStructure giftTypeListStructure) {
                        if (giftTypeListStructure.getError_code() == 0) {
                            // Each recommended cell shows the rounded image (placeholder
                            // list_item_banner), the name, the price as text and the payment count
                            // followed by "人付款".
                            GiftcommonAdapter = new CommonAdapter<GiftMessageListBean>(GiftDetailsActivity.this, giftTypeListStructure.getGoodsdata(), R.layout.list_item_main_gift) {
                                @Override
                                protected void convert(int position, BaseViewHolder holder, GiftMessageListBean giftMainBean) {
                                    SquareImageView image = holder.getView(R.id.iv_main_gift);
                                    GlideUtils.loadRounedCorners(GiftDetailsActivity.this, giftMainBean.getGoods_img(), image, Integer.valueOf(R.drawable.list_item_banner));
                                    holder.setText(R.id.tv_gift_name, giftMainBean.getGoods_name());
                                    holder.setText(R.id.tv_gift_price, String.valueOf(giftMainBean.getPricse()));
                                    holder.setText(R.id.tv_pop_buy, giftMainBean.getPayment_num() + "人付款");
                                }
                            };

                            gvGiftRecommend.setAdapter(GiftcommonAdapter);
                            // Tapping a recommended gift starts a new instance of this same
                            // activity with that gift's id, so detail pages stack on one another.
                            gvGiftRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    GiftMessageListBean item = GiftcommonAdapter.getItem(position);
                                    Intent intent = new Intent(GiftDetailsActivity.this, GiftDetailsActivity.class);
                                    intent.putExtra("giftId", item.getGoods_id());
                                    startActivity(intent);
                                    setActivityInAnim();
                                }
                            });
                        }
                    }
                });
        isCollect = giftDetailBean.getIs_care();
        // Only codes 1 and 2 change the button; 0 and any other value keep the layout's text and
        // icon.
        switch (isCollect) {
            case 0:
                break;
            case 1://已经收藏
                tvCollect.setText("已收藏");
                Drawable greenDraw = getResources().getDrawable(R.mipmap.gift_collect);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without setBounds the icon would not show.
                greenDraw.setBounds(0, 0, greenDraw.getMinimumWidth(), greenDraw.getMinimumHeight());
                tvCollect.setCompoundDrawables(null, greenDraw, null, null);
                break;
            case 2://没有收藏
                tvCollect.setText("  收藏  ");
                Drawable redDraw = getResources().getDrawable(R.mipmap.gift_collect_normal);
                redDraw.setBounds(0, 0, redDraw.getMinimumWidth(), redDraw.getMinimumHeight());
                tvCollect.setCompoundDrawables(null, redDraw, null, null);
                break;
        }
        // Range string kept for the spec dialog; with min 10 and max 20 it becomes "10-20", and
        // the same text goes to the price view.
        mGiftGuiGePrice = giftDetailBean.getFormat_price_min() + "-" + giftDetailBean.getFormat_price_max();
        tvGiftPrice.setText(giftDetailBean.getFormat_price_min() + "-" + giftDetailBean.getFormat_price_max());
        // The platform range is shown as "¥min-max" with a strike-through; setFlags replaces the
        // paint's other flags, so anti-aliasing is switched back on right after.
        tvGiftSalePrice.setText("¥" + giftDetailBean.getPlatform_price_min() + "-" + giftDetailBean.getPlatform_price_max());
        tvGiftSalePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        tvGiftSalePrice.getPaint().setAntiAlias(true);//抗锯齿
        tvGiftName.setText(giftDetailBean.getGoods_name());
        // Shipping text is a fixed string and is not read from the bean.
        tvKuaidiContent.setText("12.00元");
        // A null or empty xibi value shows as "最多0元"; otherwise the value is inserted as given.
        if (!TextUtils.isEmpty(giftDetailBean.getGoods_xibi())) {
            tvDikouContent.setText("最多" + giftDetailBean.getGoods_xibi() + "元");
        } else {
            tvDikouContent.setText("最多0元");
        }
        if (!TextUtils.isEmpty(giftDetailBean.getGoods_content_b())) {
            // The HTML is wrapped by getHtmlData and loaded with a null base URL; an empty
            // description loads the "暂无介绍" text instead.
            webGiftMessage.loadDataWithBaseURL(null, getHtmlData(giftDetailBean.getGoods_content_b()), "text/html", "utf-8", null);
        } else {
            webGiftMessage.loadDataWithBaseURL(null, getHtmlData("暂无介绍"), "text/html", "utf-8", null);
        }
        // No user name means there is no review. The section is hidden only when the review image
        // list is null or empty; if images exist without a name, the section keeps its layout
        // visibility.
        if (TextUtils.isEmpty(giftDetailBean.getUser_name())) {//没有评论
            if (giftDetailBean.getGoods_evaluat_img() == null) {
                rlEvaluate.setVisibility(View.GONE);
                vSelectDividerMessage.setVisibility(View.GONE);
            } else {
                if (giftDetailBean.getGoods_evaluat_img().size() == 0) {
                    rlEvaluate.setVisibility(View.GONE);
                    vSelectDividerMessage.setVisibility(View.GONE);
                }
            }
        } else {//有评论
            // With a review present, the first gift image becomes the spec image; the banner block
            // below sets the same value again whenever images exist.
            if (giftDetailBean.getGoods_img() != null && giftDetailBean.getGoods_img().size() > 0) {
                mGiftGuiGePic = giftDetailBean.getGoods_img().get(0);//规格(购物车)图
            }
            rlEvaluate.setVisibility(View.VISIBLE);
            vSelectDividerMessage.setVisibility(View.VISIBLE);
            // Title reads "评价（N条）" with the total from the detail, and the avatar falls back to
            // message_load_icon while loading or when it fails.
            tvEvaluateNum.setText("评价（" + giftDetailBean.getTotal() + "条）");
            GlideUtils.loadCircleImagePlaceholder(GiftDetailsActivity.this, giftDetailBean.getHead_img(), ivEvaluateIcon, R.mipmap.message_load_icon);
            tvEvaluateName.setText(giftDetailBean.getUser_name());
            tvEvaluateContent.setText(giftDetailBean.getGoods_evaluat_content());
        }
        //幻灯片
        if (giftDetailBean.getGoods_img() != null && giftDetailBean.getGoods_img().size() > 0) {
            mGiftGuiGePic = giftDetailBean.getGoods_img().get(0);//规格(购物车)图
            final List<SlideBean> slideBeens = new ArrayList<>();
            for (int p = 0; p < giftDetailBean.getGoods_img().size(); p++) {
                SlideBean slideBean = new SlideBean();
                slideBean.setSlide_img(giftDetailBean.getGoods_img().get(p));
                slideBeens.add(slideBean);
            }
            initRollViewPager(slideBeens);
        }
        //评论图片
        if (giftDetailBean.getGoods_evaluat_img() != null && giftDetailBean.getGoods_evaluat_img().size() > 0) {
            goneOtherEvaluate();
            switch (giftDetailBean.getGoods_evaluat_img().size()) {
                case 1:
                    GlideUtils.loadRounedCorners(GiftDetailsActivity.this, giftDetailBean.getGoods_evaluat_img().get(0), ivEvaluatePicOne, Integer.valueOf(R.drawable.list_item_banner));
                    ivEvaluatePicOne.setVisibility(View.VISIBLE);
                    ivEvaluatePicOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The index passed is the tapped image's position, so the photo viewer
                            // opens on that image within the whole list.
                            onItemPics(giftDetailBean.getGoods_evaluat_img(), 0, view);
                        }
                    });
                    break;
                case 2:
                    GlideUtils.loadRounedCorners(GiftDetailsActivity.this, giftDetailBean.getGoods_evaluat_img().get(0), ivEvaluatePicTwoOne, Integer.valueOf(R.drawable.list_item_banner));
                    GlideUtils.loadRounedCorners(GiftDetailsActivity.this, giftDetailBean.getGoods_evaluat_img().get(1), ivEvaluatePicTwoTwo, Integer.valueOf(R.drawable.list_item_banner));
                    ivEvaluatePicTwoOne.setVisibility(View.VISIBLE);
                    ivEvaluatePicTwoTwo.setVisibility(View.VISIBLE);
                    ivEvaluatePicTwoOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onItemPics(giftDetailBean.getGoods_evaluat_img(), 0, view);
                        }
                    });
                    ivEvaluatePicTwoTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onItemPics(giftDetailBean.getGoods_evaluat_img(), 1, view);
                        }
                    });
                    break;
                default:
                    // Grid cells hide their video sub-layout, so only the image shows; a tap
                    // passes the cell position, which matches the list index.
                    commonAdapter = new CommonAdapter<String>(GiftDetailsActivity.this, giftDetailBean.getGoods_evaluat_img(), R.layout.list_item_gift_evaluate_pics) {
                        @Override
                        protected void convert(int position, BaseViewHolder holder, String urls) {
                            holder.setVisible(R.id.rl_video, View.GONE);//屏蔽视频布局
                            ImageView iv_photo = holder.getView(R.id.iv_photo);
                            GlideUtils.loadRounedCorners(GiftDetailsActivity.this, urls, iv_photo, Integer.valueOf(R.drawable.list_item_banner));
                        }
                    };
                    gvEvaluateMore.setAdapter(commonAdapter);
                    gvEvaluateMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            onItemPics(giftDetailBean.getGoods_evaluat_img(), i, view);
                        }
                    });
                    gvEvaluateMore.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // With no review images, all four image views stay hidden.
            goneOtherEvaluate();
        }
    }

    /**
     * Requests page 1 of the user's cart list only to read its count for the badge. A count above
     * 0 shows it with that number; a zero count or any non-zero error_code hides and clears it.
     */
    final void getShoppingCarNum() {
        shoppingCarFiled.put("user_id", mUserId);
        shoppingCarFiled.put("page", 1);
        retrofit.create(GiftApiService.class)
                .getGiftCarList(shoppingCarFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftCarListStructure>(this, false) {
                    @Override
                    public void onSuccess(GiftCarListStructure giftCarNumStructure) {
                        if (giftCarNumStructure.getError_code() == 0) {
                            if (giftCarNumStructure.getSopcartnum() > 0) {
                                tvCar.setVisibility(View.VISIBLE);
                                tvCar.setText(String.valueOf(giftCarNumStructure.getSopcartnum()));
                            } else {
                                tvCar.setVisibility(View.GONE);
                                tvCar.setText("");
                            }
                        } else {
                            tvCar.setVisibility(View.GONE);
                            tvCar.setText("");
                        }
                    }
                });
    }

    final void onItemPics(List<String> urls, int num, View view) {
        // Opens the photo viewer with the full URL list under "pic" and the start index under
        // "num"; the cast works only if the list object is Serializable at runtime.
        Intent intent = new Intent();
        intent.setClass(this, PhotoActivity.class);
        intent.putExtra("pic", (Serializable) urls);
        intent.putExtra("num", num);
        // On API 21 and above the tapped view is paired with the name "photo" for a shared-element
        // transition; older versions start normally and use the app's enter animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,
                    Pair.create(view, "photo"))
                    .toBundle());
        } else {
            startActivity(intent);
            setActivityInAnim();
        }
    }

    /**
     * 隐藏评论其它视图
     **/
    private void goneOtherEvaluate() {
        // Hides every review-image layout so the caller can then show just one of them.
        ivEvaluatePicOne.setVisibility(View.GONE);
        ivEvaluatePicTwoOne.setVisibility(View.GONE);
        ivEvaluatePicTwoTwo.setVisibility(View.GONE);
        gvEvaluateMore.setVisibility(View.GONE);
    }

    /**
     * 初始化滚动广告栏
     **/
    @SuppressLint("SetTextI18n")
    private void initRollViewPager(final List<SlideBean> slideBeens) {
        // A null or empty slide list hides the page counter and leaves the banner untouched.
        if (slideBeens != null && slideBeens.size() > 0) {
            // The library's indicator is turned off; the "1/N" text counter replaces it and is
            // updated on each page selection.
            rollviewpagerGift.setIndicatorVisible(false);
            rollviewpagerGift.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int i) {
                    // Forwards the tapped page index together with the slide list to
                    // onBannerClick.
                    onBannerClick(slideBeens, i);
                }
            });
            tvRollviewpagerNum.setText("1/" + slideBeens.size());
            rollviewpagerGift.setPages(slideBeens, new MZHolderCreator<BannerGiftDetailViewHolder>() {
                @Override
                public BannerGiftDetailViewHolder createViewHolder() {
                    return new BannerGiftDetailViewHolder();
                }
            });
            rollviewpagerGift.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Position is 0-based, so the third of five slides shows "3/5".
                    tvRollviewpagerNum.setText(String.valueOf(position + 1) + "/" + slideBeens.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Any change in scroll state, including the user starting a drag, pauses
                    // auto-play.
                    rollviewpagerGift.pause();
                }
            });
            // The auto-play delay is set and then the banner is paused at once, so setup leaves it
            // not advancing by itself.
            rollviewpagerGift.setDelayedTime(6000);
            rollviewpagerGift.pause();//暂停
            tvRollviewpagerNum.setVisibility(View.VISIBLE);
        } else {
            tvRollviewpagerNum.setVisibility(View.GONE);
        }
    }

    /**
     * 幻灯片点击监听
     **/
    final void onBannerClick(List<SlideBean> list, int position) {

    }

    @OnClick({R.id.rl_collect, R.id.rl_shoppingcar, R.id.tv_addshopping, R.id.tv_buy, R.id.tv_gift_share, R.id.rl_guige, R.id.rl_shangpinbaozhang, R.id.tv_gift_evaluate_more,
            R.id.back, R.id.iv_back, R.id.rl_lipin, R.id.rl_xiangqing, R.id.rl_pingjia})
    public void onViewClicked(View view) {
        // One handler serves every bound click id and branches on the view's id.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.back:
                // finish comes first, then the exit animation is applied to the closing screen.
                GiftDetailsActivity.this.finish();
                setActivityOutAnim();
                break;
            case R.id.rl_lipin://商品
                // The product tab scrolls to the top; the review and detail tabs scroll to the
                // offsets last stored by onScrollChanged.
                giftMainScroll.scrollTo(0, 0);
                break;
            case R.id.rl_pingjia://评价
                giftMainScroll.scrollTo(0, mTopSize2);
                break;
            case R.id.rl_xiangqing://详情
                giftMainScroll.scrollTo(0, mTopSize3);
                break;
            case R.id.tv_gift_share://分享
                // The share dialog's callback maps "weixin" to WEIXIN and "pengyouquan" to
                // WEIXIN_CIRCLE, both with the fixed text "礼品分享"; an empty or any other value
                // shares nothing.
                GroupShareDialogFragment fragment = new GroupShareDialogFragment();
                fragment.show(getSupportFragmentManager(), null);
                fragment.setClickListener(new GroupShareDialogFragment.sharelickListener() {
                    @Override
                    public void clickCallBack(String webType) {
                        if (!TextUtils.isEmpty(webType)) {
                            if ("weixin".equals(webType)) {
                                ShareUtil.shareText(GiftDetailsActivity.this, SHARE_MEDIA.WEIXIN, "礼品分享", new ShareUtil.callback() {
                                    @Override
                                    public void onSuccess(boolean isSekect) {

                                    }
                                });
                            } else if ("pengyouquan".equals(webType)) {
                                ShareUtil.shareText(GiftDetailsActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, "礼品分享", new ShareUtil.callback() {
                                    @Override
                                    public void onSuccess(boolean isSekect) {

                                    }
                                });
                            }
                        }
                    }
                });
                break;
            case R.id.rl_collect://收藏
                // A collected gift (1) sends a delete, an uncollected one (2) sends an add, and
                // code 0 opens login; isCollect changes only when a request succeeds.
                switch (isCollect) {
                    case 0:
                        nologin();
                        break;
                    case 1:
                        deleteCollect();//已经收藏变成取消收藏
                        break;
                    case 2:
                        addCollect();
                        break;
                }
                break;
            case R.id.tv_gift_evaluate_more://更多评价
                // Opens the full review list for the current gift id.
                Intent intent = new Intent(GiftDetailsActivity.this, GiftAllEvaluateActivity.class);
                intent.putExtra("giftId", mGiftId);
                startActivity(intent);
                setActivityInAnim();
                break;
            case R.id.rl_shoppingcar://购物车
                // The cart screen needs a login, based on the flag last read in onResume or
                // initView.
                if (isLogin) {
                    Intent intent1 = new Intent(GiftDetailsActivity.this, GiftShoppingCarActivity.class);
                    startActivity(intent1);
                    setActivityInAnim();
                } else {
                    nologin();
                }
                break;
            case R.id.rl_guige://选择规格
                selectGuiGe();
                break;
            case R.id.tv_buy://立即购买
                if (isLogin) {
                    // With a spec already chosen, a one-item order list is built from the stored
                    // spec fields and passed as "giftlist"; without one, the spec dialog opens
                    // instead.
                    if (-1 != mGiftGuiGeId) {
                        List<GiftShoppingCarBean> giftShoppingCarBeen = new ArrayList<>();
                        GiftShoppingCarBean carBean = new GiftShoppingCarBean();
                        carBean.setFormat_img(mGiftGuiGePic);
                        carBean.setFormat_name(mGiftGuiGeName);
                        carBean.setFormat_price(mSelectGiftGuiGePrice);
                        carBean.setGoods_format_id(mGiftGuiGeId);
                        carBean.setGoods_id(mGiftId);
                        carBean.setGoods_name(mGiftName);
                        carBean.setGoods_sopcart_num(mGiftNum);
                        giftShoppingCarBeen.add(carBean);
                        Intent intent5 = new Intent(GiftDetailsActivity.this, GiftOrderActivity.class);
                        intent5.putExtra("giftlist", (Serializable) giftShoppingCarBeen);
                        startActivity(intent5);
                        setActivityInAnim();
                    } else {
                        selectGuiGe();
                    }
                } else {
                    nologin();
                }
                break;
            case R.id.tv_addshopping:
                if (isLogin) {
                    // Adds to the cart only once a spec is chosen; otherwise the spec dialog
                    // opens, and its callback with flag 0 adds to the cart.
                    if (-1 != mGiftGuiGeId) {
                        addShoppingCar();
                    } else {
                        selectGuiGe();
                    }
                } else {
                    nologin();
                }
                break;
        }
    }

    /**
     * 规格选择
     **/
    private void selectGuiGe() {
        // The dialog receives the spec list, image, price range, quantity and current spec id, so
        // it can show the previous choice.
        Log.e("XLL", "mGiftGuiGeId:" + mGiftGuiGeId);
        GiftSelectTypeFragment fragment = new GiftSelectTypeFragment();
        fragment.setGuiGeBeanList(guiGeBeanList);
        fragment.setmGiftPic(mGiftGuiGePic);
        fragment.setmGiftPrice(mGiftGuiGePrice);
        fragment.setGiftNum(mGiftNum);
        fragment.setGuiGeId(mGiftGuiGeId);
        fragment.show(getSupportFragmentManager(), null);
        // The callback first stores the returned spec id, name, price, quantity and gift name in
        // fields, then acts on the flag: 0 adds to the cart, 1 goes straight to the order screen,
        // 2 only keeps the choice.
        fragment.setClickListener(new GiftSelectTypeFragment.tabClickListener() {
            @Override
            public void tabClickComplete(int flag, String giftTypeName, int guiGeId, String giftGuiGename, String giftPrice, int giftNum) {
                mGiftGuiGeId = guiGeId;
                mGiftGuiGeName = giftGuiGename;
                mSelectGiftGuiGePrice = giftPrice;
                mGiftNum = giftNum;
                mGiftName = giftTypeName;
                Log.e("XLL", "giftId" + mGiftGuiGeId);
                switch (flag) {
                    case 0:
                        // Login is checked again here because the dialog can be opened without
                        // login through the spec row.
                        if (isLogin) {
                            addShoppingCar();
                        } else {
                            nologin();
                        }
                        break;
                    case 1:
                        if (isLogin) {
                            List<GiftShoppingCarBean> giftShoppingCarBeen = new ArrayList<>();
                            GiftShoppingCarBean carBean = new GiftShoppingCarBean();
                            carBean.setFormat_img(mGiftGuiGePic);
                            carBean.setFormat_name(mGiftGuiGeName);
                            carBean.setFormat_price(mSelectGiftGuiGePrice);
                            carBean.setGoods_format_id(mGiftGuiGeId);
                            carBean.setGoods_id(mGiftId);
                            carBean.setGoods_name(mGiftName);
                            carBean.setGoods_sopcart_num(mGiftNum);
                            giftShoppingCarBeen.add(carBean);
                            Intent intent5 = new Intent(GiftDetailsActivity.this, GiftOrderActivity.class);
                            intent5.putExtra("giftlist", (Serializable) giftShoppingCarBeen);
                            startActivity(intent5);
                            setActivityInAnim();
                        } else {
                            nologin();
                        }
                        break;
                    case 2:

                        break;
                }
                // The spec row label shows the returned gift-type name for every flag.
                tvGuigeContent.setText(giftTypeName);
            }
        });
    }

    /**
     * 加入购物城
     **/
    final void addShoppingCar() {
        // Sends the current gift id, chosen spec id, quantity and user id; on success it shows a
        // toast and refreshes the cart badge.
        retrofit.create(GiftApiService.class)
                .addShoppingCar(mGiftId, mGiftGuiGeId, mGiftNum, mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getError_code() == 0) {
                            showToast("加入购物城成功");
                            getShoppingCarNum();
                        }
                    }
                });
    }

    /**
     * 收藏
     **/
    private void addCollect() {
        // The gift id is sent as a string. Success sets isCollect to 1 and shows the collected
        // icon, so the next tap sends a delete.
        retrofit.create(GiftApiService.class)
                .addCollect(String.valueOf(mGiftId), mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(GiftDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getError_code() == 0) {
                            showToast("收藏成功");
                            isCollect = 1;
                            tvCollect.setText("已收藏");
                            Drawable greenDraw = getResources().getDrawable(R.mipmap.gift_collect);
                            greenDraw.setBounds(0, 0, greenDraw.getMinimumWidth(), greenDraw.getMinimumHeight());
                            tvCollect.setCompoundDrawables(null, greenDraw, null, null);
                        }
                    }
                });
    }

    /**
     * 取消收藏
     **/
    private void deleteCollect() {
        // Mirror of addCollect: success sets isCollect to 2 and restores the normal icon, so the
        // next tap sends an add.
        retrofit.create(GiftApiService.class)
                .deleteCollect(String.valueOf(mGiftId), mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(GiftDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getError_code() == 0) {
                            showToast("取消收藏成功");
                            isCollect = 2;
                            tvCollect.setText("  收藏  ");
                            Drawable redDraw = getResources().getDrawable(R.mipmap.gift_collect_normal);
                            redDraw.setBounds(0, 0, redDraw.getMinimumWidth(), redDraw.getMinimumHeight());
                            tvCollect.setCompoundDrawables(null, redDraw, null, null);
                        }
                    }
                });
    }

    /**
     * 滑动监听
     **/
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The fade threshold is the back view's bottom edge, read on every event because layout
        // may change once content loads.
        mTitleTop = back.getBottom();
        // At or past the threshold the header is fully opaque; at y 0 it is hidden; in between its
        // alpha ramps linearly.
        if (y >= mTitleTop) {
            float scale = 1;
            relHead.setAlpha(scale);
            relHead.setVisibility(View.VISIBLE);//重新设为可见
        } else {
            relHead.setVisibility(View.VISIBLE);
            float scale;
            if (y == 0) {
                scale = 0;
                relHead.setAlpha(scale);
                relHead.setVisibility(View.GONE);//隐藏
            } else {
                // With mTitleTop 200 and y 50 the alpha is 50/200 = 0.25.
                scale = (float) y / (mTitleTop * 1.0f);
                relHead.setAlpha(scale);
            }
        }
        mTopSize1 = rlViewPager.getTop();
        // Section tops minus the header height give scroll targets that leave each section just
        // below the header; the tab branches in onViewClicked reuse them.
        mTopSize2 = (rlEvaluate.getTop()) - mTitleTop;//评论
        mTopSize3 = (rlGiftWebMessage.getTop()) - mTitleTop;//详情
        // Below the review offset the product tab is lit, from there up to the detail offset the
        // review tab, and from the detail offset on the detail tab.
        if (y < mTopSize2) {//商品
            setLipinDividerShow();
        } else if (y >= mTopSize2 && y < mTopSize3) {//评论
            setPingjiaDividerShow();
        } else {
            setXiangqingDividerShow();//详情
        }
    }

    /**
     * 商品红色分割线
     **/
    private void setLipinDividerShow() {
        // Each highlight helper clears all three tabs first, so exactly one tab is red with its
        // divider shown.
        hintDivider();
        shangpin.setTextColor(getResources().getColor(R.color.color_red));
        vDividerShangpin.setVisibility(View.VISIBLE);
    }

    /**
     * 评价红色分割线
     **/
    private void setPingjiaDividerShow() {
        hintDivider();
        pingjia.setTextColor(getResources().getColor(R.color.color_red));
        vDividerPingjia.setVisibility(View.VISIBLE);
    }

    /**
     * 详情红色分割线
     **/
    private void setXiangqingDividerShow() {
        hintDivider();
        xiangqing.setTextColor(getResources().getColor(R.color.color_red));
        vDividerXiangqing.setVisibility(View.VISIBLE);
    }

    /**
     * 红色分割隐藏
     **/
    private void hintDivider() {
        // Resets all three tab labels to black and hides every divider.
        shangpin.setTextColor(getResources().getColor(R.color.text_color_black));
        pingjia.setTextColor(getResources().getColor(R.color.text_color_black));
        xiangqing.setTextColor(getResources().getColor(R.color.text_color_black));
        vDividerShangpin.setVisibility(View.GONE);
        vDividerPingjia.setVisibility(View.GONE);
        vDividerXiangqing.setVisibility(View.GONE);
    }

    /**
     * 未登录弹出
     **/
    final void nologin() {
        // Opens the login screen with the enter animation; the login state is re-read in onResume
        // when the user comes back.
        Intent intent = new Intent(GiftDetailsActivity.this, LoginActivity.class);
        startActivity(intent);
        setActivityInAnim();
    }
}
