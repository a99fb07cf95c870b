package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced back handler; calls the no-argument onViewClicked(), so the view itself is not passed
 * on.
 */
class GiftsAddEvaluateActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final GiftsAddEvaluateActivity_ViewBinding binding;
  final GiftsAddEvaluateActivity target;

  GiftsAddEvaluateActivity_ViewBinding$1(GiftsAddEvaluateActivity_ViewBinding binding, GiftsAddEvaluateActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked();
  }
}
