package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for tv_gift_share; it forwards to onViewClicked, which branches on the
 * view id.
 */
class GiftDetailsActivity_ViewBinding$7 extends DebouncingOnClickListener {
  final GiftDetailsActivity_ViewBinding binding;

  final GiftDetailsActivity target;

  GiftDetailsActivity_ViewBinding$7(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
