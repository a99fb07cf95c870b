/*
 * Connects a comment dialog fragment's views to it: the constructor looks up two text views and
 * two buttons in the inflated layout, writes them into the fragment's fields, and hooks both
 * buttons to the fragment's single onViewClicked handler, which has to tell them apart by view id.
 * The binder keeps the two button views so that unbind can detach their listeners and null the
 * fragment's fields. Unbind may run only once.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class CommentDialogFragment_ViewBinding<T extends CommentDialogFragment> implements Unbinder {
  protected T target;

  private View tvCancelView;

  private View tvSureView;

  @UiThread
  public CommentDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", TextView.class);
    // The tvCancel view is both a field and a click source, so it is fetched once untyped and then
    // cast. A missing id fails here with the description string in the exception message.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", Button.class);
    tvCancelView = view;
    view.setOnClickListener(new TvCancelClick(this, target));
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", Button.class);
    tvSureView = view;
    view.setOnClickListener(new TvSureClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag: a second unbind finds it null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.context = null;
    target.tvCancel = null;
    target.tvSure = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    this.target = null;
  }

  /**
   * Forwards a tap on the tvCancel button to the fragment. The debouncing base class drops taps
   * that arrive in quick succession, so a burst of taps gives one onViewClicked call.
   */
  static class TvCancelClick extends DebouncingOnClickListener {
    TvCancelClick(CommentDialogFragment_ViewBinding binding, CommentDialogFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    final CommentDialogFragment_ViewBinding binding;
    final CommentDialogFragment fragment;

    @Override
    public void doClick(View view) {
      fragment.onViewClicked(view);
    }
  }

  /**
   * Does the same forwarding for the tvSure button. Both paths reach onViewClicked, which must
   * switch on the view id.
   */
  static class TvSureClick extends DebouncingOnClickListener {
    TvSureClick(CommentDialogFragment_ViewBinding binding, CommentDialogFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    final CommentDialogFragment_ViewBinding binding;
    final CommentDialogFragment fragment;

    @Override
    public void doClick(View view) {
      fragment.onViewClicked(view);
    }
  }
}
