/*
 * Lists gifts in a two-column staggered grid and lets a signed-in user exchange coins for one.
 * loadData fetches a page on an I/O thread and hands the result to the base list code on the main
 * thread. A tap first checks the stored sign-in flag, then asks for confirmation; only a confirmed
 * tap reaches exchange. After a successful exchange, the order list screen opens.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.conversion;

import android.content.Intent;
import android.os.Bundle;

import com.ralsania.ximoqu.ximoqu.BaseGridListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerMainConversionAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.ConversionBean;
import com.ralsania.ximoqu.ximoqu.data.ConversionListStructure;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.LoginActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.conversion.order.MyConversionOrderListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.CommentDialogFragment;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The exchange zone: gifts to be had for coins, in a paged staggered grid. A tap asks for
 * confirmation and exchanges the gift for the coins; the new exchange order then shows in
 * "my exchange orders".
 */
public class ConversionListActivity extends BaseGridListActivity<ConversionBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, the grid shape and the adapter are set before super.onCreate, so they are in
        // place for the base class's own creation code.
        setContentView(R.layout.activity_conversion_list);
        isStaggered = true;
        spanCount = 2;
        setAdapter();
        super.onCreate(savedInstanceState);
        findViewById(R.id.back).setOnClickListener(v -> {
            // finish comes before the exit animation so the transition applies to this activity
            // closing.
            finish();
            setActivityOutAnim();
        });
    }

    @Override
    public void setAdapter() {
        adapter = new RecyclerMainConversionAdapter(this, new ArrayList<ConversionBean>(), 0, this);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // pageFiled is the page value kept by the base list class. The request runs on the I/O
        // scheduler, and its callbacks run on the main thread so the list can be updated.
        retrofit.create(MainApiService.class).getConversionList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ConversionListStructure>(this, false) {
                    @Override
                    public void onSuccess(ConversionListStructure structure) {
                        // A nonzero error_code is treated as a failed load, even though the
                        // request itself succeeded.
                        if (structure.getError_code() != 0) {
                            onLoadFail(isRefresh, 0);
                        } else if (structure.getXbexchange() != null) {
                            // total is set to the size of this page's list, not to a server-side
                            // count.
                            total = structure.getXbexchange().size();
                            onLoadSuccess(structure.getXbexchange(), isRefresh, structure.getXbexchange().size());
                        } else {
                            total = 0;
                            // A null gift list counts as an empty successful load. Here the
                            // refresh flag comes from whether currentPage is 1, not from
                            // isRefresh.
                            onLoadSuccess(new ArrayList<ConversionBean>(), 1 == currentPage, 0);
                        }
                    }
                });
    }

    @Override
    public void onChildItemClick(final ConversionBean bean) {
        // The user counts as signed in only when the stored "isLoading" string is exactly "true";
        // a missing value leads to the login screen.
        if (!"true".equals(userSharedPreferences.getString("isLoading", null))) {
            startActivity(new Intent(this, LoginActivity.class));
            setActivityInAnim();
            return;
        }
        CommentDialogFragment dialog = new CommentDialogFragment();
        dialog.setContent("确定用" + bean.getXbexc_num() + "西币兑换“" + bean.getXbexc_name() + "”吗？");
        dialog.show(getSupportFragmentManager(), null);
        // The callback is registered after show, which works because it fires only when the user
        // picks an answer later. Only the string "true" goes on to the exchange.
        dialog.setClickCallBack(sure -> {
            if ("true".equals(sure)) {
                exchange(bean);
            }
        });
    }

    private void exchange(ConversionBean bean) {
        // If no userId is stored, the request is sent with 0.
        int userId = userSharedPreferences.getInt("userId", 0);
        // The gift's id, name, image, total count and coin price are all sent with the user id.
        retrofit.create(MainApiService.class)
                .payConversion(userId, bean.getXbexc_id(), bean.getXbexc_name(), bean.getXbexc_img(), bean.getTotal_num(), bean.getXbexc_num())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean result) {
                        // Any nonzero error_code shows one message that covers both too few coins
                        // and a sold-out gift.
                        if (result.getError_code() == 0) {
                            showToast("兑换成功");
                            startActivity(new Intent(ConversionListActivity.this, MyConversionOrderListActivity.class));
                            setActivityInAnim();
                        } else {
                            showToast("兑换失败，西币不足或礼品已兑完");
                        }
                    }
                });
    }
}
