/*
 * Binds the RecyclerView and the back button of CourseManageActivity, sends back clicks to
 * onViewClicked, and releases both in unbind.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.course_manage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class CourseManageActivity_ViewBinding<T extends CourseManageActivity> implements Unbinder {

    protected T target;
    private View backView;

    @UiThread
    public CourseManageActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if rcy_course_manage is missing or is not a RecyclerView.
        target.rcyCourseManage = Utils.findRequiredViewAsType(source, R.id.rcy_course_manage, "field 'rcyCourseManage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's reset
        // has run on the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field and the listener means neither the activity nor the view holds the
        // other after unbind; a second unbind throws because target is null.
        target.rcyCourseManage = null;
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
