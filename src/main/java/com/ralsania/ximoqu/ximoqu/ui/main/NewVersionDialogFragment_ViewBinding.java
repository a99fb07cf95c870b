/*
 * Binds a NewVersionDialogFragment's title and content text views and sends clicks on the download
 * and dismiss views to its onViewClicked. The constructor looks each view up by id in the source
 * hierarchy and fails if a view is missing or has the wrong type. unbind clears the fields and
 * listeners, and it may run only once.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class NewVersionDialogFragment_ViewBinding<T extends NewVersionDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the download view so that unbind can later remove the listener it was given.
   */
  private View view2131297050;

  private View view2131296482;

  @UiThread
  public NewVersionDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    // This lookup only checks that the view exists, because the click handler takes a plain View
    // and needs no cast.
    view = Utils.findRequiredView(source, R.id.tv_down_all, "method 'onViewClicked'");
    view2131297050 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    view2131296482 = view;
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
    // After the first unbind sets target to null, any further call fails here before it touches
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;

    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;

    this.target = null;
  }
}
