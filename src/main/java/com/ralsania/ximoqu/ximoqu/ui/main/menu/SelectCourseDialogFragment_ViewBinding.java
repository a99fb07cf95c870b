/*
 * Wires the course selection dialog's four tappable views to its onViewClicked handler without
 * storing any of them in the fragment. The constructor finds each required view by id, keeps it in
 * a private field and installs a forwarding listener; unbind later uses those fields to remove the
 * listeners. Every listener calls the same fragment method, so the fragment's switch on view id
 * decides what each tap does. A new id therefore needs both a lookup here and a case there.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class SelectCourseDialogFragment_ViewBinding<T extends SelectCourseDialogFragment> implements Unbinder {
  protected T target;

  private View ruanbiView;

  private View yingbiView;

  private View guohuaView;

  private View cancelView;

  @UiThread
  public SelectCourseDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so a layout missing
    // any of the four views fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.tv_ruanbi, "method 'onViewClicked'");
    ruanbiView = view;
    view.setOnClickListener(new TvRuanbiClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_yingbi, "method 'onViewClicked'");
    yingbiView = view;
    view.setOnClickListener(new TvYingbiClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_guohua, "method 'onViewClicked'");
    guohuaView = view;
    view.setOnClickListener(new TvGuohuaClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new TvCancelClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears target at its end, so a second call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The listeners are removed before the references are dropped, so a view that outlives the
    // binding no longer calls into the fragment.
    ruanbiView.setOnClickListener(null);
    ruanbiView = null;
    yingbiView.setOnClickListener(null);
    yingbiView = null;
    guohuaView.setOnClickListener(null);
    guohuaView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }

  /**
   * Each click class keeps the fragment it forwards to. The debouncing base class drops rapid
   * repeat taps, so a burst of taps yields a single onViewClicked and the label is not delivered
   * twice.
   */
  static class TvRuanbiClick extends DebouncingOnClickListener {
    TvRuanbiClick(SelectCourseDialogFragment_ViewBinding binding, SelectCourseDialogFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    final SelectCourseDialogFragment_ViewBinding binding;
    final SelectCourseDialogFragment fragment;

    @Override
    public void doClick(View view) {
      fragment.onViewClicked(view);
    }
  }

  static class TvYingbiClick extends DebouncingOnClickListener {
    TvYingbiClick(SelectCourseDialogFragment_ViewBinding binding, SelectCourseDialogFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    final SelectCourseDialogFragment_ViewBinding binding;
    final SelectCourseDialogFragment fragment;

    @Override
    public void doClick(View view) {
      fragment.onViewClicked(view);
    }
  }

  static class TvGuohuaClick extends DebouncingOnClickListener {
    TvGuohuaClick(SelectCourseDialogFragment_ViewBinding binding, SelectCourseDialogFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    final SelectCourseDialogFragment_ViewBinding binding;
    final SelectCourseDialogFragment fragment;

    @Override
    public void doClick(View view) {
      fragment.onViewClicked(view);
    }
  }

  /**
   * Cancel also goes through onViewClicked, where the tv_cancel case only dismisses.
   */
  static class TvCancelClick extends DebouncingOnClickListener {
    TvCancelClick(SelectCourseDialogFragment_ViewBinding binding, SelectCourseDialogFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    final SelectCourseDialogFragment_ViewBinding binding;
    final SelectCourseDialogFragment fragment;

    @Override
    public void doClick(View view) {
      fragment.onViewClicked(view);
    }
  }
}
