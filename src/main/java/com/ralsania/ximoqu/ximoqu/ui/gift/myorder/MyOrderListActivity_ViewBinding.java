/*
 * Wires MyOrderListActivity's views for Butter Knife: the constructor finds the tab layout and
 * view pager by id and stores them in the target's fields. It also routes back-button taps to
 * onViewClicked. unbind must be called once after that; it nulls the same fields and drops the
 * click listener.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift.myorder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class MyOrderListActivity_ViewBinding<T extends MyOrderListActivity> implements Unbinder {
  /**
   * Held only until unbind, which nulls it; a null here marks the binding as already cleared.
   */
  protected T target;

  private View viewBack;

  @UiThread
  public MyOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_order, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mViewPager'", ViewPager.class);
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched, so a rapid double tap calls onViewClicked once.
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind call fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
