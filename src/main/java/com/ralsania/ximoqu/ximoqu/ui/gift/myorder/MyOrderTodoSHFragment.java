/*
 * Loads one page of the user's orders of type 2 through GiftApiService and opens the QR code
 * screen for an order from its voucher button. loadData fills the page map inherited from
 * BaseListFragment with the user and order type, runs the request on an IO thread, and hands the
 * result to onLoadSuccess or onLoadFail on the main thread. The adapter is built in onCreateView
 * before the layout is inflated. Its click callbacks arrive in the handlers below, and only
 * onGiftCode acts on them.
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
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftQRCodeActivity;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The "待验劵" tab of my orders: paid orders (order_type 2) waiting for their voucher to be
 * checked; the voucher button shows the order's QR code. Written after MyOrderTodoPLFragment.
 */
public class MyOrderTodoSHFragment extends BaseListFragment implements RecyclerGiftOrderAdapter.ItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built first so the adapter is in place by the time the view is returned.
        setAdapter();
        return inflater.inflate(R.layout.fragment_my_order_todo, container, false);
    }

    @Override
    public void loadData(final boolean refresh) {
        // The cast assumes the fragment sits in MyOrderListActivity; a null host, as for a
        // detached fragment, ends the load without calling either load callback.
        MyOrderListActivity host = (MyOrderListActivity) getActivity();
        if (host == null) {
            return;
        }
        // A userId missing from preferences is sent as 0.
        pageFiled.put("user_id", host.getAppComponent().getSharedPreferences().getInt("userId", 0));
        pageFiled.put("order_type", 2);
        host.getAppComponent().getRetrofit().create(GiftApiService.class)
                .getGiftALLOrderList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftOrderListStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(GiftOrderListStructure structure) {
                        // A non-zero error code counts as a failed load. A null order list with
                        // code 0 is shown as an empty page, treated as a refresh only when
                        // currentPage is 1.
                        if (structure.getError_code() != 0) {
                            onLoadFail(refresh, 0);
                        } else if (structure.getOrderData() != null) {
                            // total takes the size of the returned list, so a page of 10 orders
                            // sets total to 10.
                            total = structure.getOrderData().size();
                            onLoadSuccess(structure.getOrderData(), refresh, structure.getOrderData().size());
                        } else {
                            total = 0;
                            onLoadSuccess(new ArrayList<>(), 1 == currentPage, 0);
                        }
                    }
                });
    }

    @Override
    public void setAdapter() {
        // Starts with an empty list; the fragment is handed to the adapter, which is how the
        // adapter's clicks reach the handlers below.
        adapter = new RecyclerGiftOrderAdapter(getActivity(), new ArrayList<>(), 0, this, this);
    }

    @Override
    public void onGiftCode(Object obj, int position) {
        GiftOrderListBean bean = (GiftOrderListBean) obj;
        Intent intent = new Intent(getActivity(), GiftQRCodeActivity.class);
        int orderId;
        try {
            // parseInt throws NumberFormatException for null as well as for non-numeric text, and
            // both fall back to 0: "1024" becomes 1024, "A1" becomes 0.
            orderId = Integer.parseInt(bean.getGoods_order_id());
        } catch (NumberFormatException e) {
            orderId = 0;
        }
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", 0);
        intent.putExtra("first", false);
        startActivity(intent);
        setActivityInAnim();
    }

    /**
     * The remaining adapter actions do nothing on this tab.
     */
    @Override
    public void onPay(Object obj, int position) {
    }

    @Override
    public void onCancelOrder(Object obj, int position) {
    }

    @Override
    public void onEvaluation(Object obj, int position) {
    }

    @Override
    public void onRefund(Object obj, int position) {
    }

    @Override
    public void onDeleteOrder(Object obj, int position) {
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
