/*
 * Connects the back view of a FansActivity to its onViewClicked through a debouncing click
 * listener, and removes that listener again on unbind.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class FansActivity_ViewBinding<T extends FansActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear the listener on the same view it was set on.
   */
  private View view2131296294;

  @UiThread
  public FansActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source has no R.id.back; the text names the bound method for
    // that error.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296294.setOnClickListener(null);
    view2131296294 = null;

    this.target = null;
  }
}
