package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards history-label clicks to the same onViewClicked, which must tell the two apart by the
 * view passed in.
 */
class TeaHomeworkListActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final TeaHomeworkListActivity_ViewBinding binding;
  final TeaHomeworkListActivity activity;

  TeaHomeworkListActivity_ViewBinding$2(TeaHomeworkListActivity_ViewBinding binding, TeaHomeworkListActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
