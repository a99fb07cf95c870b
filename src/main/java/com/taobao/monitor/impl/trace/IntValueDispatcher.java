/*
 * Passes a single int value to every registered IntValueListener, delivering it from a runnable
 * posted by AbsDispatcher.dispatch rather than on the caller's stack.
 */
package com.taobao.monitor.impl.trace;

public class IntValueDispatcher extends AbsDispatcher<IntValueDispatcher.IntValueListener> {

    public void dispatchIntValue(final int value) {
        this.dispatch(new ListenerInvoker<IntValueListener>() {
            @Override
            public void invoke(IntValueListener listener) {
                listener.onIntValue(value);
            }
        });
    }



    public interface IntValueListener{

        void onIntValue(int value);

    }

}
