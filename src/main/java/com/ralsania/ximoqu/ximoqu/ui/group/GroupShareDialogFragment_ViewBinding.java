/*
 * Adds click handling to four views in a dialog fragment's layout and does nothing else. No view
 * is assigned to a fragment field, so the fragment hears from this layout only through
 * onViewClicked. The tv_weixin, tv_weixin_group, tv_cancel and rl_bg views each get their own
 * debouncing listener that passes the tapped view along. unbind reverses this by detaching the
 * four listeners and releasing the fragment.
 */
package com.ralsania.ximoqu.ximoqu.ui.group;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class GroupShareDialogFragment_ViewBinding<T extends GroupShareDialogFragment> implements Unbinder {
    protected T target;

    private View viewWeixin;
    private View viewWeixinGroup;
    private View viewCancel;
    private View viewBg;

    @UiThread
    public GroupShareDialogFragment_ViewBinding(final T target, View source) {
        // Kept so that unbind can check it runs only once; the constructor assigns no fragment
        // fields.
        this.target = target;

        View view;
        // Throws IllegalStateException quoting onViewClicked if the id is missing, so all four ids
        // must be present in the layout passed as source.
        view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onViewClicked'");
        viewWeixin = view;
        view.setOnClickListener(new TvWeixinClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_weixin_group, "method 'onViewClicked'");
        viewWeixinGroup = view;
        view.setOnClickListener(new TvWeixinGroupClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new TvCancelClick(this, target));
        view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onViewClicked'");
        viewBg = view;
        // rl_bg gets the same handler as the three text views, so a tap on it arrives at
        // onViewClicked just like the buttons do.
        view.setOnClickListener(new RlBgClick(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, because the view fields below are already null by
        // then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only listeners are cleared, since the constructor set nothing on the fragment.
        viewWeixin.setOnClickListener(null);
        viewWeixin = null;
        viewWeixinGroup.setOnClickListener(null);
        viewWeixinGroup = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewBg.setOnClickListener(null);
        viewBg = null;

        // With target null this binding cannot be reused, so a new view needs a new binding.
        this.target = null;
    }

    /**
     * There is one listener class per clickable view, and each keeps the binding and fragment
     * passed to it in its final fields.
     */
    static class TvWeixinClick extends DebouncingOnClickListener {
        final GroupShareDialogFragment_ViewBinding binding;
        final GroupShareDialogFragment             fragment;

        TvWeixinClick(final GroupShareDialogFragment_ViewBinding binding, final GroupShareDialogFragment fragment) {
            this.binding = binding;
            this.fragment = fragment;
        }

        @Override
        public void doClick(final View view) {
            fragment.onViewClicked(view);
        }
    }

    static class TvWeixinGroupClick extends DebouncingOnClickListener {
        final GroupShareDialogFragment_ViewBinding binding;
        final GroupShareDialogFragment             fragment;

        TvWeixinGroupClick(final GroupShareDialogFragment_ViewBinding binding, final GroupShareDialogFragment fragment) {
            this.binding = binding;
            this.fragment = fragment;
        }

        @Override
        public void doClick(final View view) {
            fragment.onViewClicked(view);
        }
    }

    static class TvCancelClick extends DebouncingOnClickListener {
        final GroupShareDialogFragment_ViewBinding binding;
        final GroupShareDialogFragment             fragment;

        TvCancelClick(final GroupShareDialogFragment_ViewBinding binding, final GroupShareDialogFragment fragment) {
            this.binding = binding;
            this.fragment = fragment;
        }

        @Override
        public void doClick(final View view) {
            fragment.onViewClicked(view);
        }
    }

    static class RlBgClick extends DebouncingOnClickListener {
        final GroupShareDialogFragment_ViewBinding binding;
        final GroupShareDialogFragment             fragment;

        RlBgClick(final GroupShareDialogFragment_ViewBinding binding, final GroupShareDialogFragment fragment) {
            this.binding = binding;
            this.fragment = fragment;
        }

        /**
         * DebouncingOnClickListener shares its enabled flag across all its instances. A tap on
         * tv_cancel made right after a tap on rl_bg, before the main thread runs the posted
         * re-enable step, is dropped.
         */
        @Override
        public void doClick(final View view) {
            fragment.onViewClicked(view);
        }
    }
}
