package com.ralsania.ximoqu.ximoqu.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on rl_bg to the fragment. The debouncing base class drops a repeat click that
 * lands too soon after the last one.
 */
class GroupSendDialogFragment_ViewBinding$3 extends DebouncingOnClickListener {
    final GroupSendDialogFragment_ViewBinding binding;
    final GroupSendDialogFragment            fragment;

    GroupSendDialogFragment_ViewBinding$3(final GroupSendDialogFragment_ViewBinding binding, final GroupSendDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        fragment.onViewClicked(view);
    }
}
