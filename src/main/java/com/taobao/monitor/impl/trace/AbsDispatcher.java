/*
 * Keeps a list of listeners of one type and hands each event to all of them by posting a runnable
 * to the handler from Global.instance(). Adding, removing and dispatching are all posted, so the
 * list is only read or changed inside those runnables. Subclasses fix the listener type with their
 * generic argument, which addListener checks by reflection.
 */
package com.taobao.monitor.impl.trace;

import com.taobao.monitor.impl.common.Global;
import com.taobao.monitor.impl.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AbsDispatcher<LISTENER> implements IDispatcher<LISTENER> {

    // Only touched from runnables posted to the global handler.
    private final List<LISTENER> listeners = new ArrayList<>();
    public AbsDispatcher() {
        Logger.i("AbsDispatcher", getClass().getSimpleName(), " init");
    }

    private void post2(Runnable r) {
        Global.instance().handler().post(r);
    }

    @Override
    public final void addListener(LISTENER listener) {
        // For NoopDispatcher the list stays empty, so its dispatches reach no one.
        if (this instanceof NoopDispatcher || listener == null) {
            return;
        }
        // A listener of the wrong type is dropped without error.
        if (!isValidListener(listener)) {
            return;
        }
        post2(new Runnable() {
            @Override
            public void run() {
                // The equals-based check makes a repeated add a no-op.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        });
    }

    @Override
    public final void removeListener(LISTENER listener) {
        if (this instanceof NoopDispatcher || listener == null) {
            return;
        }
        post2(new Runnable() {
            @Override
            public void run() {
                // Removing a listener that was never added changes nothing.
                listeners.remove(listener);
            }
        });
    }

    private boolean isValidListener(LISTENER listener) {
        return isInstanceOf(listener, getListenerType());
    }

    private boolean isInstanceOf(LISTENER listener, Class listenerType) {
        if (listenerType == null) {
            return false;
        }
        return listenerType.isInstance(listener);
    }

    // Resolves the listener type from the subclass's generic superclass argument.
    private Class getListenerType() {
        // ActivityInputDispatcher yields ActivityInputListener.class; a raw superclass, as in
        // NoopDispatcher, or a non-generic direct superclass gives Object.class, which accepts any
        // listener.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] params = ((ParameterizedType) type).getActualTypeArguments();
            return params == null || params.length == 0 ? Object.class : (Class) params[0];
        }
        return Object.class;
    }

    public final void dispatch(final ListenerInvoker<LISTENER> invoker) {
        post2(new Runnable() {
            @Override
            public void run() {
                // A listener that adds or removes listeners from invoke only posts another
                // runnable, so the list does not change during this loop.
                for (LISTENER listener : listeners) {
                    invoker.invoke(listener);
                }
            }
        });
    }

    public interface ListenerInvoker<LISTENER>{

        void invoke(LISTENER listener);

    }

}
