/*
 * Sends two kinds of int event to registered IntEventListener objects. Each dispatch method calls
 * its own listener method with the value, from a posted runnable.
 */
package com.taobao.monitor.impl.trace;

public class IntEventDispatcher extends AbsDispatcher<IntEventDispatcher.IntEventListener> {

    public void dispatchFirst(final int value) {
        this.dispatch(new ListenerInvoker<IntEventListener>() {
            @Override
            public void invoke(IntEventListener listener) {
                listener.onFirst(value);
            }
        });
    }

    /**
     * This is a separate method from dispatchFirst, so listeners can tell the two kinds apart by
     * which callback fires.
     */
    public void dispatchSecond(final int num) {
        this.dispatch(new ListenerInvoker<IntEventListener>() {
            @Override
            public void invoke(IntEventListener listener) {
                listener.onSecond(num);
            }
        });
    }

    public interface IntEventListener{

        void onFirst(int value);

        void onSecond(int num);

    }

}
