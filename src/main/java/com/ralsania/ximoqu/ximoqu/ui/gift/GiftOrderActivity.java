/*
 * Runs checkout for a list of gift goods passed in through the intent. It shows each line with
 * quantity steppers, keeps a running count and total, and loads the user's first saved address. On
 * the pay tap it creates a server order, then lets the user choose WeChat or Alipay. The order id
 * and price from order creation are kept in fields and reused by later pay taps until statistics()
 * clears the id after a quantity change. Alipay results come back through mHandler and WeChat
 * results arrive as an event; both end in paySuccess, which confirms the payment with the server
 * using noncestr and opens the QR code screen.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.Constant;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.CommonAdapter;
import com.ralsania.ximoqu.ximoqu.api.AddressApiService;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.custemview.ListViewNoScroll;
import com.ralsania.ximoqu.ximoqu.data.AddOrderStructure;
import com.ralsania.ximoqu.ximoqu.data.AddressBean;
import com.ralsania.ximoqu.ximoqu.data.ALiPayResultInfo;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.GiftAddOrderMessageBean;
import com.ralsania.ximoqu.ximoqu.data.GiftShoppingCarBean;
import com.ralsania.ximoqu.ximoqu.data.MyAddressListBean;
import com.ralsania.ximoqu.ximoqu.data.PayResult;
import com.ralsania.ximoqu.ximoqu.data.PayWXpayDetailBean;
import com.ralsania.ximoqu.ximoqu.data.PayWXpayDetailStructure;
import com.ralsania.ximoqu.ximoqu.data.PayZfbStructure;
import com.ralsania.ximoqu.ximoqu.data.event.ActivityPayFinishEventMessage;
import com.ralsania.ximoqu.ximoqu.ui.address.AddressManageActivity;
import com.ralsania.ximoqu.ximoqu.ui.address.CreateAddressActivity;
import com.ralsania.ximoqu.ximoqu.utils.Arith;
import com.ralsania.ximoqu.ximoqu.utils.FastJsonUtils;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GiftOrderActivity extends BaseActivity {

    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.rg_peisong_way)
    RadioGroup rgPeisongWay;
    @BindView(R.id.tv_address_user_name)
    TextView tvAddressUserName;
    @BindView(R.id.tv_address_user_phone)
    TextView tvAddressUserPhone;
    @BindView(R.id.tv_address_user_address)
    TextView tvAddressUserAddress;
    @BindView(R.id.rl_change_address)
    RelativeLayout rlChangeAddress;

    @BindView(R.id.lv_gift_orders)
    ListViewNoScroll lvGiftOrders;

    @BindView(R.id.rb_ziti)
    RadioButton rbZiTi;

    @BindView(R.id.rb_peisong)
    RadioButton rbPeisong;
    /**
     * Set by the delivery RadioGroup listener: true when the pickup button is checked, false for
     * delivery. initView checks pickup at the end, so it starts true.
     */
    boolean isZiTi;
    private int userId;

    @BindView(R.id.tv_anonymity_pay)
    TextView tvAnonymityPay;

    @BindView(R.id.tv_dikou)
    TextView tvDikou;
    @BindView(R.id.tv_pay_message)
    TextView tvPayMessage;

    private List<GiftShoppingCarBean> listBeans = new ArrayList<>();
    CommonAdapter<GiftShoppingCarBean> commonAdapter;

    private boolean isLogin;
    private boolean isNiMin;
    private boolean isDiKou;
    private String mobile;

    private double totalPrice = 0;
    private int totalCount = 0;

    /**
     * Id of the address shown on screen, or -1 when none is loaded. It is written by initAddress
     * and by the address-manage result in onActivityResult.
     */
    int mCurrentAddressId = -1;

    /**
     * 1 when the intent carried a non-empty "type" extra, else 0. When it is 1, a successful order
     * creation also deletes these items from the shopping cart.
     */
    int isShopingCarType;

    /**
     * Holds the payment reference that paySuccess sends to payOrderOk. wewixinpay sets it to the
     * WeChat nonceStr before the request goes out, and the Alipay branch of mHandler sets it to
     * the trade number parsed from the result.
     */
    String noncestr;

    /**
     * Server order id from addGiftOrdert. A value of 0 means no order exists yet, so getOrderID
     * creates one; any other value skips creation and goes straight to payment selection.
     * statistics() resets it to 0.
     */
    int mOrderId;
    Double mOrderPrice;

    private IWXAPI iwxapi;

    /**
     * Receives the Alipay result from the worker thread started in zhifubaopay. Posting through
     * this handler moves the result back onto the main thread before it touches the UI.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // msg.obj is the Map returned by PayTask.payV2, which zhifubaopay places into a
                // message with what = 1.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                final String result = payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // Only resultStatus "9000" counts as success. Any other status, including a user
                // cancel, shows the failure toast and does not confirm the order.
                if (resultStatus.equals("9000")) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    // The server is told of the payment only when the result string is non-empty.
                    // That string is parsed so its trade number can be stored in noncestr, and
                    // type 2 marks the payment as Alipay.
                    if (!TextUtils.isEmpty(result)) {
                        ALiPayResultInfo aliPayResultInfo = FastJsonUtils.toBean(result, ALiPayResultInfo.class);
                        noncestr = aliPayResultInfo.getAlipay_trade_app_pay_response().getTrade_no();
                        paySuccess(2);
                    }
                } else {
                    showToast("支付失败");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The login flag is stored as a string, so only the exact text "true" counts as logged in;
        // a missing key gives false.
        isLogin = "true".equals(userSharedPreferences.getString("isLoading", null));
        userId = userSharedPreferences.getInt("userId", 0);
        mobile = userSharedPreferences.getString("mobile", null);

        Intent intent = getIntent();
        // The goods list arrives as a Serializable extra, and the adapter edits these same objects
        // in place. If the extra is missing, listBeans becomes null.
        listBeans = (List<GiftShoppingCarBean>) intent.getSerializableExtra("giftlist");
        String from = intent.getStringExtra("type");
        isShopingCarType = (!TextUtils.isEmpty(from)) ? 1 : 0;
        // The total line is only computed when there is at least one item, because statistics()
        // walks listBeans.
        if (listBeans != null && listBeans.size() > 0) {
            statistics();
        }
        // Each row's add and subtract buttons change the quantity on the bean itself, refresh the
        // list, and call statistics(). That call recomputes the totals and also clears mOrderId,
        // so the next pay tap creates a new order with the new quantities.
        commonAdapter = new CommonAdapter<GiftShoppingCarBean>(this, listBeans, R.layout.list_item_gift_order) {
            @Override
            protected void convert(int position, BaseViewHolder vh, final GiftShoppingCarBean bean) {
                ImageView view = vh.getView(R.id.iv_gift_img);
                GlideUtils.loadRounedCorners(GiftOrderActivity.this, bean.getFormat_img(), view, R.drawable.list_item_banner);

                vh.setText(R.id.tv_gift_name, bean.getGoods_name());
                vh.setText(R.id.tv_gift_guige_name, bean.getFormat_name());
                vh.setText(R.id.tv_gift_rmb, bean.getFormat_price());

                ImageView iv_add = vh.getView(R.id.iv_add);
                ImageView iv_sub = vh.getView(R.id.iv_sub);
                vh.setText(R.id.tv_gift_num, String.valueOf(bean.getGoods_sopcart_num()));

                iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = bean.getGoods_sopcart_num() + 1;
                        bean.setGoods_sopcart_num(i);
                        commonAdapter.notifyDataSetChanged();
                        statistics();
                    }
                });
                iv_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = bean.getGoods_sopcart_num();
                        // The quantity cannot go below 1. For example, tapping subtract at 2 gives
                        // 1, but tapping it at 1 only shows the minimum-one-item toast.
                        if (i > 1) {
                            i--;
                            bean.setGoods_sopcart_num(i);
                            commonAdapter.notifyDataSetChanged();
                            statistics();

                        } else {
                            showToast("最少购买一件商品");
                        }
                    }
                });
            }
        };
        lvGiftOrders.setAdapter(commonAdapter);

        initAddress();

        // The listener is attached before rbZiTi.setChecked(true), so the initial check already
        // runs it and sets isZiTi to true.
        rgPeisongWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_peisong:
                        isZiTi = false;
                        break;
                    case R.id.rb_ziti:
                        isZiTi = true;
                        break;
                }
            }
        });
        rbZiTi.setChecked(true);
    }

    /**
     * Fetches the address list only for a logged-in user. The first entry fills the address card
     * and sets mCurrentAddressId. An empty list or a non-zero error_code shows the add-address
     * prompt instead and resets the id to -1.
     */
    private void initAddress() {
        int userId = userSharedPreferences.getInt("userId", 0);
        if (isLogin) {
            retrofit.create(AddressApiService.class)
                    .getMyAddressList(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<MyAddressListBean>(this, false) {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onSuccess(MyAddressListBean myAddressListBean) {
                            if (myAddressListBean.getError_code() == 0) {
                                if (myAddressListBean.getAddress() != null && myAddressListBean.getAddress().size() > 0) {
                                    tvAddAddress.setVisibility(View.GONE);
                                    rlChangeAddress.setVisibility(View.VISIBLE);
                                    mCurrentAddressId = myAddressListBean.getAddress().get(0).getAddress_id();
                                    tvAddressUserName.setText(myAddressListBean.getAddress().get(0).getAddress_name());
                                    tvAddressUserPhone.setText(myAddressListBean.getAddress().get(0).getAddress_phone());
                                    // The displayed address is the region string and the detailed
                                    // address joined with no separator.
                                    tvAddressUserAddress.setText(myAddressListBean.getAddress().get(0).getAddress() + myAddressListBean.getAddress().get(0).getDetailed_address());
                                } else {
                                    rlChangeAddress.setVisibility(View.GONE);
                                    tvAddAddress.setVisibility(View.VISIBLE);
                                    mCurrentAddressId = -1;
                                }
                            } else {
                                rlChangeAddress.setVisibility(View.GONE);
                                tvAddAddress.setVisibility(View.VISIBLE);
                                mCurrentAddressId = -1;
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.back, R.id.tv_go_pay, R.id.tv_add_address, R.id.rl_change_address, R.id.tv_anonymity_pay, R.id.rl_dikou})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_go_pay:
                // Creates the order if none is pending, then opens payment selection.
                getOrderID();
                break;
            case R.id.tv_add_address:   //添加地址
                intent = new Intent(this, CreateAddressActivity.class);
                intent.putExtra("type", 1);
                // Request code 0: onActivityResult reloads the address list when this screen
                // returns a "refresh" extra.
                startActivityForResult(intent, 0);
                setActivityInAnim();
                break;
            case R.id.rl_change_address:    //更改地址
                intent = new Intent(this, AddressManageActivity.class);
                intent.putExtra("type", 1);
                // Request code 1: onActivityResult takes the chosen AddressBean from this screen.
                // If no data comes back, it reloads the list instead.
                startActivityForResult(intent, 1);
                setActivityInAnim();
                break;
            case R.id.tv_anonymity_pay:
                // Each tap flips isNiMin and swaps the leading checkbox icon. setBounds is needed
                // because setCompoundDrawables draws nothing for a drawable without bounds.
                if (isNiMin) {
                    isNiMin = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.express_check_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvAnonymityPay.setCompoundDrawables(drawable, null, null, null);
                } else {
                    isNiMin = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.express_checked);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvAnonymityPay.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            case R.id.rl_dikou:
                // Same toggle pattern as the anonymous option, applied to isDiKou and tvDikou.
                if (isDiKou) {
                    isDiKou = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.express_check_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvDikou.setCompoundDrawables(drawable, null, null, null);
                } else {
                    isDiKou = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.express_checked);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvDikou.setCompoundDrawables(drawable, null, null, null);
                }
                break;
        }
    }

    /**
     * Builds one GiftAddOrderMessageBean per cart line and sends them as a JSON array together
     * with userId and totalPrice. The line total is price times quantity, so price "12.5" with
     * quantity 2 gives 25.0. On success it stores the order id and server price, deletes the cart
     * entries if the goods came from the cart, and opens payment selection. error_code 2 closes
     * the screen with a failure toast, and other codes do nothing.
     */
    private void getOrderID() {
        if (mOrderId == 0) {
            List<GiftAddOrderMessageBean> orderMessageList = new ArrayList<>();
            for (int i = 0; i < listBeans.size(); i++) {
                GiftAddOrderMessageBean messageBean = new GiftAddOrderMessageBean();
                messageBean.setGoods_format_id(listBeans.get(i).getGoods_format_id());
                messageBean.setGoods_format_img(listBeans.get(i).getFormat_img());
                messageBean.setGoods_format_name(listBeans.get(i).getFormat_name());
                messageBean.setGoods_id(listBeans.get(i).getGoods_id());
                messageBean.setGoods_name(listBeans.get(i).getGoods_name());
                messageBean.setGoods_num(listBeans.get(i).getGoods_sopcart_num());
                // Format prices are strings, so Double.valueOf throws NumberFormatException on
                // text that is not numeric.
                messageBean.setGoods_price(Double.valueOf(listBeans.get(i).getFormat_price()));
                messageBean.setGoods_total_price(Arith.mul(Double.valueOf(listBeans.get(i).getFormat_price()), listBeans.get(i).getGoods_sopcart_num()));
                orderMessageList.add(messageBean);
            }
            String goods_order_message_list = JSON.toJSONString(orderMessageList);

            retrofit.create(GiftApiService.class)
                    .addGiftOrdert(userId, totalPrice, 1, goods_order_message_list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<AddOrderStructure>(this, false) {
                        @Override
                        public void onSuccess(AddOrderStructure structure) {
                            if (structure.getError_code() == 0) {
                                mOrderId = structure.getOrder_id();
                                // The payment calls use this server price, not the locally
                                // computed totalPrice.
                                mOrderPrice = structure.getGoods_order_price();

                                if (1 == isShopingCarType) {
                                    // 1    删除购物车的记录
                                    deleteCarGift();
                                }


                                // 2    选择支付方式
                                selectPayType();
                            } else if (2 == structure.getError_code()) {
                                finish();
                                setActivityOutAnim();
                                showToast("支付失败");
                            }
                        }
                    });
        } else {
            // An order already exists and the quantities have not changed since it was made, so it
            // is reused rather than created again.
            selectPayType();
        }
    }

    /**
     * 删除购物车信息
     */
    final void deleteCarGift() {
        // Sends every cart id in listBeans as one comma-joined string. The response is ignored, so
        // a failed delete does not block payment.
        retrofit.create(GiftApiService.class)
                .delShppingCarGift(dataToString(getSelectIdList()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {

                    }
                });
    }

    /**
     * Collects goods_sopcart_id from each item as text. A null or empty listBeans gives an empty
     * list.
     */
    private List<String> getSelectIdList() {
        List<String> list = new ArrayList<>();
        if (listBeans != null && listBeans.size() > 0) {
            for (GiftShoppingCarBean bean : listBeans) {
                list.add(String.valueOf(bean.getGoods_sopcart_id()));
            }
        }
        return list;
    }

    /**
     * Joins with commas and no trailing separator: ["5", "9"] gives "5,9", and an empty list gives
     * "".
     */
    private String dataToString(List<String> lists) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < lists.size(); i++) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(lists.get(i));
        }
        return stringBuilder.toString();
    }

    /**
     * Position 0 of the dialog does nothing, position 1 starts WeChat payment, and any other
     * position starts Alipay. Both payments use the mOrderId and mOrderPrice stored by getOrderID.
     */
    final void selectPayType() {
        GiftPaySelectDialogFragment dialogFragment = new GiftPaySelectDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), null);
        dialogFragment.setClickListener(new GiftPaySelectDialogFragment.tabClickListener() {
            @Override
            public void tabClickComplete(int position) {
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        // 微信支付
                        payWeiXin(mOrderId, mOrderPrice);
                        break;
                    default:
                        // 支付宝支付
                        payZhiFuBao(mOrderId, mOrderPrice);
                        break;
                }
            }
        });
    }

    /**
     * Asks the server to sign an Alipay order for this id and price. When error_code is 0, the
     * returned credentials string is handed to the Alipay SDK, and any other code is dropped
     * silently.
     */
    final void payZhiFuBao(int orderId, final Double mOrderPrice) {
        retrofit.create(GiftApiService.class)
                .giftorderPayZfb("青松书画商品", String.valueOf(orderId), mOrderPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PayZfbStructure>(this, false) {
                    @Override
                    public void onSuccess(PayZfbStructure payZfbStructure) {
                        if (payZfbStructure.getError_code() == 0) {
                            zhifubaopay(payZfbStructure.getCredentials());
                        }
                    }
                });
    }

    // 支付宝支付
    final void zhifubaopay(final String credentials) {
        final String payInfo = credentials;
        // PayTask.payV2 blocks until the user finishes in the Alipay UI, so it runs on its own
        // thread. The resulting map is posted to mHandler with what = 1 for handling on the main
        // thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(GiftOrderActivity.this);
                // 调用支付接口，获取支付结果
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
     * Asks the server for WeChat prepay details for the order. When error_code is 0, those details
     * go to wewixinpay, and any other code is dropped.
     */
    final void payWeiXin(int orderId, Double mOrderPrice) {
        retrofit.create(GiftApiService.class)
                .giftorderPayWx("青松书画商品", String.valueOf(orderId), mOrderPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PayWXpayDetailStructure>(this, false) {
                    @Override
                    public void onSuccess(PayWXpayDetailStructure payWXpayDetailStructure) {
                        if (payWXpayDetailStructure.getError_code() == 0) {
                            wewixinpay(payWXpayDetailStructure.getCredentials());
                        }
                    }
                });
    }

    /**
     * Copies the server's prepay fields into a PayReq under the app id from Constant, and keeps
     * nonceStr in noncestr for the later paySuccess call. The result is not returned here; it
     * comes back later through onShowMessageEvent.
     */
    final void wewixinpay(PayWXpayDetailBean payDetailStructure) {
        iwxapi = WXAPIFactory.createWXAPI(this, Constant.WXAPPID, false);
        PayReq request = new PayReq();

        request.appId = Constant.WXAPPID;
        request.partnerId = payDetailStructure.getPartnerid();
        request.prepayId = payDetailStructure.getPrepayid();
        request.nonceStr = payDetailStructure.getNoncestr();
        request.timeStamp = payDetailStructure.getTimestamp();
        request.packageValue = payDetailStructure.getPackagevalue();
        request.sign = payDetailStructure.getSign();

        noncestr = payDetailStructure.getNoncestr();

        // Exceptions from registering or sending are only logged, so the user gets no failure
        // message on this path.
        try {
            iwxapi.registerApp(Constant.WXAPPID);
            iwxapi.sendReq(request);
        } catch (Exception e) {
            Log.e("XLL", "error" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread. Only event code 90000 leads to confirmation as a WeChat
     * payment (type 1), and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(ActivityPayFinishEventMessage event) {
        if (event.getEventCode() == 90000) {
            paySuccess(1);
        }
    }

    /**
     * Sends noncestr, userId, mOrderId and the pay type to payOrderOk. On error_code 0 it opens
     * GiftQRCodeActivity for this order with type 0 and first = true, then finishes this screen so
     * a back press does not return to checkout.
     */
    final void paySuccess(int type) {
        //   type   1   微信    2   支付宝
        retrofit.create(GiftApiService.class)
                .payOrderOk(noncestr, userId, mOrderId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, true) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getError_code() == 0) {
                            Intent intent = new Intent(GiftOrderActivity.this, GiftQRCodeActivity.class);
                            intent.putExtra("orderId", mOrderId);
                            intent.putExtra("type", 0);
                            intent.putExtra("first", true);
                            startActivity(intent);
                            setActivityInAnim();
                            finish();
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    String refresh = data.getStringExtra("refresh");
                    if ("refresh".equals(refresh)) {
                        initAddress();
                    }
                }

                break;
            case 1:
                if (data != null) {
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressBean");
                    // The picked AddressBean replaces the shown address without a network call.
                    mCurrentAddressId = addressBean.getAddress_id();
                    tvAddressUserName.setText(addressBean.getAddress_name());
                    tvAddressUserPhone.setText(addressBean.getAddress_phone());
                    tvAddressUserAddress.setText(addressBean.getAddress() + addressBean.getDetailed_address());
                } else {
                    initAddress();
                }
                break;
        }
    }

    /**
     * Recomputes count and total from listBeans and writes a styled summary to tvPayMessage. It
     * also clears mOrderId so changed quantities are not paid against an old order. For example,
     * items at "12.5" times 2 and "3" times 1 give totalCount 3 and totalPrice 28.0, which
     * displays as 共3件商品,合计28.0元.
     */
    public void statistics() {
        mOrderId = 0;
        totalCount = 0;
        totalPrice = 0;
        for (int i = 0; i < listBeans.size(); i++) {
            GiftShoppingCarBean goods = listBeans.get(i);
            totalCount = totalCount + goods.getGoods_sopcart_num();
            // The running sum goes through Arith.mul and Arith.add, and totalPrice is the amount
            // sent with addGiftOrdert.
            totalPrice = Arith.add(totalPrice, Arith.mul(Double.valueOf(goods.getFormat_price()), goods.getGoods_sopcart_num()));

        }
        SpannableString msp_001 = new SpannableString("共");
        SpannableString msp_002 = new SpannableString(String.valueOf(totalCount));
        SpannableString msp_003 = new SpannableString("件商品,");
        SpannableString msp_004 = new SpannableString("合计");
        // The total is printed with String.valueOf(double), so a whole amount shows a trailing
        // ".0" and no fixed two-decimal format is applied.
        SpannableString msp_005 = new SpannableString(String.valueOf(totalPrice));
        SpannableString msp_006 = new SpannableString("元");

        ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#FF999999"));
        ForegroundColorSpan darkSpan = new ForegroundColorSpan(Color.parseColor("#FF333333"));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FFB81C26"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);

        msp_001.setSpan(graySpan, 0, msp_001.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp_002.setSpan(new ForegroundColorSpan(Color.parseColor("#FF999999")), 0, msp_002.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp_003.setSpan(new ForegroundColorSpan(Color.parseColor("#FF999999")), 0, msp_003.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp_004.setSpan(darkSpan, 0, msp_004.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only the amount gets the red colour and the 1.2x size. The other pieces are grey or
        // dark, and all pieces are appended in order into one builder.
        msp_005.setSpan(redSpan, 0, msp_005.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp_005.setSpan(sizeSpan, 0, msp_005.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp_006.setSpan(new ForegroundColorSpan(Color.parseColor("#FF333333")), 0, msp_006.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(msp_001);
        stringBuilder.append(msp_002);
        stringBuilder.append(msp_003);
        stringBuilder.append(msp_004);
        stringBuilder.append(msp_005);
        stringBuilder.append(msp_006);
        tvPayMessage.setText(stringBuilder);
    }

}
