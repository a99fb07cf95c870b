/*
 * Pages through the conversion orders of the user id stored in userSharedPreferences, reusing
 * BaseListActivity's currentPage, total, pageFiled, retrofit and adapter. loadData requests a page
 * on an IO thread, then on the main thread passes the reply to onLoadSuccess or onLoadFail. Coming
 * back to the screen reloads page one, and tapping an order in state "1" opens its pickup QR code.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.conversion.order;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyConversionAdapter;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.ConversionBean;
import com.ralsania.ximoqu.ximoqu.data.MyConversionListStructure;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftQRCodeActivity;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyConversionOrderListActivity extends BaseListActivity {

    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, bindings and adapter are all set up before super.onCreate, so the adapter
        // already exists when the base class's onCreate runs.
        setContentView(R.layout.activity_my_conversion_order_list);
        ButterKnife.bind(this);
        setAdapter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example from the QR code screen, resets both the page
        // counter and the page value sent to the server to 1, so the list is fetched again from
        // the first page.
        currentPage = 1;
        pageFiled.put("page", 1);
        loadData(true);
    }

    @Override
    public void loadData(final boolean refresh) {
        // A missing userId preference gives 0, which is still sent; the id is read again on every
        // load and replaces the user_id entry, while pageFiled keeps its page entry between calls.
        userId = userSharedPreferences.getInt("userId", 0);
        pageFiled.put("user_id", userId);
        retrofit.create(SelfApiService.class).getMyConversionList(pageFiled).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MyConversionListStructure>(this, false) {
                    @Override
                    public void onSuccess(MyConversionListStructure data) {
                        // Any nonzero error code is treated as a failed load of the requested kind.
                        if (data.getError_code() == 0) {
                            if (data.getOrderData() != null) {
                                // total is the size of the list just returned: a reply with 10
                                // orders sets total to 10.
                                total = data.getOrderData().size();
                                onLoadSuccess(data.getOrderData(), refresh, total);
                            } else {
                                total = 0;
                                // With no list in the reply, the refresh flag comes from
                                // currentPage and not from the refresh argument: on page 1 the
                                // empty list is passed as a refresh, and on page 3 it is passed
                                // with refresh false.
                                if (1 == currentPage)
                                    onLoadSuccess(new ArrayList<>(), true, 0);
                                else
                                    onLoadSuccess(new ArrayList<>(), false, 0);
                            }
                        } else {
                            onLoadFail(refresh, 0);
                        }
                    }
                });
    }

    @Override
    public void onChildItemClick(Object item) {
        ConversionBean conversionBean = (ConversionBean) item;
        // Putting the literal first means a null state goes to the else branch instead of
        // throwing; every state other than "1" is treated as already picked up.
        if ("1".equals(conversionBean.getXbexc_state())) { //生成取货码
            Intent intent = new Intent(MyConversionOrderListActivity.this, GiftQRCodeActivity.class);
            intent.putExtra("orderId", Integer.valueOf(conversionBean.getExco_id()));
            intent.putExtra("type", 1);
            intent.putExtra("first", false);
            startActivity(intent);
            setActivityInAnim();
        } else {
            showToast("已完成取货");
        }
    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerMyConversionAdapter(MyConversionOrderListActivity.this, new ArrayList<>(), 0, this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
        setActivityOutAnim();
    }
}
