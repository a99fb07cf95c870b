package com.ralsania.ximoqu.ximoqu.ui.my;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Connects HelpCenterActivity to its inflated layout. The constructor looks up the list view and
 * the back view, and keeps the back view so unbind can detach its debouncing click listener, which
 * forwards to onViewClicked. unbind clears the field, that listener and the target, and a second
 * call throws IllegalStateException.
 */
public class HelpCenterActivity_ViewBinding<T extends HelpCenterActivity> implements Unbinder {
  protected T target;

  private View view2131296294;

  @UiThread
  public HelpCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcyHelp = Utils.findRequiredViewAsType(source, R.id.rcy_help, "field 'rcyHelp'", RecyclerView.class);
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
    // A null target means unbind already ran, so a double release fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcyHelp = null;

    view2131296294.setOnClickListener(null);
    view2131296294 = null;

    this.target = null;
  }
}
