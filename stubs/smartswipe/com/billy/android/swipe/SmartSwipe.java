// Stand-in for SmartSwipe (com.billy.android.swipe), which no registry serves: only what the app calls.
package com.billy.android.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class SmartSwipe {

    private SmartSwipe() {
    }

    /**
     * Wraps the view in a SmartSwipeWrapper that takes the view's place (and layout params) in its
     * parent; a view already wrapped gives its wrapper.
     */
    public static SmartSwipeWrapper wrap(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) parent;
        }
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(view);
            group.removeViewAt(index);
            wrapper.setContentView(view, params);
            if (params != null) {
                group.addView(wrapper, index, params);
            } else {
                group.addView(wrapper, index);
            }
        } else {
            wrapper.setContentView(view, params);
            if (params != null) {
                wrapper.setLayoutParams(params);
            }
        }
        return wrapper;
    }
}
