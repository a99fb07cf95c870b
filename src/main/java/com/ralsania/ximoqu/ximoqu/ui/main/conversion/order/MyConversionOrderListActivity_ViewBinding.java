/*
 * Connects the back view of MyConversionOrderListActivity to its onViewClicked method and removes
 * that connection in unbind.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.conversion.order;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class MyConversionOrderListActivity_ViewBinding<T extends MyConversionOrderListActivity> implements Unbinder {

    protected T target;
    private View backView;

    @UiThread
    public MyConversionOrderListActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the layout has no view with id back, and its message names
        // the method.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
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
        // A second unbind call throws, because target is cleared at the end of the first one.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        backView.setOnClickListener(null);
        backView = null;
        target = null;
    }
}
