/*
 * Shows the order behind a scanned card and lets the user confirm it. The QDCardBean passed in the
 * intent under "result" decides the branch: type 0 loads a gift order and type 1 loads a
 * conversion order. Each order fills lvOrderGifts, and the confirm view then sends the matching
 * shipment or conversion request with the stored user id. Every request runs on the io scheduler
 * and is handled on the main thread. There, error codes become toasts, and success closes the
 * screen with its exit animation.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.CommonAdapter;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.custemview.ListViewNoScroll;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.ConversionOrderDetailBean;
import com.ralsania.ximoqu.ximoqu.data.ConversionOrderDetailStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderDetailStructure;
import com.ralsania.ximoqu.ximoqu.data.OrderDetailBean;
import com.ralsania.ximoqu.ximoqu.data.QDCardBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QRCardResultActivity extends BaseActivity {
  /**
   * Read once in initView. Its type is checked again in onViewClicked, so both branches always
   * agree. The extra must be present, since its type is read at once.
   */
  private QDCardBean result;

  /**
   * Falls back to 0 when the preference is absent, and is sent unchanged with both confirm
   * requests.
   */
  private int userId;

  @BindView(R.id.lv_order_gifts)
  ListViewNoScroll lvOrderGifts;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qrcard_result);
    // Binding comes before initView so that lvOrderGifts is set before any response reaches
    // setAdapter.
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    this.userId = this.userSharedPreferences.getInt("userId", 0);
    this.result = (QDCardBean)getIntent().getSerializableExtra("result");
    // Any type other than 0 or 1 loads nothing here, and the confirm view then sends nothing
    // either.
    switch (result.getType()){
      case 0:
        loadGifts();
        break;
      case 1:
        loadConversion();
        break;
    }//判断类型
  }

  private void loadGifts() {
    this.retrofit.create(GiftApiService.class).getOrderDetails(result.getId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber<GiftOrderDetailStructure>(this, false) {
          @Override
          public void onSuccess(GiftOrderDetailStructure structure) {
            // Code 0 fills the list and code 2 shows an order-not-found toast. Any other code is
            // ignored and leaves the list empty.
            if (structure.getError_code() == 0) {
              QRCardResultActivity.this.loadData(structure.getData());
            } else if (2 == structure.getError_code()) {
              QRCardResultActivity.this.showToast("订单不存在");
            }
          }
        });
  }

  private void loadConversion() {
    this.retrofit.create(GiftApiService.class).getConversionOrderDetails(result.getId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber<ConversionOrderDetailStructure>(this, false) {
          @Override
          public void onSuccess(ConversionOrderDetailStructure structure) {
            // Mirrors loadGifts, except that code 2 here reports that the conversion is already
            // done.
            if (structure.getError_code() == 0) {
              QRCardResultActivity.this.loadConversionData(structure.getOrderData());
            } else if (2 == structure.getError_code()) {
              QRCardResultActivity.this.showToast("已完成兑换!");
            }
          }
        });
  }

  /**
   * Each call builds a new adapter and replaces the old one, so the list shows only the latest
   * response.
   */
  final void loadData(List<OrderDetailBean> list) {
    CommonAdapter<OrderDetailBean> commonAdapter = new CommonAdapter<OrderDetailBean>(this, list, R.layout.list_item_gift_order_list) {
      @Override
      protected void convert(int position, BaseViewHolder holder, OrderDetailBean bean) {
        ImageView imageView = (ImageView)holder.getView(R.id.iv_gift_img);
        GlideUtils.loadRounedCorners(QRCardResultActivity.this, bean.getGoods_format_img(), imageView, Integer.valueOf(R.drawable.list_item_banner));
        holder.setText(R.id.tv_gift_name, bean.getGoods_name());
        holder.setText(R.id.tv_gift_guige_name, bean.getGoods_format_name());
        // String.valueOf turns the price into text so that it goes through the text overload of
        // setText.
        holder.setText(R.id.tv_gift_rmb, String.valueOf(bean.getGoods_price()));
        // The quantity is shown after a fixed prefix, so a quantity of 3 becomes "数量x3".
        holder.setText(R.id.tv_gift_num, "数量x" + bean.getGoods_num());
      }
    };
    lvOrderGifts.setAdapter(commonAdapter);
  }

  final void loadConversionData(List<ConversionOrderDetailBean> list) {
    // Conversion rows have no spec field, and the item count is shown in the view that gift rows
    // use for the price.
    CommonAdapter<ConversionOrderDetailBean> commonAdapter = new CommonAdapter<ConversionOrderDetailBean>(this, list, R.layout.list_item_conversion_order_list) {
      @Override
      protected void convert(int position, BaseViewHolder holder, ConversionOrderDetailBean bean) {
        ImageView imageView = (ImageView)holder.getView(R.id.iv_gift_img);
        GlideUtils.loadRounedCorners(QRCardResultActivity.this, bean.getXbexc_img(), imageView, Integer.valueOf(R.drawable.list_item_banner));
        holder.setText(R.id.tv_gift_name, bean.getXbexc_name());
        holder.setText(R.id.tv_gift_rmb, bean.getXbexc_num());
      }
    };
    lvOrderGifts.setAdapter(commonAdapter);
  }

  @OnClick({R.id.back, R.id.tv_true})
  public void onViewClicked(View view) {
    // Ids other than back and tv_true fall to default and are ignored.
    switch (view.getId()) {
      default:
        return;
      case R.id.back:
        // Closes the screen first, then applies the exit animation.
        finish();
        setActivityOutAnim();
        return;
      case R.id.tv_true:
        // The confirm action uses the same type split as initView: gift orders are shipped and
        // conversion orders are redeemed.
        switch (result.getType()){
          case 0:
            loadCodeResult();
            break;
          case 1:
            getConversion();
            break;
        }//判断类型
        return;
    }
  }

  private void loadCodeResult() {
    retrofit.create(SelfApiService.class).qrCodeOrder(userId, result.getId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber<BaseBean>(this, false) {
          @Override
          public void onSuccess(BaseBean bean) {
            // Codes 3 and 4 both mean no shipping permission, and code 2 means shipping failed.
            // Only code 0 breaks out to the success toast and closes the screen. Any other code
            // does nothing and keeps the screen open.
            switch (bean.getError_code()) {
              default:
                return;
              case 3:
              case 4:
                QRCardResultActivity.this.showToast("无出货权限！");
                return;
              case 2:
                QRCardResultActivity.this.showToast("出货失败！");
                return;
              case 0:
                break;
            }
            QRCardResultActivity.this.showToast("出货成功！");
            // The screen closes only on success, so after an error the user can press confirm
            // again.
            QRCardResultActivity.this.finish();
            QRCardResultActivity.this.setActivityOutAnim();
          }
        });
  }

  private void getConversion() {
    retrofit.create(GiftApiService.class).getConversion(userId, result.getId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber<BaseBean>(this, false) {
          @Override
          public void onSuccess(BaseBean bean) {
            // Code 4 means something different here than in loadCodeResult: it reports a finished
            // conversion, and code 3 alone means no permission.
            switch (bean.getError_code()) {
              default:
                return;
              case 4:
                QRCardResultActivity.this.showToast("已完成兑换");
                return;
              case 3:
                QRCardResultActivity.this.showToast("无兑换权限！");
                return;
              case 2:
                QRCardResultActivity.this.showToast("兑换失败！");
                return;
              case 0:
                break;
            }
            // Like the shipment path, this closes the screen only after code 0.
            QRCardResultActivity.this.showToast("兑换成功！");
            QRCardResultActivity.this.finish();
            QRCardResultActivity.this.setActivityOutAnim();
          }
        });
  }
}
