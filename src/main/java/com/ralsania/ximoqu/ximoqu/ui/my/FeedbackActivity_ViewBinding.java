/*
 * Connects FeedbackActivity to its layout. The constructor looks up the three required views into
 * the activity's fields and sends taps on the back and submit views to onViewClicked through
 * debouncing listeners. It keeps those two views so unbind can detach their listeners before it
 * clears every reference; a second unbind throws.
 */
package com.ralsania.ximoqu.ximoqu.ui.my;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;
    private View viewBack;
    private View viewSubmit;

    @UiThread
    public FeedbackActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing from the layout or has another type;
        // the string names the field in that error.
        target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedback'", EditText.class);
        target.upLoad = Utils.findRequiredViewAsType(source, R.id.up_load, "field 'upLoad'", TextView.class);
        target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        this.viewBack = view;
        // Debouncing ignores a tap that follows too closely on another, which also guards the
        // submit handler against duplicate taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        this.viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.edtFeedback = null;
        target.upLoad = null;
        target.imageList = null;
        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewSubmit.setOnClickListener(null);
        this.viewSubmit = null;
        this.target = null;
    }
}
