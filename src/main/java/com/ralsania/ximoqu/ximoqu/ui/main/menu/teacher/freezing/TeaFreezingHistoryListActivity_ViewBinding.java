/*
 * Connects the back view of a TeaFreezingHistoryListActivity layout to the activity's no-argument
 * onViewClicked through a debounced click listener, and undoes that link in unbind.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.freezing;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class TeaFreezingHistoryListActivity_ViewBinding<T extends TeaFreezingHistoryListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view2131296294;

  @UiThread
  public TeaFreezingHistoryListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296294.setOnClickListener(null);
    view2131296294 = null;

    this.target = null;
  }
}
