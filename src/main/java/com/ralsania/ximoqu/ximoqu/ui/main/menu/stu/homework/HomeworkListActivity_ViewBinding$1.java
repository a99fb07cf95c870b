package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends tv_right clicks to onViewClicked, ignoring rapid repeats through the debouncing base.
 */
class HomeworkListActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final HomeworkListActivity target;
  final HomeworkListActivity_ViewBinding binding;

  HomeworkListActivity_ViewBinding$1(HomeworkListActivity_ViewBinding binding, HomeworkListActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
