package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the anonymity-pay view to the activity, debounced against repeat taps.
 */
class GiftOrderActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final GiftOrderActivity_ViewBinding binding;
  final GiftOrderActivity activity;

  GiftOrderActivity_ViewBinding$3(GiftOrderActivity_ViewBinding binding, GiftOrderActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // The activity's shared handler distinguishes this view only by its id.
    this.activity.onViewClicked(p0);
  }
}
