package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the tv_zhi view to the fragment, with rapid repeat clicks dropped by the
 * base.
 */
class GiftMainFragment_ViewBinding$5 extends DebouncingOnClickListener {
  final GiftMainFragment_ViewBinding binding;
  final GiftMainFragment fragment;

  GiftMainFragment_ViewBinding$5(GiftMainFragment_ViewBinding binding, GiftMainFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    // The shared handler tells this view apart from the others by its id alone.
    this.fragment.onViewClicked(p0);
  }
}
