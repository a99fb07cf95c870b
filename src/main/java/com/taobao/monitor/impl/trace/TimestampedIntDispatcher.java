/*
 * Delivers an int value together with the caller's timestamp to every registered
 * TimestampedIntListener.
 */
package com.taobao.monitor.impl.trace;

public class TimestampedIntDispatcher extends AbsDispatcher<TimestampedIntDispatcher.TimestampedIntListener> {

    /**
     * Both values are captured at call time, so the timestamp reflects when the event was
     * dispatched, not when it was delivered.
     */
    public void dispatchTimestampedInt(final int value, final long timestamp) {
        this.dispatch(new ListenerInvoker<TimestampedIntListener>() {
            @Override
            public void invoke(TimestampedIntListener listener) {
                listener.onTimestampedInt(value, timestamp);
            }
        });
    }

    public interface TimestampedIntListener{

        void onTimestampedInt(int value, long timestamp);

    }

}
