/*
 * Shared do-nothing dispatcher: addListener and removeListener return early for it.
 */
package com.taobao.monitor.impl.trace;

public class NoopDispatcher extends AbsDispatcher{

    private NoopDispatcher(){}

    public static NoopDispatcher NOOP = new NoopDispatcher();

}
