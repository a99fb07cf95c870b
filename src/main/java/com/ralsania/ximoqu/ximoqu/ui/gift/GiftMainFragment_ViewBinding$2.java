package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the search view to the fragment, debounced against rapid repeat taps.
 */
class GiftMainFragment_ViewBinding$2 extends DebouncingOnClickListener {
  final GiftMainFragment_ViewBinding binding;
  final GiftMainFragment fragment;

  GiftMainFragment_ViewBinding$2(GiftMainFragment_ViewBinding binding, GiftMainFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    // The fragment tells this view apart from the others only by the passed view's id.
    this.fragment.onViewClicked(p0);
  }
}
