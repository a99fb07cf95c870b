/*
 * A singleton that is itself an ActivityFragmentListener. Code reporting a fragment event calls
 * onFragmentEvent on INSTANCE, which passes the event to every registered listener through the
 * posted dispatch.
 */
package com.taobao.monitor.impl.trace;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ActivityFragmentDispatcher extends AbsDispatcher<ActivityFragmentListener> implements ActivityFragmentListener {

    /**
     * Shared instance; its constructor logs creation when the class loads.
     */
    public static final ActivityFragmentDispatcher INSTANCE = new ActivityFragmentDispatcher();

    @Override
    public void onFragmentEvent(final Activity activity, final Fragment fragment, final String event, final long timestamp) {
        this.dispatch(new ListenerInvoker<ActivityFragmentListener>() {
            @Override
            public void invoke(ActivityFragmentListener listener) {
                listener.onFragmentEvent(activity, fragment, event, timestamp);
            }
        });
    }

}
