package com.ralsania.ximoqu.ximoqu.ui.loginandregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards debounced clicks to the fragment.
class LoginSelectTypeFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final LoginSelectTypeFragment_ViewBinding binding;
  final LoginSelectTypeFragment target;

  /**
   * Holds the binding and the fragment. Clicks on the next button go to onViewClicked, with rapid
   * repeat clicks ignored.
   */
  LoginSelectTypeFragment_ViewBinding$1(LoginSelectTypeFragment_ViewBinding binding, LoginSelectTypeFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
