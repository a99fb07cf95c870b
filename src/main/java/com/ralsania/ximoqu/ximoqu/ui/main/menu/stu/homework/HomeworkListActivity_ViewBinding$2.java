package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends back-button clicks to onViewClicked, which finishes the activity.
 */
class HomeworkListActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final HomeworkListActivity target;
  final HomeworkListActivity_ViewBinding binding;

  HomeworkListActivity_ViewBinding$2(HomeworkListActivity_ViewBinding binding, HomeworkListActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
