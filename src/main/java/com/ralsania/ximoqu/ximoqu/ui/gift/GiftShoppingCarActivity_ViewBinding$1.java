package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for tv_edit; passes the clicked view so one method can branch on its id.
 */
class GiftShoppingCarActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final GiftShoppingCarActivity_ViewBinding binding;
  final GiftShoppingCarActivity target;

  GiftShoppingCarActivity_ViewBinding$1(GiftShoppingCarActivity_ViewBinding binding, GiftShoppingCarActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
