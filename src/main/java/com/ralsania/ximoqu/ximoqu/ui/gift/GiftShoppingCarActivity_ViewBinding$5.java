package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for tv_go_pay; forwards the clicked view to the shared
 * onViewClicked(View) method.
 */
class GiftShoppingCarActivity_ViewBinding$5 extends DebouncingOnClickListener {
  final GiftShoppingCarActivity_ViewBinding binding;
  final GiftShoppingCarActivity target;

  GiftShoppingCarActivity_ViewBinding$5(GiftShoppingCarActivity_ViewBinding binding, GiftShoppingCarActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
