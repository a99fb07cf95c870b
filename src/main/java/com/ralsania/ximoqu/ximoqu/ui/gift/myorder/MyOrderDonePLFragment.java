/*
 * Lists the user's gift orders filtered by order_type 4 in a paged list, sending the user id from
 * shared preferences with each request. Row actions reach this fragment through ItemClickListener,
 * but each callback here has an empty body, so rows are shown but clicks on them have no effect.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerGiftOrderAdapter;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderListStructure;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已评价
 */
public class MyOrderDonePLFragment extends BaseListFragment implements RecyclerGiftOrderAdapter.ItemClickListener{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh adapter with an empty list is built on every view creation.
        setAdapter();
        return inflater.inflate(R.layout.fragment_my_order_done_pl, container, false);
    }

    @Override
    public void loadData(boolean refresh) {
        // The host must be MyOrderListActivity, or this cast throws ClassCastException.
        int mUserId = ((MyOrderListActivity)getActivity()).getAppComponent()
                .getSharedPreferences().getInt("userId", 0);
        pageFiled.put("user_id", mUserId);
        // order_type is the only parameter that differs from the request MyOrderAllFragment makes;
        // both keys are put again on each load.
        pageFiled.put("order_type",4);
        ((MyOrderListActivity) getActivity()).getAppComponent()
                .getRetrofit().create(GiftApiService.class).getGiftALLOrderList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftOrderListStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(GiftOrderListStructure structure) {
                        if (structure.getError_code() == 0) {
                            if (structure.getOrderData() != null) {
                                // total holds only this page's count, for example 10 for a reply
                                // of 10 orders.
                                total = structure.getOrderData().size();
                                onLoadSuccess(structure.getOrderData(), refresh, structure.getOrderData().size());
                            } else {
                                total = 0;
                                // Null data on page 1 is sent as a refresh with an empty list, and
                                // on later pages as an empty append, regardless of the refresh
                                // argument.
                                if (1 == currentPage) {
                                    onLoadSuccess(new ArrayList<Object>(), true, 0);
                                } else {
                                    onLoadSuccess(new ArrayList<Object>(), false, 0);
                                }
                            }
                        } else {
                            // Any non-zero error code reports a failed load with zero items.
                            onLoadFail(refresh, 0);
                        }
                    }
                });
    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerGiftOrderAdapter(getActivity(), new ArrayList<>(), 0, this, this);
    }

    /**
     * This and every row callback below have empty bodies.
     */
    @Override
    public void onChildItemClick(Object item) {

    }

    @Override
    public void onDeleteOrder(Object data, int position) {

    }

    @Override
    public void onExpress(Object data, int position) {

    }

    @Override
    public void onCancelOrder(Object data, int position) {

    }

    @Override
    public void onPay(Object data, int position) {

    }

    @Override
    public void onReceive(Object data, int position) {

    }

    @Override
    public void onRefund(Object data, int position) {

    }

    @Override
    public void onAdditionalEvaluation(Object data, int position) {

    }

    @Override
    public void onEvaluation(Object data, int position) {

    }

    @Override
    public void onAfterSale(Object data, int position) {

    }

    @Override
    public void onGiftCode(Object data, int position) {

    }
}
