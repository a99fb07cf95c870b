/*
 * Connects an activity's layout to the activity. It looks up a text field, a RecyclerView and an
 * ImageView, assigns them to the activity's fields, and gives the back, check and send views
 * debouncing listeners that all call the activity's onViewClicked. The three clickable views are
 * kept here so unbind can detach their listeners. unbind also nulls the three activity fields and
 * releases the target, and it may run only once.
 */
package com.ralsania.ximoqu.ximoqu.ui.group;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class GroupSendPostActivity_ViewBinding<T extends GroupSendPostActivity> implements Unbinder {
    protected T target;

    private View viewBack;
    private View viewCheck;
    private View viewSendPost;

    @UiThread
    public GroupSendPostActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException with the quoted field name when the id is
        // absent or the view has the wrong type, so the activity's three fields are non-null once
        // the constructor returns.
        target.edtPost = Utils.findRequiredViewAsType(source, R.id.edt_post, "field 'edtPost'", EditText.class);
        target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        // This view only receives a listener and gets no activity field, so the reference is kept
        // here for unbind.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new BackClick(this, target));
        view = Utils.findRequiredView(source, R.id.rl_check, "method 'onViewClicked'");
        viewCheck = view;
        view.setOnClickListener(new RlCheckClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_send_post, "method 'onViewClicked'");
        viewSendPost = view;
        view.setOnClickListener(new TvSendPostClick(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After unbind the activity must not use edtPost, imageList or ivCheck, since they are
        // null from here on.
        target.edtPost = null;
        target.imageList = null;
        target.ivCheck = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCheck.setOnClickListener(null);
        viewCheck = null;
        viewSendPost.setOnClickListener(null);
        viewSendPost = null;

        this.target = null;
    }

    /**
     * Each click class holds the binding and the activity and differs from the others only in the
     * view it is attached to.
     */
    static class BackClick extends DebouncingOnClickListener {
        final GroupSendPostActivity_ViewBinding binding;
        final GroupSendPostActivity              activity;

        BackClick(final GroupSendPostActivity_ViewBinding binding, final GroupSendPostActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        /**
         * Runs only when DebouncingOnClickListener lets the click through, which it does not do
         * while an earlier click's re-enable post is still pending.
         */
        @Override
        public void doClick(final View view) {
            activity.onViewClicked(view);
        }
    }

    static class RlCheckClick extends DebouncingOnClickListener {
        final GroupSendPostActivity_ViewBinding binding;
        final GroupSendPostActivity              activity;

        RlCheckClick(final GroupSendPostActivity_ViewBinding binding, final GroupSendPostActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(final View view) {
            activity.onViewClicked(view);
        }
    }

    static class TvSendPostClick extends DebouncingOnClickListener {
        final GroupSendPostActivity_ViewBinding binding;
        final GroupSendPostActivity              activity;

        TvSendPostClick(final GroupSendPostActivity_ViewBinding binding, final GroupSendPostActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(final View view) {
            activity.onViewClicked(view);
        }
    }
}
