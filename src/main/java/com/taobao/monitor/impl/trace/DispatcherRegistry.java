/*
 * Looks up dispatchers by name. An unknown name gives NoopDispatcher.NOOP instead of null, and
 * isNoop detects that, so callers can register listeners without a null check.
 */
package com.taobao.monitor.impl.trace;

import java.util.HashMap;
import java.util.Map;

public class DispatcherRegistry {

    private static Map<String, IDispatcher> dispatchers = new HashMap<>();

    public static void register(String name, IDispatcher dispatcher) {
        // Registering a name again replaces the old entry.
        dispatchers.put(name, dispatcher);
    }

    public static IDispatcher getDispatcher(String name) {
        IDispatcher dispatcher = dispatchers.get(name);
        return dispatcher != null ? dispatcher : NoopDispatcher.NOOP;
    }

    public static boolean isNoop(IDispatcher dispatcher) {
        return dispatcher == null || dispatcher == NoopDispatcher.NOOP;
    }

}
