/*
 * Creates named procedures, optionally shaped by a ProcedureConfig.
 */
package com.taobao.monitor.procedure;

public interface IProcedureFactory {
    IProcedure createProcedure(String name);
    IProcedure createProcedure(String name, ProcedureConfig config);
}
