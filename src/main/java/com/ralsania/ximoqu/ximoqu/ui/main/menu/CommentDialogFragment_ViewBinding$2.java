package com.ralsania.ximoqu.ximoqu.ui.main.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the confirm button to the same handler, which tells the buttons
 * apart by view id.
 */
class CommentDialogFragment_ViewBinding$2 extends DebouncingOnClickListener {
  CommentDialogFragment_ViewBinding$2(CommentDialogFragment_ViewBinding binding, CommentDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  final CommentDialogFragment_ViewBinding binding;
  final CommentDialogFragment fragment;

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
