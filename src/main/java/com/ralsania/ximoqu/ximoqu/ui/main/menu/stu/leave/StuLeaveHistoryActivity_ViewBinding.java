/*
 * Attaches StuLeaveHistoryActivity's back button to its no-argument onViewClicked through a
 * debouncing listener. unbind detaches that listener, forgets the view and drops the target, and
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.leave;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class StuLeaveHistoryActivity_ViewBinding<T extends StuLeaveHistoryActivity> implements Unbinder {
  protected T target;

  private View view2131296294;

  @UiThread
  public StuLeaveHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    view2131296294 = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296294.setOnClickListener(null);
    view2131296294 = null;

    this.target = null;
  }
}
