/*
 * Ignores both the name and the config, and always returns the shared IProcedure.DEFAULT instance.
 */
package com.taobao.monitor.procedure;

public class DefaultProcedureFactory implements IProcedureFactory {

    @Override
    public IProcedure createProcedure(String name) {
        return IProcedure.DEFAULT;
    }

    @Override
    public IProcedure createProcedure(String name, ProcedureConfig config) {
        return IProcedure.DEFAULT;
    }
}
