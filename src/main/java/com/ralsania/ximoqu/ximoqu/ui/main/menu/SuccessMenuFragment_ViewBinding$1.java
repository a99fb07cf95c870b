package com.ralsania.ximoqu.ximoqu.ui.main.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the complete button to the fragment, which ignores which view was
 * clicked.
 */
class SuccessMenuFragment_ViewBinding$1 extends DebouncingOnClickListener {
  SuccessMenuFragment_ViewBinding$1(SuccessMenuFragment_ViewBinding binding, SuccessMenuFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  final SuccessMenuFragment_ViewBinding binding;
  final SuccessMenuFragment fragment;

  @Override
  public void doClick(View view) {
    fragment.onViewClicked();
  }
}
