package com.ralsania.ximoqu.ximoqu.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on rl_bg to the fragment. The debouncing base class drops a repeat click that
 * lands too soon after the last one.
 */
class GroupShareDialogFragment_ViewBinding$4 extends DebouncingOnClickListener {
    final GroupShareDialogFragment_ViewBinding binding;
    final GroupShareDialogFragment             fragment;

    GroupShareDialogFragment_ViewBinding$4(final GroupShareDialogFragment_ViewBinding binding, final GroupShareDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        fragment.onViewClicked(view);
    }
}
