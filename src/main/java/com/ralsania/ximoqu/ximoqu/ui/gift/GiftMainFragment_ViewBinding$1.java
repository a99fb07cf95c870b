package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the back view to the fragment; the debouncing base drops rapid repeat
 * clicks.
 */
class GiftMainFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final GiftMainFragment_ViewBinding binding;
  final GiftMainFragment fragment;

  GiftMainFragment_ViewBinding$1(GiftMainFragment_ViewBinding binding, GiftMainFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    // Passes the clicked view so onViewClicked can switch on its id.
    this.fragment.onViewClicked(p0);
  }
}
