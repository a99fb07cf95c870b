/*
 * Shows a QR code for a gift order and polls the server until the order reports as complete.
 * initView reads the order id, type and first-visit flag from the intent, serializes them in a
 * QDCardBean to JSON and encodes that into a 400 by 400 QR bitmap. A Handler reruns the runnable
 * every 20 seconds, and each run calls loadType, which fetches the order state and reveals the
 * success panel. Polling ends after 30 runs or when the activity is destroyed, whichever comes
 * first.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderTypeStructure;
import com.ralsania.ximoqu.ximoqu.data.QDCardBean;
import com.ralsania.ximoqu.ximoqu.ui.MainActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GiftQRCodeActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rl_success)
    RelativeLayout rlSuccess;
    @BindView(R.id.tv_pay_success)
    TextView tvPaySuccess;


    /**
     * Defaults to 0 when the intent carries no extra, and the QR payload and the poll then use
     * order id 0.
     */
    private int mOrderId;
    private int mType;
    private boolean isFirst;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_qrcode);
        ButterKnife.bind(this);


        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        mOrderId = intent.getIntExtra("orderId", 0);
        mType = intent.getIntExtra("type", 0);
        isFirst = intent.getBooleanExtra("first", false);
        Log.e("XLL", "mOrderId:" + mOrderId);
        Log.e("XLL", "mType:" + mType);
        Log.e("XLL", "isFirst:" + isFirst);

        // Only types 0 and 1 set a text; any other type leaves the message visible with whatever
        // text the layout gives it.
        if (isFirst) {
            tvPaySuccess.setVisibility(View.VISIBLE);
            switch (mType) {
                case 0:
                    tvPaySuccess.setText("购买成功！");
                    break;
                case 1:
                    tvPaySuccess.setText("兑换成功！");
                    break;
            }
        } else {
            tvPaySuccess.setVisibility(View.GONE);

        }

        // The id goes into the payload as a string while the type stays an int, and the JSON text
        // of this bean is exactly what the QR code holds.
        QDCardBean qd = new QDCardBean();
        qd.setId(String.valueOf(mOrderId));
        qd.setType(mType);

        String code = JSON.toJSONString(qd);
        Log.e("XLL", "code:" + code);
        // encodeAsBitmap returns null when encoding fails, which leaves the image view empty.
        ivQrCode.setImageBitmap(encodeAsBitmap(code));


        //20s循环
        handler = new Handler();
        // The first poll runs 20 seconds after creation, not immediately.
        handler.postDelayed(runnable, 20000);


    }

    Handler handler;
    /**
     * Counts completed polls: the run at 20 s sets it to 1, the run at 600 s sets it to 30, and
     * the run at 620 s sees 30 and stops the loop.
     */
    int num = 0;
    Runnable runnable = new Runnable() {
        public void run() {
            if (num < 30) {
                num++;
                loadType();
                handler.postDelayed(this, 20000);
            } else {
                // Nulling the handler here means onDestroy later skips its own cleanup.
                handler.removeCallbacks(runnable);
                //结束Handler
                handler.removeCallbacksAndMessages(null);
                //将Handler置空
                handler = null;
            }
        }
    };


    /**
     * The request runs on an io thread and its result is delivered on the main thread, so changing
     * rlSuccess is allowed there. Showing the panel does not stop the polling; later runs just set
     * it visible again.
     */
    final void loadType() {
        retrofit.create(GiftApiService.class)
                .getOrderState(String.valueOf(mOrderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftOrderTypeStructure>(this, false) {
                    @Override
                    public void onSuccess(GiftOrderTypeStructure giftOrderTypeStructure) {
                        if (0 == giftOrderTypeStructure.getError_code()) {
                            if (3 == giftOrderTypeStructure.getOrder_type()) {
                                rlSuccess.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });
    }


    /**
     * Returns null on either encoding exception, since bitmap is still null when WriterException
     * is caught.
     */
    private Bitmap encodeAsBitmap(String str) {
        Bitmap bitmap = null;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix matrix = multiFormatWriter.encode(str, BarcodeFormat.QR_CODE, 400, 400);
            BarcodeEncoder encoder = new BarcodeEncoder();
            bitmap = encoder.createBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException iae) {
            return null;
        }
        return bitmap;
    }


    /**
     * back finishes this screen, while tv_go_main opens MainActivity without finishing this one.
     */
    @OnClick({R.id.back, R.id.tv_go_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_go_main:
                //直接返回主页
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                setActivityOutAnim();
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Removing the pending runnable stops a poll from firing after destruction and touching
        // views that are gone.
        num = 0;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            //销毁所有的消息和方法
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }
}
