/*
 * Relays activity lifecycle callbacks to registered ActivityLifecycleListener objects. Each
 * dispatch method builds an invoker for one listener method and passes it to
 * AbsDispatcher.dispatch, which runs it for every listener in a posted runnable. Listeners
 * therefore get the timestamp the caller supplied rather than one taken at delivery.
 */
package com.taobao.monitor.impl.trace;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLifecycleDispatcher extends AbsDispatcher<ActivityLifecycleDispatcher.ActivityLifecycleListener> {

    /**
     * savedInstanceState is forwarded as given. Android passes null to onCreate when there is no
     * saved state, so listeners must accept null.
     */
    public void dispatchCreate(final Activity activity,final Bundle savedInstanceState, final long timestamp) {
        this.dispatch(new ListenerInvoker<ActivityLifecycleListener>() {
            @Override
            public void invoke(ActivityLifecycleListener listener) {
                listener.onCreate(activity, savedInstanceState, timestamp);
            }
        });
    }

    public void dispatchStart(final Activity activity, final long timestamp) {
        this.dispatch(new ListenerInvoker<ActivityLifecycleListener>() {
            @Override
            public void invoke(ActivityLifecycleListener listener) {
                listener.onStart(activity, timestamp);
            }
        });
    }


    /**
     * The activity and timestamp are captured here and read only when the posted runnable runs.
     */
    public void dispatchResume(final Activity activity, final long timestamp) {
        this.dispatch(new ListenerInvoker<ActivityLifecycleListener>() {
            @Override
            public void invoke(ActivityLifecycleListener listener) {
                listener.onResume(activity, timestamp);
            }
        });
    }

    public void dispatchPause(final Activity activity, final long timestamp) {
        this.dispatch(new ListenerInvoker<ActivityLifecycleListener>() {
            @Override
            public void invoke(ActivityLifecycleListener listener) {
                listener.onPause(activity, timestamp);
            }
        });
    }

    public void dispatchStop(final Activity activity, final long timestamp) {
        this.dispatch(new ListenerInvoker<ActivityLifecycleListener>() {
            @Override
            public void invoke(ActivityLifecycleListener listener) {
                listener.onStop(activity, timestamp);
            }
        });

    }


    /**
     * The activity reference stays reachable from the queued runnable until that runnable has run,
     * even after destroy.
     */
    public void dispatchDestroy(final Activity activity, final long timestamp) {
        this.dispatch(new ListenerInvoker<ActivityLifecycleListener>() {
            @Override
            public void invoke(ActivityLifecycleListener listener) {
                listener.onDestroy(activity, timestamp);
            }
        });
    }

    /**
     * Implementers must supply all six methods; the interface has no defaults.
     */
    public interface ActivityLifecycleListener {

        void onCreate(Activity activity, Bundle savedInstanceState, long timestamp);

        void onStart(Activity activity, long timestamp);

        void onResume(Activity activity, long timestamp);

        void onPause(Activity activity, long timestamp);

        void onStop(Activity activity, long timestamp);

        void onDestroy(Activity activity, long timestamp);
    }

}
