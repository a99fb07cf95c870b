/*
 * Connects a dialog fragment's layout to the fragment. The constructor looks up one text field and
 * three clickable views in the given root view. It stores the text field on the fragment and gives
 * each clickable view a debouncing listener that calls the fragment's onViewClicked. The clickable
 * views are kept here so that unbind can later detach their listeners and clear the fragment's
 * field; after that the binding is spent.
 */
package com.ralsania.ximoqu.ximoqu.ui.group;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class GroupSendDialogFragment_ViewBinding<T extends GroupSendDialogFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    protected T target;

    private View viewControlSend;
    private View viewDismiss;
    private View viewBg;

    @UiThread
    public GroupSendDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming edtControlMessage if the id is missing or the view
        // is not an EditText, so source must be the fragment's inflated layout.
        target.edtControlMessage = Utils.findRequiredViewAsType(source, R.id.edt_control_message, "field 'edtControlMessage'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_control_send, "method 'onViewClicked'");
        viewControlSend = view;
        // The send, dismiss and background views all reach the same onViewClicked, with the tapped
        // view as the argument.
        view.setOnClickListener(new TvControlSendClick(this, target));
        view = Utils.findRequiredView(source, R.id.v_dismiss, "method 'onViewClicked'");
        viewDismiss = view;
        view.setOnClickListener(new VDismissClick(this, target));
        view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onViewClicked'");
        viewBg = view;
        view.setOnClickListener(new RlBgClick(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of dereferencing view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtControlMessage = null;

        // Detaching the listeners removes the references from the views back to the fragment.
        viewControlSend.setOnClickListener(null);
        viewControlSend = null;
        viewDismiss.setOnClickListener(null);
        viewDismiss = null;
        viewBg.setOnClickListener(null);
        viewBg = null;

        this.target = null;
    }

    static class TvControlSendClick extends DebouncingOnClickListener {
        final GroupSendDialogFragment_ViewBinding binding;
        final GroupSendDialogFragment            fragment;

        TvControlSendClick(final GroupSendDialogFragment_ViewBinding binding, final GroupSendDialogFragment fragment) {
            this.binding = binding;
            this.fragment = fragment;
        }

        /**
         * The debouncing base class drops further taps from any of these listeners until the main
         * thread runs the re-enable step it posted, so a fast double tap calls onViewClicked once.
         */
        @Override
        public void doClick(final View view) {
            fragment.onViewClicked(view);
        }
    }

    static class VDismissClick extends DebouncingOnClickListener {
        final GroupSendDialogFragment_ViewBinding binding;
        final GroupSendDialogFragment            fragment;

        VDismissClick(final GroupSendDialogFragment_ViewBinding binding, final GroupSendDialogFragment fragment) {
            this.binding = binding;
            this.fragment = fragment;
        }

        @Override
        public void doClick(final View view) {
            fragment.onViewClicked(view);
        }
    }

    static class RlBgClick extends DebouncingOnClickListener {
        final GroupSendDialogFragment_ViewBinding binding;
        final GroupSendDialogFragment            fragment;

        RlBgClick(final GroupSendDialogFragment_ViewBinding binding, final GroupSendDialogFragment fragment) {
            this.binding = binding;
            this.fragment = fragment;
        }

        @Override
        public void doClick(final View view) {
            fragment.onViewClicked(view);
        }
    }
}
