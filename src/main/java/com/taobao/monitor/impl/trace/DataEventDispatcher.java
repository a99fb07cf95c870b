/*
 * Relays data events, such as int values, int pairs, bare timestamps and float values, to
 * registered DataEventListener objects. Because it is a DataEventListener itself, it can be given
 * to any source of such events and forwards each call unchanged through a posted dispatch.
 */
package com.taobao.monitor.impl.trace;

import com.taobao.monitor.impl.data.DataEventListener;

/**
 * Listener type checks use DataEventListener, the superclass argument, not T.
 */
public class DataEventDispatcher<T> extends AbsDispatcher<DataEventListener> implements DataEventListener {

    @Override
    public void onIntValue(final Object event, final int value,final long time) {
        this.dispatch(new ListenerInvoker<DataEventListener>() {
            @Override
            public void invoke(DataEventListener listener) {
                listener.onIntValue(event, value, time);
            }
        });
    }

    @Override
    public void onIntPair(final Object event, final int first, final int second, final long time) {
        this.dispatch(new ListenerInvoker<DataEventListener>() {
            @Override
            public void invoke(DataEventListener listener) {
                listener.onIntPair(event, first, second, time);
            }
        });
    }

    @Override
    public void onTimestamp(final Object event,final long time) {
        this.dispatch(new ListenerInvoker<DataEventListener>() {
            @Override
            public void invoke(DataEventListener listener) {
                listener.onTimestamp(event, time);
            }
        });
    }

    @Override
    public void onFloatValue(final Object event, final float value, final long time) {
        this.dispatch(new ListenerInvoker<DataEventListener>() {
            @Override
            public void invoke(DataEventListener listener) {
                listener.onFloatValue(event, value, time);
            }
        });
    }
}
