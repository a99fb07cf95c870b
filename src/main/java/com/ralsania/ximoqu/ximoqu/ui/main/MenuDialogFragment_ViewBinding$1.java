package com.ralsania.ximoqu.ximoqu.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the dismiss view; the debouncing base drops rapid repeat clicks before they
 * reach doClick.
 */
class MenuDialogFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final MenuDialogFragment_ViewBinding binding;
  final MenuDialogFragment target;

  MenuDialogFragment_ViewBinding$1(MenuDialogFragment_ViewBinding binding, MenuDialogFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked();
  }
}
