/*
 * Lists the user's gift orders with order_type 3 and handles only the evaluation action, which
 * opens the add-evaluation screen for the tapped order; every other list callback is empty.
 * Loading follows the same paging rules as the type-1 list: results, empty pages and failures all
 * go to the base list fragment.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerGiftOrderAdapter;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderListBean;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderListStructure;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftsAddEvaluateActivity;

import java.io.Serializable;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderTodoPLFragment extends BaseListFragment implements RecyclerGiftOrderAdapter.ItemClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setAdapter runs before inflation, so the adapter field is already set when the view is
        // returned.
        setAdapter();
        return inflater.inflate(R.layout.fragment_my_order_todo, container, false);
    }

    @Override
    public void loadData(final boolean refresh) {
        // The user id comes from shared preferences, 0 when none is saved. It is not kept in a
        // field because no action here calls the server.
        int id = ((MyOrderListActivity) getActivity()).getAppComponent().getSharedPreferences()
                .getInt("userId", 0);
        pageFiled.put("user_id", id);
        // These puts overwrite the shared request map's keys on each load; order type 3 is the
        // only value that differs from the type-1 list.
        pageFiled.put("order_type", 3);
        ((MyOrderListActivity) getActivity()).getAppComponent().getRetrofit().create(GiftApiService.class)
                .getGiftALLOrderList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftOrderListStructure>(getActivity(),false) {
                    @Override
                    public void onSuccess(GiftOrderListStructure structure) {
                        // A non-zero error code calls onLoadFail. A null data list is passed on as
                        // an empty page, with refresh forced true on page 1 and false after it;
                        // currentPage 2 gives onLoadSuccess(empty, false, 0).
                        if (structure.getError_code() == 0) {
                            if (structure.getOrderData() != null) {
                                // total holds only this page's size.
                                total = structure.getOrderData().size();
                                onLoadSuccess(structure.getOrderData(),refresh,structure.getOrderData().size());
                            } else {
                                total = 0;
                                if (1 == currentPage) {
                                    onLoadSuccess(new ArrayList<>(),true,0);
                                } else {
                                    onLoadSuccess(new ArrayList<>(),false,0);
                                }
                            }
                        } else {
                            onLoadFail(refresh, 0);
                        }
                    }
                });
    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerGiftOrderAdapter(getActivity(), new ArrayList<>(), 0, this, this);
    }


    @Override
    public void onPay(Object obj, int position) {

    }

    @Override
    public void onCancelOrder(Object obj, int position) {

    }

    @Override
    public void onEvaluation(Object obj, int position) {
        // The row item must be a GiftOrderListBean, and its goods list must be Serializable at
        // runtime, or the casts throw.
        GiftOrderListBean bean = (GiftOrderListBean) obj;
        Intent intent = new Intent(getActivity(), GiftsAddEvaluateActivity.class);
        intent.putExtra("gifts", (Serializable) bean.getGoods());
        // The bean's order id is passed unchanged under orderId, next to the goods under gifts,
        // for the evaluation screen to read.
        intent.putExtra("orderId", bean.getGoods_order_id());
        startActivity(intent);
    }

    @Override
    public void onRefund(Object obj, int position) {

    }

    @Override
    public void onDeleteOrder(Object obj, int position) {

    }

    @Override
    public void onGiftCode(Object obj, int position) {

    }

    @Override
    public void onAdditionalEvaluation(Object obj, int position) {

    }

    @Override
    public void onAfterSale(Object obj, int position) {

    }

    @Override
    public void onExpress(Object obj, int position) {

    }

    @Override
    public void onReceive(Object obj, int position) {

    }

    @Override
    public void onChildItemClick(Object obj) {

    }
}
