/*
 * A procedure that can also attach and detach child procedures.
 */
package com.taobao.monitor.procedure;

public interface IProcedureGroup extends IProcedure {
    void addSubProcedure(IProcedure subProcedure);

    void removeSubProcedure(IProcedure subProcedure);
}
