/*
 * Binds GiftQRCodeActivity's four view fields by id and routes clicks on back and tv_go_main to
 * its onViewClicked. The constructor fills the fields and attaches listeners, keeping the two
 * clickable views so unbind can detach them. unbind nulls the fields and listeners and throws if
 * it is called again.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class GiftQRCodeActivity_ViewBinding<T extends GiftQRCodeActivity> implements Unbinder {
  protected T target;

  private View view2131296294;

  private View view2131297080;

  @UiThread
  public GiftQRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click target, so one lookup serves both, and castView then checks
    // that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are fields only; the lookup fails when the id is missing or the view has another
    // type.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rlSuccess'", RelativeLayout.class);
    target.tvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'tvPaySuccess'", TextView.class);
    // tv_go_main has no field, only the reference kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_go_main, "method 'onViewClicked'");
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.ivQrCode = null;
    target.rlSuccess = null;
    target.tvPaySuccess = null;

    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;

    // Clearing target last makes a second unbind fail at the guard.
    this.target = null;
  }
}
