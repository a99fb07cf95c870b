/*
 * Wires four views of the dialog's layout to the target's single onViewClicked handler, and later
 * detaches them. The constructor looks up each required view in source by id, keeps it in a field
 * so unbind can reach it, and installs a click listener that forwards the clicked view. unbind
 * clears the listeners and references and works once: a second call finds the target null and
 * throws.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class GiftPaySelectDialogFragment_ViewBinding<T extends GiftPaySelectDialogFragment> implements Unbinder {
  protected T target;

  private View view2131297020;

  private View view2131297165;

  private View view2131297166;

  private View view2131296747;

  @UiThread
  public GiftPaySelectDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the string names the bound
    // method in that failure message.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view2131297020 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_weixin, "method 'onViewClicked'");
    view2131297165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_zhifubao, "method 'onViewClicked'");
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All four views share one handler, so the target has to tell them apart by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onViewClicked'");
    view2131296747 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    // Clearing target last is what makes a repeated unbind hit the guard above.
    this.target = null;
  }
}
