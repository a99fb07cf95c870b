/*
 * Connects MyCollectCourseFragment's view fields and click handler to its inflated layout, and
 * undoes that on unbind. The constructor finds iv_check_all, tv_delete and rl_edit by id and
 * stores them in the target's fields. It gives tv_delete, rl_check_all and tv_cancel click
 * listeners that all call onViewClicked, which tells them apart by view id. The three clickable
 * views are kept so unbind can detach their listeners.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class MyCollectCourseFragment_ViewBinding<T extends MyCollectCourseFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View viewTvDelete;
    private View viewRlCheckAll;
    private View viewTvCancel;

    @UiThread
    public MyCollectCourseFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The findRequiredView calls throw when the layout lacks the id, and the typed forms also
        // throw when the view has a different type.
        target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        viewTvDelete = view;
        // The debouncing listener drops clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
        // view is reused, so tv_delete's reference must already be saved in viewTvDelete before
        // this reassignment.
        viewRlCheckAll = view = Utils.findRequiredView(source, R.id.rl_check_all, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewTvCancel = view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCheckAll = null;
        target.tvDelete = null;
        target.rlEdit = null;

        // Clearing the listeners stops the views from holding a reference back to the fragment.
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewRlCheckAll.setOnClickListener(null);
        viewRlCheckAll = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;

        this.target = null;
    }
}
