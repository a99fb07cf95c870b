/*
 * Connects GiftAddEvaluateActivity's annotated fields to views found by id in the given source,
 * and fails if one is missing or of the wrong type. Clicks on the back and submit views are routed
 * to onViewClicked. The two clickable views are kept in fields so unbind can detach their
 * listeners. Unbind then nulls every bound field and the target, and a second call throws
 * IllegalStateException.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.ralsania.ximoqu.ximoqu.R;

public class GiftAddEvaluateActivity_ViewBinding<T extends GiftAddEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * The back view, kept only so unbind can remove its click listener.
   */
  private View view2131296294;

  /**
   * The submit view, kept for the same reason.
   */
  private View view2131297213;

  @UiThread
  public GiftAddEvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the expected class, naming the field in the
    // message.
    target.ivGiftImg = Utils.findRequiredViewAsType(source, R.id.iv_gift_img, "field 'ivGiftImg'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftGuigeName = Utils.findRequiredViewAsType(source, R.id.tv_gift_guige_name, "field 'tvGiftGuigeName'", TextView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
    target.edtEva = Utils.findRequiredViewAsType(source, R.id.edt_eva, "field 'edtEva'", EditText.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    target.ratingBarPingjia = Utils.findRequiredViewAsType(source, R.id.ratingBar_pingjia, "field 'ratingBarPingjia'", ScaleRatingBar.class);
    target.tvPingjiaGrade = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_grade, "field 'tvPingjiaGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    // The debouncing listener suppresses repeated clicks arriving in quick succession, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGiftImg = null;
    target.tvGiftName = null;
    target.tvGiftGuigeName = null;
    target.tvGiftPrice = null;
    target.edtEva = null;
    target.imageList = null;
    target.ratingBarPingjia = null;
    target.tvPingjiaGrade = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;

    this.target = null;
  }
}
