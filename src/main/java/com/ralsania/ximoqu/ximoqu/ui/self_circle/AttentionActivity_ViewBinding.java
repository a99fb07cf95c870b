/*
 * Connects the back view to AttentionActivity.onViewClicked through a debouncing click listener,
 * and keeps the view so unbind can detach it.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class AttentionActivity_ViewBinding<T extends AttentionActivity> implements Unbinder {
  protected T target;

  private View view2131296294;

  @UiThread
  public AttentionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If R.id.back is missing from the layout, findRequiredView throws, and its message names the
    // bound method.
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
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching the listener stops the view from calling back into the activity after unbinding.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;

    this.target = null;
  }
}
