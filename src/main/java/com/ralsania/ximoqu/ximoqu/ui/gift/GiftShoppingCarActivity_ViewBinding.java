/*
 * Binds the shopping-car screen's views into the activity's fields and routes six buttons' clicks
 * to it. The constructor looks up each view by id in the given root view, writes the typed result
 * into the activity, keeps each clickable view in a private field and gives it a debouncing
 * listener. Each listener calls the activity's single onViewClicked(View), passing the clicked
 * view. unbind() reverses the setup: it nulls the activity fields, detaches the listeners, and
 * then clears target so a second call fails.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class GiftShoppingCarActivity_ViewBinding<T extends GiftShoppingCarActivity> implements Unbinder {
  /**
   * Null only after unbind() has run; unbind() tests it to detect a repeated call.
   */
  protected T target;

  /**
   * Each clickable view is held here so unbind() can remove its listener. The back, go-pay and
   * delete views have no activity field, so these fields are their only reference.
   */
  private View viewTvEdit;

  private View viewTvCheckAll;

  private View viewTvAddCollect;

  private View viewTvGoPay;

  private View viewBack;

  private View viewTvDelete;

  @UiThread
  public GiftShoppingCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    // All six listeners forward to the same onViewClicked(View), so the activity tells the buttons
    // apart by the view it receives, for example by its id.
    view.setOnClickListener(new TvEditClick(this, target));
    target.tvPayMessage = Utils.findRequiredViewAsType(source, R.id.tv_pay_message, "field 'tvPayMessage'", TextView.class);
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'onViewClicked'");
    target.tvCheckAll = Utils.castView(view, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    viewTvCheckAll = view;
    view.setOnClickListener(new TvCheckAllClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_add_collect, "field 'tvAddCollect' and method 'onViewClicked'");
    target.tvAddCollect = Utils.castView(view, R.id.tv_add_collect, "field 'tvAddCollect'", TextView.class);
    viewTvAddCollect = view;
    view.setOnClickListener(new TvAddCollectClick(this, target));
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.rlBtmTab = Utils.findRequiredViewAsType(source, R.id.rl_btm_tab, "field 'rlBtmTab'", RelativeLayout.class);
    // Click-only views (back, go pay, delete) are looked up but never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new BackClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'onViewClicked'");
    viewTvGoPay = view;
    view.setOnClickListener(new TvGoPayClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    viewTvDelete = view;
    view.setOnClickListener(new TvDeleteClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvEdit = null;
    target.tvPayMessage = null;
    target.rlPay = null;
    target.tvCheckAll = null;
    target.tvAddCollect = null;
    target.rlEdit = null;
    target.rlBtmTab = null;

    // Each listener is removed before its reference is dropped; swapping the two lines in any pair
    // would throw a NullPointerException.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvCheckAll.setOnClickListener(null);
    viewTvCheckAll = null;
    viewTvAddCollect.setOnClickListener(null);
    viewTvAddCollect = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvGoPay.setOnClickListener(null);
    viewTvGoPay = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;

    // Cleared last so that any later unbind() fails the guard above instead of touching the
    // released fields.
    this.target = null;
  }

  /**
   * The debouncing base class ignores extra clicks that arrive before the current one has been
   * handled, so rapid taps on edit call onViewClicked only once. The other listener classes below
   * follow the same pattern for their own buttons.
   */
  static class TvEditClick extends DebouncingOnClickListener {
    final GiftShoppingCarActivity_ViewBinding binding;
    final GiftShoppingCarActivity target;

    TvEditClick(GiftShoppingCarActivity_ViewBinding binding, GiftShoppingCarActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  static class TvCheckAllClick extends DebouncingOnClickListener {
    final GiftShoppingCarActivity_ViewBinding binding;
    final GiftShoppingCarActivity target;

    TvCheckAllClick(GiftShoppingCarActivity_ViewBinding binding, GiftShoppingCarActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  static class TvAddCollectClick extends DebouncingOnClickListener {
    final GiftShoppingCarActivity_ViewBinding binding;
    final GiftShoppingCarActivity target;

    TvAddCollectClick(GiftShoppingCarActivity_ViewBinding binding, GiftShoppingCarActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  static class BackClick extends DebouncingOnClickListener {
    final GiftShoppingCarActivity_ViewBinding binding;
    final GiftShoppingCarActivity target;

    BackClick(GiftShoppingCarActivity_ViewBinding binding, GiftShoppingCarActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  static class TvGoPayClick extends DebouncingOnClickListener {
    final GiftShoppingCarActivity_ViewBinding binding;
    final GiftShoppingCarActivity target;

    TvGoPayClick(GiftShoppingCarActivity_ViewBinding binding, GiftShoppingCarActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  static class TvDeleteClick extends DebouncingOnClickListener {
    final GiftShoppingCarActivity_ViewBinding binding;
    final GiftShoppingCarActivity target;

    TvDeleteClick(GiftShoppingCarActivity_ViewBinding binding, GiftShoppingCarActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }
}
