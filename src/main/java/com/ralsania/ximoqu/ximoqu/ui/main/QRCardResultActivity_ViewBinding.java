/*
 * Binds QRCardResultActivity's order list and sends clicks on the back and confirm views to its
 * onViewClicked. It keeps both clickable views so that unbind can detach their listeners.
 * Unbinding also clears the list field and is allowed only once.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.ListViewNoScroll;

public class QRCardResultActivity_ViewBinding<T extends QRCardResultActivity> implements Unbinder {
  protected T target;

  private View view2131296294;

  private View view2131297227;

  @UiThread
  public QRCardResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing or the view is not a ListViewNoScroll, before the
    // activity tries to use the list.
    target.lvOrderGifts = Utils.findRequiredViewAsType(source, R.id.lv_order_gifts, "field 'lvOrderGifts'", ListViewNoScroll.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_true, "method 'onViewClicked'");
    view2131297227 = view;
    // Back and confirm share one handler, and onViewClicked tells them apart by view id.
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
    // A repeated unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvOrderGifts = null;

    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;

    this.target = null;
  }
}
