package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards rl_record clicks to the same onViewClicked as the back button, with the same
 * debouncing.
 */
class HomeworkHistoryDetailActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final HomeworkHistoryDetailActivity target;
  final HomeworkHistoryDetailActivity_ViewBinding binding;

  HomeworkHistoryDetailActivity_ViewBinding$2(HomeworkHistoryDetailActivity_ViewBinding binding, HomeworkHistoryDetailActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The activity distinguishes this click from back only by the view id.
    this.target.onViewClicked(view);
  }
}
