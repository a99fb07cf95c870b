/*
 * Shows every gift order of the signed-in user in a paged list and lets the user cancel, pay for,
 * review or open the gift code of an order. Each page comes from getGiftALLOrderList with the user
 * id read from shared preferences. That same id is reused by the cancel and payment-confirmation
 * calls, so loadData must run before them. Payment starts from the selection dialog: the chosen
 * order id is kept in mOrderId, a server call returns channel credentials, and the Alipay or
 * WeChat SDK takes over. Both channels end in paySuccess, which needs mOrderId and mNoncestr set,
 * reports the payment, clears both fields and opens the gift QR code screen.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift.myorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralsania.ximoqu.ximoqu.BaseListFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.Constant;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerGiftOrderAdapter;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.data.ALiPayResultInfo;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderListBean;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderListStructure;
import com.ralsania.ximoqu.ximoqu.data.PayResult;
import com.ralsania.ximoqu.ximoqu.data.PayWXpayDetailBean;
import com.ralsania.ximoqu.ximoqu.data.PayWXpayDetailStructure;
import com.ralsania.ximoqu.ximoqu.data.PayZfbStructure;
import com.ralsania.ximoqu.ximoqu.data.event.ActivityPayFinishEventMessage;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftPaySelectDialogFragment;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftQRCodeActivity;
import com.ralsania.ximoqu.ximoqu.ui.gift.GiftsAddEvaluateActivity;
import com.ralsania.ximoqu.ximoqu.utils.FastJsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 全部
 */
public class MyOrderAllFragment extends BaseListFragment implements RecyclerGiftOrderAdapter.ItemClickListener {
    /**
     * User id from shared preferences (0 if absent), filled in by loadData and reused later by
     * cancelOrder and paySuccess.
     */
    private int mUserId;

    //需要使用的参数
    private IWXAPI iwxapi;
    /**
     * Pending payment state: mOrderId is set when a payment channel is chosen, and mNoncestr holds
     * the WeChat nonce or the Alipay trade number once the SDK step is reached; paySuccess sends
     * both and then resets them to empty.
     */
    String mNoncestr , mOrderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard matters because EventBus throws if the same subscriber registers twice, which
        // a second view creation on this instance would otherwise do; the matching unregister is
        // in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A fresh adapter with an empty list is built on every view creation.
        setAdapter();
        return inflater.inflate(R.layout.fragment_my_order_all, container, false);
    }

    @Override
    public void loadData(boolean refresh) {
        // The host must be MyOrderListActivity, or this cast throws ClassCastException.
        mUserId = ((MyOrderListActivity) getActivity()).getAppComponent()
                .getSharedPreferences().getInt("userId", 0);
        // The user_id key in the shared page parameters is overwritten on each load.
        pageFiled.put("user_id", mUserId);
        ((MyOrderListActivity) getActivity()).getAppComponent()
                .getRetrofit().create(GiftApiService.class).getGiftALLOrderList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftOrderListStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(GiftOrderListStructure structure) {
                        if (structure.getError_code() == 0) {
                            if (structure.getOrderData() != null) {
                                // total is the size of this page alone; for example, a reply with
                                // 10 orders sets it to 10.
                                total = structure.getOrderData().size();
                                onLoadSuccess(structure.getOrderData(), refresh, structure.getOrderData().size());
                            } else {
                                total = 0;
                                // A null list on page 1 is handed over as a refresh with nothing
                                // in it, and on later pages as an append of nothing, whatever the
                                // refresh argument was.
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
        // The cast assumes the row data is a GiftOrderListBean.
        GiftOrderListBean bean = (GiftOrderListBean) data;
        cancelOrder(bean.getGoods_order_id(), position);
    }

    @Override
    public void onPay(Object data, int position) {
        GiftOrderListBean bean = (GiftOrderListBean) data;
        //支付弹窗
        GiftPaySelectDialogFragment dialog = new GiftPaySelectDialogFragment();
        dialog.show(getChildFragmentManager(),null);
        dialog.setClickListener(new GiftPaySelectDialogFragment.tabClickListener() {
            @Override
            public void tabClickComplete(int type) {
                // Type 0 does nothing, 1 takes the WeChat path and every other value the Alipay
                // path. The order id is stored first so paySuccess can still report it after the
                // SDK returns.
                if (type != 0){
                    mOrderId = bean.getGoods_order_id();
                    if (1 == type){
                        payWeiXin(bean.getGoods_order_id(),bean.getGoods_order_price());
                    } else {
                        payZhiFuBao(bean.getGoods_order_id(),bean.getGoods_order_price());
                    }
                }
            }
        });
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
        GiftOrderListBean bean = (GiftOrderListBean) data;
        Intent intent = new Intent(getActivity(),GiftsAddEvaluateActivity.class);
        // The goods value is cast to Serializable for the extra, so its runtime type must
        // implement it or the cast throws.
        intent.putExtra("gifts", (Serializable) bean.getGoods());
        intent.putExtra("orderId",bean.getGoods_order_id());
        startActivity(intent);
    }

    @Override
    public void onAfterSale(Object data, int position) {

    }

    @Override
    public void onGiftCode(Object data, int position) {
        GiftOrderListBean bean = (GiftOrderListBean) data;
        Intent intent = new Intent(getActivity(), GiftQRCodeActivity.class);
        String orderId = bean.getGoods_order_id();
        // The order id must be numeric text, otherwise parseInt throws NumberFormatException.
        intent.putExtra("orderId",Integer.parseInt(orderId));
        intent.putExtra("type",0);
        intent.putExtra("first",false);
        startActivity(intent);
        setActivityInAnim();
    }

    /**
     * Asks the server to close the order, using mUserId from the last loadData. On error_code 0 it
     * removes the row at the given position. Code 2 shows a failure toast, and any other code is
     * ignored.
     */
    private void cancelOrder(String orderId, final int position){
        ((MyOrderListActivity) getActivity()).getAppComponent()
                .getRetrofit().create(GiftApiService.class).goodsDelOrder(orderId,mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(getActivity(),false) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getError_code() == 0) {
                            showToast("关闭成功");
                            adapter.removeAt(position);
                            // The whole list is redrawn after the row is removed.
                            adapter.notifyDataSetChanged();
                        } else if (2 == bean.getError_code()){
                            showToast("关闭失败");
                        }
                    }
                });
    }

    //支付宝支付
   final void payZhiFuBao(String order_sn,Double amount){
        ((MyOrderListActivity) getActivity()).getAppComponent()
                .getRetrofit().create(GiftApiService.class).giftorderPayZfb("青松书画商品" , String.valueOf(order_sn) , amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PayZfbStructure>(getActivity(),false) {
                    @Override
                    public void onSuccess(PayZfbStructure structure) {
                        // Only error_code 0 continues to the SDK; any other code ends the flow
                        // with no message, and mOrderId stays set.
                        if (structure.getError_code() == 0) {
                            zhifubaopay(structure.getCredentials());
                        }
                    }
                });
    }

    /**
     * PayTask.payV2 blocks until the Alipay screen returns, so it runs on a new thread. Its result
     * map travels back through mHandler with what = 1, so the toasts and the network call that
     * follow run on the main thread.
     */
    final void zhifubaopay(final String payInfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment. Here
     * that is the main thread, because MyOrderListActivity.initView creates the fragment inside
     * onCreate. Only what = 1 is handled.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String json = payResult.getResult();
                // 判断resultStatus 为9000则代表支付成功
                if (payResult.getResultStatus().equals("9000")) {
                    showToast("支付成功");
                    // On success the result JSON is parsed for trade_no, which takes the nonce's
                    // place in mNoncestr before paySuccess(2) reports an Alipay payment.
                    ALiPayResultInfo payResultInfo = FastJsonUtils.toBean(json, ALiPayResultInfo.class);
                    mNoncestr = payResultInfo.getAlipay_trade_app_pay_response().getTrade_no();
                    paySuccess(2);

                } else {
                    showToast("支付失败");
                }
            }
        }
    };

    //微信支付
    final void payWeiXin(String order_sn, Double amount){
        ((MyOrderListActivity) getActivity()).getAppComponent()
               .getRetrofit().create(GiftApiService.class).giftorderPayWx("青松书画商品" , order_sn ,amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PayWXpayDetailStructure>(getActivity(),false) {
                    @Override
                    public void onSuccess(PayWXpayDetailStructure structure) {
                        // The returned credentials go on to wewixinpay only when error_code is 0.
                        if (structure.getError_code() == 0) {
                            wewixinpay(structure.getCredentials());
                        }
                    }
                });
    }

    /**
     * Builds a PayReq from the server's credential fields and hands it to the WeChat app; the
     * outcome does not come back here but later through onShowMessageEvent. mNoncestr is stored
     * before sending so that paySuccess has it when the event arrives, and registerApp runs before
     * sendReq.
     */
    final void wewixinpay(PayWXpayDetailBean payWXpayDetailBean){
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), Constant.WXAPPID, false);
        PayReq request = new PayReq();

        request.appId = Constant.WXAPPID;
        request.partnerId = payWXpayDetailBean.getPartnerid();
        request.prepayId = payWXpayDetailBean.getPrepayid();
        request.nonceStr = payWXpayDetailBean.getNoncestr();
        request.timeStamp = payWXpayDetailBean.getTimestamp();
        request.packageValue = payWXpayDetailBean.getPackagevalue();
        request.sign = payWXpayDetailBean.getSign();
        mNoncestr = payWXpayDetailBean.getNoncestr();
        // Any SDK exception is only logged, which leaves mOrderId and mNoncestr set.
        try {
            iwxapi.registerApp(Constant.WXAPPID);
            iwxapi.sendReq(request);
        }catch (Exception e){
            Log.e("XLL", "error" + e.toString());
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(ActivityPayFinishEventMessage event){
        // Only event code 90000 leads to a report, sent with type 1; the Alipay path uses type 2.
        if (90000 == event.getEventCode()){
            paySuccess(1);
        }
    }

    final void paySuccess(int type){
        // The call is skipped unless both mOrderId and mNoncestr are non-empty, so a second
        // success signal after the fields were cleared sends nothing. mOrderId must be numeric
        // text for Integer.valueOf.
        if (!TextUtils.isEmpty(mOrderId) && !TextUtils.isEmpty(mNoncestr)) {
            ((MyOrderListActivity) getActivity()).getAppComponent()
                    .getRetrofit().create(GiftApiService.class).payOrderOk(mNoncestr, mUserId, Integer.valueOf(mOrderId), type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseBean>(getActivity(), true) {
                        @Override
                        public void onSuccess(BaseBean bean) {
                            if (bean.getError_code() == 0) {
                                // The id is copied before both fields are cleared so that the QR
                                // screen still receives it.
                                String paidOrderId = mOrderId;
                                mOrderId = "";
                                mNoncestr = "";
                                Intent intent = new Intent(getActivity(), GiftQRCodeActivity.class);
                                intent.putExtra("orderId", Integer.parseInt(paidOrderId));
                                intent.putExtra("type", 0);
                                intent.putExtra("first", false);
                                startActivity(intent);
                                setActivityInAnim();
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the guarded register in onCreateView.
        super.onDestroy();
        //取消订阅
        EventBus.getDefault().unregister(this);
    }
}
