/*
 * Receives a Value through a single callback method.
 */
package com.taobao.monitor.procedure;

public interface IValueCallback {
    void callback(Value stats);
}
