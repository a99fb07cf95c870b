package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for tv_add_collect; forwards the clicked view to onViewClicked(View) on
 * the activity.
 */
class GiftShoppingCarActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final GiftShoppingCarActivity_ViewBinding binding;
  final GiftShoppingCarActivity target;

  GiftShoppingCarActivity_ViewBinding$3(GiftShoppingCarActivity_ViewBinding binding, GiftShoppingCarActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
