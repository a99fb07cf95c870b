/*
 * Passes one int value to every registered SingleIntListener through a posted runnable. The type
 * checked when a listener is added is SingleIntListener, taken from the superclass argument.
 */
package com.taobao.monitor.impl.trace;

public class SingleIntDispatcher extends AbsDispatcher<SingleIntDispatcher.SingleIntListener> {

    public void dispatchSingleInt(final int value) {
        this.dispatch(new ListenerInvoker<SingleIntListener>() {
            @Override
            public void invoke(SingleIntListener listener) {
                listener.onSingleInt(value);
            }
        });
    }

    public interface SingleIntListener{

        void onSingleInt(int value);

    }

}
