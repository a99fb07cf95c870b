/*
 * Shows a gift order list whose adapter starts empty; loadData sends no request and every list
 * callback is empty, so nothing fills or acts on this list from here.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerGiftOrderAdapter;

import java.util.ArrayList;

public class MyOrderTodoFHFragment extends BaseListFragment implements RecyclerGiftOrderAdapter.ItemClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setAdapter runs before inflation, so the adapter field is already set when the view is
        // returned.
        setAdapter();
        return inflater.inflate(R.layout.fragment_my_order_todo, container, false);
    }

    @Override
    public void loadData(boolean refresh) {

    }

    @Override
    public void setAdapter() {
        // This fragment is passed as both listener arguments the adapter takes, with an empty
        // starting list and a 0 flag.
        adapter = new RecyclerGiftOrderAdapter(getActivity(),new ArrayList<>(),0,this,this);
    }

    @Override
    public void onPay(Object obj, int position) {

    }

    @Override
    public void onCancelOrder(Object obj, int position) {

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
    public void onEvaluation(Object obj, int position) {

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
