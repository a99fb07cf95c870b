/*
 * Shows a gift shopping cart: it loads the rows from GiftApiService for the stored user and lets
 * the user select rows, change quantities, collect or delete the selected rows, or pass them to
 * GiftOrderActivity. Selection is kept on each GiftShoppingCarBean through isEdit/setEdit. The
 * activity's own isEdit flag only switches the bottom bar between the pay panel and the edit
 * panel. The adapter calls back into onSelect, onADDNum and onSUBNum. When a server call succeeds,
 * the page either reloads page 1 or updates the bean and redraws. statistics sums the count and
 * price of the selected rows into tvPayMessage, and the check-all icon is redrawn from isAllCheck
 * after loads and selections.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerShoppingCarAdapter;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.GiftCarListStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftShoppingCarBean;
import com.ralsania.ximoqu.ximoqu.utils.Arith;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 购物车页面
 */
public class GiftShoppingCarActivity extends BaseListActivity implements RecyclerShoppingCarAdapter.ClickListener{
    @BindView(R.id.tv_pay_message)
    TextView tvPayMessage;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.rl_btm_tab)
    RelativeLayout rlBtmTab;
    /**
     * Same object as the base adapter field, typed as RecyclerShoppingCarAdapter so getListData
     * can be called after each load.
     */
    RecyclerShoppingCarAdapter shoppingCarAdapter;//购物车适配器
    /**
     * Edit mode of the page, not row selection: true shows rlEdit with collect and delete and
     * hides rlPay, and only the tv_edit button toggles it.
     */
    private boolean isEdit = false;
    /**
     * Rows that the selection helpers, statistics and check-all work on; it is empty until the
     * first load and is replaced with the adapter's list after each load that returns a non-null
     * list.
     */
    List<GiftShoppingCarBean> shoppingCartBeanList = new ArrayList<>();
    /**
     * Both totals are reset and recomputed from scratch on each statistics call.
     */
    private double totalPrice = 0;
    private int totalCount = 0;
    /**
     * User id read from preferences, defaulting to 0; it is sent as user_id in the list query and
     * with addCollect.
     */
    private int mUserId;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_add_collect)
    TextView tvAddCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding come first so the bound views exist, and setAdapter runs
        // before super.onCreate so the adapter field is already set when the base class's onCreate
        // runs.
        setContentView(R.layout.activity_gift_shopping_car);
        ButterKnife.bind(this);
        setAdapter();
        super.onCreate(savedInstanceState);
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so later loads and collects use the currently stored id.
        mUserId = userSharedPreferences.getInt("userId", 0);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the page resets paging to page 1 and reloads with refresh true, so the cart
        // is fetched again.
        pageFiled.put("page", 1);
        loadData(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // In edit mode the check-all icon is reset to unchecked; outside it the pay summary text
        // is cleared.
        if(isEdit){
            Drawable drawable = getResources().getDrawable(R.mipmap.message_check_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCheckAll.setCompoundDrawables(drawable, null, null, null);
        }else {
            tvPayMessage.setText("");
        }
    }

    private void initView() {
        mUserId = userSharedPreferences.getInt("userId", 0);
    }

    @Override
    public void loadData(boolean refresh) {
        // The user id is written into the shared pageFiled map on each load, next to its page
        // entry.
        pageFiled.put("user_id", mUserId);
        retrofit.create(GiftApiService.class)
                .getGiftCarList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftCarListStructure>(this, false) {
                    @Override
                    public void onSuccess(GiftCarListStructure response) {
                        if (response.getError_code() == 0) {
                            if(response.getSopcartdata()!=null){
                                // total is the size of this response's list, the same count that
                                // onLoadSuccess receives.
                                total=response.getSopcartdata().size();
                                onLoadSuccess(response.getSopcartdata(), refresh, response.getSopcartdata().size());
                                // Re-point the selection list at the adapter's data so the
                                // selection helpers see the rows now shown.
                                shoppingCartBeanList=shoppingCarAdapter.getListData();
                            }else {
                                // A null list counts as an empty page: on page 1 it goes through
                                // as a refresh, on later pages as a non-refresh load, whatever
                                // refresh argument was passed.
                                total=0;
                                if(1 == currentPage){
                                    onLoadSuccess(new ArrayList<>(),true, 0);
                                }else {
                                    onLoadSuccess(new ArrayList<>(),false, 0);
                                }
                            }

                            // The check-all icon is recomputed after each successful load;
                            // isAllCheck is false for an empty list, so an empty cart shows it
                            // unchecked.
                            if(isAllCheck()) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.message_checked);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvCheckAll.setCompoundDrawables(drawable, null, null, null);
                            }else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.message_check_normal);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvCheckAll.setCompoundDrawables(drawable, null, null, null);
                            }
                        } else {
                            // Any non-zero error_code goes to onLoadFail with this load's refresh flag.
                            onLoadFail(refresh, 0);
                        }
                    }
                });
    }

    @Override
    public void setAdapter() {
        // Starts with an empty list; rows arrive later through onLoadSuccess in loadData.
        adapter = new RecyclerShoppingCarAdapter(this,new ArrayList<GiftShoppingCarBean>(),0, this,this);
        shoppingCarAdapter = (RecyclerShoppingCarAdapter) adapter;
    }

    @Override
    public void onChildItemClick(Object entry) {

    }

    @OnClick({R.id.back, R.id.tv_edit, R.id.tv_check_all, R.id.tv_add_collect, R.id.tv_delete, R.id.tv_go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_edit:
                // Leaving edit mode recomputes the pay summary, because onSelect skips statistics
                // while isEdit is true, so selections made in edit mode are counted here.
                if (isEdit) {
                    isEdit = false;
                    rlEdit.setVisibility(View.GONE);
                    rlPay.setVisibility(View.VISIBLE);
                    tvEdit.setText("编辑");
                    statistics();
                } else {
                    isEdit = true;
                    rlPay.setVisibility(View.GONE);
                    rlEdit.setVisibility(View.VISIBLE);
                    tvEdit.setText("完成");

                }
                break;
            case R.id.tv_check_all:
                // Toggle all: if every row is selected, all are cleared; otherwise every row is
                // set selected. Nothing happens on an empty list.
                if (shoppingCartBeanList.size() != 0) {
                    if (isAllCheck()) {
                        for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                            shoppingCartBeanList.get(i).setEdit(false);
                        }
                        Drawable drawable = getResources().getDrawable(R.mipmap.message_check_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCheckAll.setCompoundDrawables(drawable, null, null, null);
                        adapter.notifyDataSetChanged();

                    } else {
                        for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                            shoppingCartBeanList.get(i).setEdit(true);
                        }
                        Drawable drawable = getResources().getDrawable(R.mipmap.message_checked);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCheckAll.setCompoundDrawables(drawable, null, null, null);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_add_collect:
                // Selected cart ids are joined with commas, so ids 4 and 9 are sent as "4,9".
                if(getSelectIdList().size()>0){
                    addCollect(dataToString(getSelectIdList()));
                }else {
                    showToast("请选择要收藏的商品");
                }
                break;
            case R.id.tv_delete:
                if(getSelectIdList().size()>0) {
                    deleteGifts(dataToString(getSelectIdList()));
                }else {
                    showToast("请选择要删除的商品");
                }
                break;

            case R.id.tv_go_pay:
                // getSelectNumList has one entry per selected row, so this only checks that at
                // least one row is selected.
                if(getSelectNumList().size()>0){
                    Intent intent = new Intent(this,GiftOrderActivity.class);
                    // getSelectGift builds an ArrayList, so the cast to Serializable holds; the
                    // order page receives the selected beans and the type tag giftshopingcar.
                    intent.putExtra("giftlist", (Serializable) getSelectGift());
                    intent.putExtra("type", "giftshopingcar");
                    startActivity(intent);
                    setActivityInAnim();
                }else {
                    showToast("请先选择要购买的商品");
                }

                break;
        }
    }

    /**
     * Sends the joined cart ids with the user id; error code 0 reloads page 1, 3 shows the
     * already-collected toast, and any other code shows failure.
     */
    private void addCollect(String giftIds){
        retrofit.create(GiftApiService.class)
                .addCollect(giftIds,mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean response) {
                        if (response.getError_code() == 0) {
                            showToast("收藏成功");
                            pageFiled.put("page", 1);
                            loadData(true);

                        }else if (3 == response.getError_code()){
                            showToast("已收藏");
                        }else {
                            showToast("收藏失败");
                        }
                    }
                });

    }

    /**
     * Deletes the joined cart ids; only error code 0 is handled, by reloading page 1, and other
     * codes show nothing.
     */
    private void deleteGifts(String giftIds){
        retrofit.create(GiftApiService.class)
                .delShppingCarGift(giftIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean response) {
                        if (response.getError_code() == 0) {
                            showToast("删除成功");
                            pageFiled.put("page", 1);
                            loadData(true);
                        }
                    }
                });

    }

    @Override
    public void onADDNum(Object entry,int position) {
        // Type 1 means add in changeShoppingCarNum; no upper limit is checked here.
        changeShoppingCarNum(1,(GiftShoppingCarBean)entry);

    }

    @Override
    public void onSUBNum(Object entry,int position) {
        GiftShoppingCarBean shoppingCartBean=(GiftShoppingCarBean)entry;
        // Quantity never goes below 1 through this path: at a count of 1 a toast is shown and no
        // request is sent.
        if (shoppingCartBean.getGoods_sopcart_num()>1){
            changeShoppingCarNum(2,(GiftShoppingCarBean)entry);
        }else {
            showToast("最少购买一件商品");
        }

    }

    private void changeShoppingCarNum(final int type,final GiftShoppingCarBean shoppingCartBean){
        // Type 1 adds one and any other type subtracts one; the bean keeps its old count until the
        // server answers, so a count of 2 with type 2 sends 1.
        int goods_Num=shoppingCartBean.getGoods_sopcart_num();
        if (1 == type) {
            goods_Num=goods_Num+1;
        } else {
            goods_Num=goods_Num-1;
        }
        // Captured so the callback stores the value that was sent instead of recomputing it from
        // the bean.
        final int sentNum=goods_Num;


        retrofit.create(GiftApiService.class)
                .changeShoppingCarNum(shoppingCartBean.getGoods_sopcart_id(),goods_Num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean response) {
                        if (response.getError_code() == 0) {
                            // The bean takes the count that was sent with this request. For
                            // example, 2 becomes 3 on an add, and 3 becomes 2 on a subtract.
                            int goods_Num=shoppingCartBean.getGoods_sopcart_num();
                            if (1 == type) {
                                goods_Num=goods_Num+1;
                                shoppingCartBean.setGoods_sopcart_num(sentNum);
                                adapter.notifyDataSetChanged();
                                // Totals are redrawn only while at least one row is selected; with
                                // none selected the summary is left as it was.
                                if (getSelectIdList().size()>0){
                                    statistics();
                                }
                            } else {
                                goods_Num=goods_Num-1;
                                shoppingCartBean.setGoods_sopcart_num(sentNum);
                                adapter.notifyDataSetChanged();
                                if (getSelectIdList().size()>0){
                                    statistics();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onSelect(Object entry,int position) {
        // Tapping a row flips its selection flag on the bean.
        GiftShoppingCarBean shoppingCartBean=(GiftShoppingCarBean)entry;
        if (shoppingCartBean.isEdit()) {
            shoppingCartBean.setEdit(false);
        } else {
            shoppingCartBean.setEdit(true);
        }
        adapter.notifyDataSetChanged();
        // In edit mode the pay panel is hidden, so totals wait until tv_edit leaves edit mode.
        if (!isEdit){
            statistics();
        }
        if (isAllCheck()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.message_checked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCheckAll.setCompoundDrawables(drawable, null, null, null);
            adapter.notifyDataSetChanged();
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.message_check_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCheckAll.setCompoundDrawables(drawable, null, null, null);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLongClick(Object entry, int position) {
    // A long press only shows a toast and changes no state.
    showToast("long");
    }

    /**
     * True only when the list is non-empty and every row is selected; the loop returns at the
     * first unselected row.
     */
    final boolean isAllCheck() {
        if (shoppingCartBeanList.size() > 0) {
            for (GiftShoppingCarBean shoppingCartBean : shoppingCartBeanList) {
                if (!shoppingCartBean.isEdit()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cart ids of the selected rows as strings, in list order; the result feeds dataToString and
     * the non-empty checks.
     */
    final List<String> getSelectIdList() {
        List<String> ids = new ArrayList<>();
        for (GiftShoppingCarBean shoppingCartBean : shoppingCartBeanList) {
            if (shoppingCartBean.isEdit()) {
                ids.add(String.valueOf(shoppingCartBean.getGoods_sopcart_id()));
            }
        }
        return ids;
    }

    /**
     * Quantities of the selected rows; its only caller uses just its size.
     */
    private List<String> getSelectNumList() {
        List<String> ids = new ArrayList<>();
        for (GiftShoppingCarBean shoppingCartBean : shoppingCartBeanList) {
            if (shoppingCartBean.isEdit()) {
                ids.add(String.valueOf(shoppingCartBean.getGoods_sopcart_num()));
            }
        }
        return ids;
    }

    /**
     * The selected beans themselves, in list order, for the order page.
     */
    private List<GiftShoppingCarBean> getSelectGift(){
        List<GiftShoppingCarBean> giftShoppingCarBeanList=new ArrayList<>();
        for (GiftShoppingCarBean shoppingCartBean : shoppingCartBeanList) {
            if (shoppingCartBean.isEdit()) {
                giftShoppingCarBeanList.add(shoppingCartBean);
            }
        }
        return giftShoppingCarBeanList;
    }

    /**
     * For example, selecting rows with counts 2 and 1 gives totalCount 3 and the text 共3件商品,合计…元.
     */
    public void statistics() {//统计
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < shoppingCartBeanList.size(); i++) {
            GiftShoppingCarBean shoppingCartBean = shoppingCartBeanList.get(i);
            if (shoppingCartBean.isEdit()) {
                totalCount += shoppingCartBean.getGoods_sopcart_num();
                // Each selected row adds format_price parsed with Double.valueOf, times its count,
                // through Arith; a format_price that is not a number makes Double.valueOf throw
                // NumberFormatException.
                totalPrice = Arith.add(totalPrice, Arith.mul(Double.valueOf(shoppingCartBean.getFormat_price()), shoppingCartBean.getGoods_sopcart_num()));

            }
        }
        // The text is six spans: the first three share one colour, 合计 and 元 another, and the price
        // a third colour at 1.2 times size. String.valueOf on the double prints at least one
        // decimal, so 28 shows as 28.0.
        SpannableString ss1 = new SpannableString("共");
        SpannableString ss2 = new SpannableString(String.valueOf(totalCount));
        SpannableString ss3 = new SpannableString("件商品,");
        SpannableString ss4 = new SpannableString("合计");
        SpannableString ss5 = new SpannableString(String.valueOf(totalPrice));
        SpannableString ss6 = new SpannableString("元");

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF999999"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF333333"));
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#FFB81C26"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);

        ss1.setSpan(colorSpan, 0, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF999999")), 0, ss2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#FF999999")), 0, ss3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss4.setSpan(colorSpan2, 0, ss4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss5.setSpan(colorSpan3, 0, ss5.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss5.setSpan(sizeSpan, 0, ss5.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss6.setSpan(new ForegroundColorSpan(Color.parseColor("#FF333333")), 0, ss6.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder build = new SpannableStringBuilder();
        build.append(ss1);
        build.append(ss2);
        build.append(ss3);
        build.append(ss4);
        build.append(ss5);
        build.append(ss6);
        tvPayMessage.setText(build);

    }
    /**
     * Joins with commas and no trailing separator; an empty list gives an empty string and a
     * single id gives just that id.
     */
    private String dataToString(List<String> data) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < data.size(); i++) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(data.get(i));
        }
        return sb.toString();
    }
}
