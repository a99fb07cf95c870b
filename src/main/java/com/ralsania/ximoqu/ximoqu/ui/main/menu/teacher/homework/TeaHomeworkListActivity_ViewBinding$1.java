package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards back-button clicks to the activity; the debouncing base drops repeated taps arriving
 * close together.
 */
class TeaHomeworkListActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final TeaHomeworkListActivity_ViewBinding binding;
  final TeaHomeworkListActivity activity;

  TeaHomeworkListActivity_ViewBinding$1(TeaHomeworkListActivity_ViewBinding binding, TeaHomeworkListActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
