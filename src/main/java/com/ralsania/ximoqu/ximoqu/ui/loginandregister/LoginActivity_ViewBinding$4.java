package com.ralsania.ximoqu.ximoqu.ui.loginandregister;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards debounced clicks to the activity.
class LoginActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;
  final LoginActivity target;

  /**
   * Holds the binding and the activity, and clicks on the close icon go to onViewClicked.
   */
  LoginActivity_ViewBinding$4(LoginActivity_ViewBinding binding, LoginActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
