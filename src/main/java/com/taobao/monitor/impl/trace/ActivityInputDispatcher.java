/*
 * Forwards an activity's key and motion events, each with the caller's timestamp, to registered
 * ActivityInputListener objects through the posted dispatch of AbsDispatcher.
 */
package com.taobao.monitor.impl.trace;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class ActivityInputDispatcher extends AbsDispatcher<ActivityInputDispatcher.ActivityInputListener> {

    /**
     * The event object is captured by reference, and listeners read it only when the posted
     * runnable runs.
     */
    public void dispatchKeyEvent(final Activity activity, final KeyEvent event, final long timestamp) {
        this.dispatch(new ListenerInvoker<ActivityInputListener>() {
            @Override
            public void invoke(ActivityInputListener listener) {
                listener.onKeyEvent(activity, event, timestamp);
            }
        });
    }

    /**
     * Key events are deferred the same way; listeners get the timestamp passed in here, not the
     * delivery time.
     */
    public void dispatchMotionEvent(final Activity activity, final MotionEvent event, final long timestamp) {
        this.dispatch(new ListenerInvoker<ActivityInputListener>() {
            @Override
            public void invoke(ActivityInputListener listener) {
                listener.onMotionEvent(activity, event, timestamp);
            }
        });
    }

    public interface ActivityInputListener{

        void onKeyEvent(Activity activity, KeyEvent event, long timestamp);
        void onMotionEvent(Activity activity, MotionEvent event, long timestamp);

    }

}
