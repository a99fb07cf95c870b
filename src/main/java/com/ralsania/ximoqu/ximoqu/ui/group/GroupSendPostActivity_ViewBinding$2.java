package com.ralsania.ximoqu.ximoqu.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on rl_check to the activity. The debouncing base class drops a repeat click that
 * lands too soon after the last one.
 */
class GroupSendPostActivity_ViewBinding$2 extends DebouncingOnClickListener {
    final GroupSendPostActivity_ViewBinding binding;
    final GroupSendPostActivity              activity;

    GroupSendPostActivity_ViewBinding$2(final GroupSendPostActivity_ViewBinding binding, final GroupSendPostActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        activity.onViewClicked(view);
    }
}
