package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for tv_check_all; forwards the view to onViewClicked(View) for id-based
 * handling.
 */
class GiftShoppingCarActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final GiftShoppingCarActivity_ViewBinding binding;
  final GiftShoppingCarActivity target;

  GiftShoppingCarActivity_ViewBinding$2(GiftShoppingCarActivity_ViewBinding binding, GiftShoppingCarActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
