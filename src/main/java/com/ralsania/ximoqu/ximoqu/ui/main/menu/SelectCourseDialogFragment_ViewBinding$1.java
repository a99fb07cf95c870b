package com.ralsania.ximoqu.ximoqu.ui.main.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the first course item to the fragment, which picks the tab text by
 * view id.
 */
class SelectCourseDialogFragment_ViewBinding$1 extends DebouncingOnClickListener {
  SelectCourseDialogFragment_ViewBinding$1(SelectCourseDialogFragment_ViewBinding binding, SelectCourseDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  final SelectCourseDialogFragment_ViewBinding binding;
  final SelectCourseDialogFragment fragment;

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
