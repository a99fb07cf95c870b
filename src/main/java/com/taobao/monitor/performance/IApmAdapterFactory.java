/*
 * Creates adapters, either a default one or one chosen by a type string.
 */
package com.taobao.monitor.performance;

public interface IApmAdapterFactory {

    public IWXApmAdapter createApmAdapter();

    public IWXApmAdapter createApmAdapterByType(String type);

}
