/*
 * Tells every registered GcListener that a garbage collection was reported. No data is passed, and
 * the call reaches listeners from a posted runnable.
 */
package com.taobao.monitor.impl.trace;

public class GcDispatcher extends AbsDispatcher<GcDispatcher.GcListener> {

    public void dispatchGc() {
        this.dispatch(new ListenerInvoker<GcListener>() {
            @Override
            public void invoke(GcListener listener) {
                listener.gc();
            }
        });
    }

    public interface GcListener{

        void gc();

    }

}
