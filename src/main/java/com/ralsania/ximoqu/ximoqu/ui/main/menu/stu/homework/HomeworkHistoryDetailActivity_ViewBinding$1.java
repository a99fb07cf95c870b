package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards back-button clicks to the activity; the debouncing base ignores rapid repeat taps.
 */
class HomeworkHistoryDetailActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final HomeworkHistoryDetailActivity target;
  final HomeworkHistoryDetailActivity_ViewBinding binding;

  HomeworkHistoryDetailActivity_ViewBinding$1(HomeworkHistoryDetailActivity_ViewBinding binding, HomeworkHistoryDetailActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Passes the clicked view on so the activity can branch on its id.
    this.target.onViewClicked(view);
  }
}
