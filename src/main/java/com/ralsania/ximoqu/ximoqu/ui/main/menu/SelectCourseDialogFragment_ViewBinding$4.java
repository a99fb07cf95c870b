package com.ralsania.ximoqu.ximoqu.ui.main.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the cancel item to the fragment, which only dismisses the dialog.
 */
class SelectCourseDialogFragment_ViewBinding$4 extends DebouncingOnClickListener {
  SelectCourseDialogFragment_ViewBinding$4(SelectCourseDialogFragment_ViewBinding binding, SelectCourseDialogFragment fragment) {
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
