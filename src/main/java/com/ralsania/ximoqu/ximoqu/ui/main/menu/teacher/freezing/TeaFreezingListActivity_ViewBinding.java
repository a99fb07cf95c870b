/*
 * Binds the back and tv_history views of a TeaFreezingListActivity layout to the activity's
 * onViewClicked(View). The clicked view is passed in so the activity can switch on its id. unbind
 * detaches both listeners and drops the target.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.freezing;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class TeaFreezingListActivity_ViewBinding<T extends TeaFreezingListActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept in a field so unbind can clear its listener.
   */
  private View view2131296294;

  private View view2131297091;

  @UiThread
  public TeaFreezingListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views share one handler, which tells them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    view2131297091 = view;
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
    // Calling unbind a second time throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;

    this.target = null;
  }
}
