/*
 * Wires HomeworkHistoryActivity to its layout. The constructor looks up three views inside the
 * given root and stores them in the activity's fields, then sends clicks on back and rl_time to
 * onViewClicked. unbind undoes all of this in reverse, and it may only be called once.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Keeps the target and the two clickable views so that unbind can detach their listeners later.
 */
public class HomeworkHistoryActivity_ViewBinding<T extends HomeworkHistoryActivity> implements Unbinder {
    protected T target;

    private View viewBack;

    private View viewRlTime;

    @UiThread
    public HomeworkHistoryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups fail with an exception when an id is missing from the layout or
        // has another view type. The quoted text names the field or method in that message.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rcyHomeworkHistory = Utils.findRequiredViewAsType(source, R.id.rcy_homework_history, "field 'rcyHomeworkHistory'", RecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
        viewRlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTime = null;
        target.rcyHomeworkHistory = null;
        target.rlNoData = null;

        // Removing the listeners stops the views from holding on to the activity after unbind.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRlTime.setOnClickListener(null);
        viewRlTime = null;

        this.target = null;
    }
}
