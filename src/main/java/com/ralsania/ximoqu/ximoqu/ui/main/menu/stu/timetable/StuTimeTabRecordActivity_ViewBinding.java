/*
 * Binds the back button of StuTimeTabRecordActivity to its onViewClicked method through a
 * debounced click listener. unbind detaches that listener and drops the references to the view and
 * the activity.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.timetable;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class StuTimeTabRecordActivity_ViewBinding<T extends StuTimeTabRecordActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public StuTimeTabRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    // A second call to unbind fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
