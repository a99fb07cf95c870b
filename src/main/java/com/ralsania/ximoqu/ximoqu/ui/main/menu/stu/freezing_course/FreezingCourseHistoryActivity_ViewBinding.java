/*
 * Connects FreezingCourseHistoryActivity's back view to its no-argument onViewClicked. On unbind
 * it removes that listener and drops both references, and a second unbind throws.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.freezing_course;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class FreezingCourseHistoryActivity_ViewBinding<T extends FreezingCourseHistoryActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public FreezingCourseHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with the back id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
