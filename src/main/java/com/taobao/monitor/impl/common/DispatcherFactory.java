/*
 * Singleton with no state. Its static getDispatcher forwards every topic lookup to
 * DispatcherRegistry, so callers need not use the instance at all.
 */
package com.taobao.monitor.impl.common;

import com.taobao.monitor.impl.trace.DispatcherRegistry;
import com.taobao.monitor.impl.trace.IDispatcher;

public class DispatcherFactory {

    public static DispatcherFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    private DispatcherFactory() {
    }

    public static IDispatcher getDispatcher(String topic) {
        return DispatcherRegistry.getDispatcher(topic);
    }

    /**
     * The holder class is loaded only on the first getInstance call, which makes construction lazy
     * and thread-safe under JVM class-initialisation rules.
     */
    public static class SingletonHolder {
        private static final DispatcherFactory INSTANCE = new DispatcherFactory();

        public static DispatcherFactory getInstance() {
            return INSTANCE;
        }
    }
}
