/*
 * Binds the success screen's two text views into the fragment and routes taps on the completion
 * view to its onViewClicked, which takes no arguments. The completion view is stored only here,
 * not in the fragment, so that unbind can remove its listener.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class SuccessMenuFragment_ViewBinding<T extends SuccessMenuFragment> implements Unbinder {
  protected T target;

  private View completeView;

  @UiThread
  public SuccessMenuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvSuccessContent = Utils.findRequiredViewAsType(source, R.id.tv_success_content, "field 'tvSuccessContent'", TextView.class);
    // The click is bound without a typed field, so the view is fetched untyped and the handler
    // gets no view argument.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    completeView = view;
    view.setOnClickListener(new TvCompleteClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSuccess = null;
    target.tvSuccessContent = null;

    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }

  /**
   * The debouncing base class drops repeat taps that come in quick succession, so finish is
   * requested once per burst.
   */
  static class TvCompleteClick extends DebouncingOnClickListener {
    TvCompleteClick(SuccessMenuFragment_ViewBinding binding, SuccessMenuFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    final SuccessMenuFragment_ViewBinding binding;
    final SuccessMenuFragment fragment;

    @Override
    public void doClick(View view) {
      fragment.onViewClicked();
    }
  }
}
