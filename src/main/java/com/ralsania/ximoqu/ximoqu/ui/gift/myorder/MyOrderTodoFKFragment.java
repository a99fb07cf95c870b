/*
 * Lists the user's gift orders of type 1 and lets each one be paid or closed. Tapping pay opens a
 * choice dialog. WeChat pay asks the server for signed fields and hands a PayReq to the WeChat
 * SDK. Alipay asks the server for a credential string and runs PayTask on a worker thread, whose
 * result comes back through mHandler. Both paths keep the order id in mOrderId and a payment
 * reference in mNoncestr, and paySuccess reports them and opens the QR code page. The WeChat
 * result arrives as an EventBus event, so the fragment registers in onCreateView and unregisters
 * in onDestroy.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift.myorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.content.Intent;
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
import com.ralsania.ximoqu.ximoqu.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderTodoFKFragment extends BaseListFragment implements RecyclerGiftOrderAdapter.ItemClickListener {
    private IWXAPI iwxapi;
    /**
     * Order id picked in the pay dialog. It is kept across the asynchronous payment so paySuccess
     * can report it, then reset to empty after a successful report.
     */
    String mOrderId;
    /**
     * Payment reference sent to the server: the nonce string for WeChat, or the trade number for
     * Alipay.
     */
    String mNoncestr;
    /**
     * Filled in by loadData. cancelOrder and paySuccess send whatever it holds, which is 0 before
     * the first load.
     */
    private int mUserId;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        showToast("支付成功");
                        // A success with no result text shows the toast but never reports to the
                        // server, so mOrderId and mNoncestr stay set.
                        if (!TextUtils.isEmpty(resultInfo)) {
                            // Parses the JSON result to pull the trade number out of the nested
                            // response object; it becomes mNoncestr and is reported with pay type
                            // 2.
                            ALiPayResultInfo tempBean = FastJsonUtils.toBean(resultInfo, ALiPayResultInfo.class);
                            //交易编号给服务器用来查询
                            mNoncestr = tempBean.getAlipay_trade_app_pay_response().getTrade_no();
                            //通知服务器，转成二维码显示了
                            paySuccess(2);
                        }

                    } else {
                        showToast("支付失败");
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, and onCreateView runs again when
        // the view is recreated, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setAdapter();
        return inflater.inflate(R.layout.fragment_my_order_todo, container, false);
    }

    @Override
    public void loadData(final boolean refresh) {
        // Reads the stored user id, 0 when none is saved, and keeps it for the later cancel and
        // pay requests.
        mUserId = ((MyOrderListActivity) getActivity()).getAppComponent().getSharedPreferences()
                .getInt("userId", 0);
        pageFiled.put("user_id", mUserId);
        // pageFiled is the base class's shared request map, so these puts overwrite the same keys
        // on every load. Order type 1 is what sets this list's request apart from the PL list,
        // which sends 3.
        pageFiled.put("order_type", 1);
        ((MyOrderListActivity) getActivity()).getAppComponent().getRetrofit().create(GiftApiService.class)
                .getGiftALLOrderList(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftOrderListStructure>(getActivity(),false) {
                    @Override
                    public void onSuccess(GiftOrderListStructure structure) {
                        // Only error code 0 counts as a load; any other code goes to onLoadFail
                        // with the caller's refresh flag.
                        if (structure.getError_code() == 0) {
                            if (structure.getOrderData() != null) {
                                // total is set to this page's size alone, not a running count
                                // across pages.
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
    public void onPay(final Object obj, int position) {
        // The adapter hands back the row item as Object; it must be a GiftOrderListBean or this
        // cast throws.
        final GiftOrderListBean bean = (GiftOrderListBean) obj;
        GiftPaySelectDialogFragment dialogFragment = new GiftPaySelectDialogFragment();
        dialogFragment.show(getChildFragmentManager(), null);
        dialogFragment.setClickListener(new GiftPaySelectDialogFragment.tabClickListener() {
            @Override
            public void tabClickComplete(int index) {
                // 0 表示取消
                if (index != 0) {
                    //记住
                    mOrderId = bean.getGoods_order_id();
                    // Index 0 means cancel and does nothing, 1 starts WeChat pay and any other
                    // index starts Alipay. The id is stored first so the later success report can
                    // find it; picking 2 on order "57" sets mOrderId to "57" and then calls
                    // payZhiFuBao.
                    if (1 == index) {//微信
                        payWeiXin(bean.getGoods_order_id(),bean.getGoods_order_price());
                    } else {//支付宝
                        payZhiFuBao(bean.getGoods_order_id(), bean.getGoods_order_price());
                    }
                }
            }
        });
    }

    @Override
    public void onCancelOrder(Object obj, final int position) {
        final GiftOrderListBean bean = (GiftOrderListBean) obj;
        // The row position captured at tap time is the one removed from the adapter if closing
        // succeeds.
        cancelOrder(bean.getGoods_order_id(), position);
    }

    @Override
    public void onDeleteOrder(Object obj, int position) {

    }

    @Override
    public void onRefund(Object obj, int position) {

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

    /**
     * Asks the server to close the order for mUserId. Error code 0 shows a toast and removes the
     * row at position, code 2 shows a failure toast, and any other code shows nothing.
     */
    private void cancelOrder(String goodsorderid, final int position) {
        ((MyOrderListActivity) getActivity()).getAppComponent().getRetrofit().create(GiftApiService.class)
                .goodsDelOrder(goodsorderid, mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(getActivity(),false) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getError_code() == 0) {
                            showToast("关闭成功");
                            //把该订单删除了
                            adapter.removeAt(position);
                            // notifyDataSetChanged rebinds every row, so rows after the removed
                            // one are redrawn at their new positions.
                            adapter.notifyDataSetChanged();
                        } else if (2 == bean.getError_code())
                            showToast("关闭失败");
                    }
                });
    }

    /**
     * 支付宝支付
     */
    final void payZhiFuBao(String orderid, Double price) {
        ((MyOrderListActivity) getActivity()).getAppComponent().getRetrofit().create(GiftApiService.class)
                .giftorderPayZfb("云松书画商品", String.valueOf(orderid), price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PayZfbStructure>(getActivity(),false) {
                    @Override
                    public void onSuccess(PayZfbStructure structure) {
                        // Only error code 0 starts the Alipay SDK; on any other code the user sees
                        // nothing and mOrderId stays set.
                        if (structure.getError_code() == 0) {
                            zhifubaopay(structure.getCredentials());
                        }
                    }
                });
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map goes to
     * mHandler as message 1 and is handled on the handler's thread.
     */
    final void zhifubaopay(final String payInfo) {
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
// 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    final void payWeiXin(String orderId,Double price) {
        ((MyOrderListActivity) getActivity()).getAppComponent().getRetrofit().create(GiftApiService.class)
                .giftorderPayWx("云松书画商品",orderId,price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PayWXpayDetailStructure>(getActivity(),false) {
                    @Override
                    public void onSuccess(PayWXpayDetailStructure structure) {
                        // Only error code 0 builds the WeChat request; the credentials object
                        // supplies every PayReq field except appId.
                        if (structure.getError_code() == 0) {
                            wewixinpay(structure.getCredentials());
                        }
                    }
                });
    }

    final void wewixinpay(PayWXpayDetailBean bean) {
        // Constant.WXAPPID is used alike to create the API, to register the app and as the
        // request's appId.
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), Constant.WXAPPID, false);
        PayReq payReq = new PayReq();
        payReq.appId = Constant.WXAPPID;
        payReq.partnerId = bean.getPartnerid();
        payReq.prepayId = bean.getPrepayid();
        payReq.nonceStr = bean.getNoncestr();
        payReq.timeStamp = bean.getTimestamp();
        payReq.packageValue = bean.getPackagevalue();
        payReq.sign = bean.getSign();
        // Stored before sending because the WeChat result arrives later as an event, and
        // paySuccess(1) then reports this nonce.
        mNoncestr = bean.getNoncestr();
        // An exception from registerApp or sendReq is only printed, and the fragment carries on
        // without a payment result.
        try {
            iwxapi.registerApp(Constant.WXAPPID);
            iwxapi.sendReq(payReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通知服务器
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(ActivityPayFinishEventMessage event) {
        // Only event code 90000 starts the report, and paySuccess still does nothing unless an
        // order id and nonce are stored.
        if (event.getEventCode() == 90000) {
            //通知服务器，转成二维码显示了
            paySuccess(1);
        }
    }


    final void paySuccess(int paytype) {
        // Both fields must be non-empty, and mOrderId must be a decimal integer or Integer.valueOf
        // throws. After a successful report both are cleared, so a later event finds them empty
        // and does nothing.
        if (!TextUtils.isEmpty(mOrderId) && !TextUtils.isEmpty(mNoncestr)) {
            //填写查询编码
            ((MyOrderListActivity) getActivity()).getAppComponent().getRetrofit().create(GiftApiService.class)
                    .payOrderOk(mNoncestr, mUserId, Integer.valueOf(mOrderId), paytype) //类型 1-微信 2-支付宝
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseBean>(getActivity(), true) {
                        @Override
                        public void onSuccess(BaseBean bean) {
                            if (bean.getError_code() == 0) {
                                // The id is copied before the fields are cleared because the
                                // intent still needs it; mOrderId "57" becomes the int extra
                                // orderId 57 while both fields reset to empty.
                                String orderId = mOrderId;
                                mOrderId = "";
                                mNoncestr = "";
                                //跳转到二维码显示
                                Intent intent = new Intent(getActivity(), GiftQRCodeActivity.class);
                                intent.putExtra("orderId", Integer.parseInt(orderId));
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
        super.onDestroy();
        // Pairs with the registration in onCreateView and stops payment events from reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);

    }
}
