package com.ralsania.ximoqu.ximoqu.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a help click to onViewClicked; the debouncing base drops quick repeat clicks first.
 */
class MyFragment_ViewBinding$7 extends DebouncingOnClickListener {
  final MyFragment_ViewBinding binding;
  final MyFragment target;

  MyFragment_ViewBinding$7(MyFragment_ViewBinding binding, MyFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
