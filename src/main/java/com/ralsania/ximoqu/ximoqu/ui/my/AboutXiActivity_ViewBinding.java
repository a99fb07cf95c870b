/*
 * Connects AboutXiActivity to its layout. The constructor finds the text view and the back view
 * and sends back clicks to onViewClicked, and unbind releases both.
 */
package com.ralsania.ximoqu.ximoqu.ui.my;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class AboutXiActivity_ViewBinding<T extends AboutXiActivity> implements Unbinder {
  protected T target;

  private View view2131296294;

  @UiThread
  public AboutXiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAboutMe = Utils.findRequiredViewAsType(source, R.id.tv_about_me, "field 'tvAboutMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on back runs onViewClicked only once.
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
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAboutMe = null;

    // Removing the listener stops the view from holding a reference to the activity.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;

    this.target = null;
  }
}
