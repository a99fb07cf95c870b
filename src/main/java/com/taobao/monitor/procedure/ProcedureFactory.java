/*
 * Builds procedures from a name and a config, using a default config when none is given.
 * createProcedureImpl resolves the parent, constructs a ProcedureImpl and optionally attaches an
 * upload lifecycle. The public methods wrap the result in a ProcedureProxy.
 */
package com.taobao.monitor.procedure;

import com.taobao.monitor.ProcedureGlobal;
import com.taobao.monitor.network.ProcedureLifecycleImpl;

public class ProcedureFactory implements IProcedureFactory {
    private ProcedureImpl createProcedureImpl(String name, ProcedureConfig config) {
        IProcedure parent = config.getParent();
        // A DEFAULT parent is replaced at creation time by the manager's current procedure.
        if (parent == IProcedure.DEFAULT) {
            parent = ProcedureGlobal.PROCEDURE_MANAGER.getCurrentProcedure();
        }
        ProcedureImpl procedure = new ProcedureImpl(name, parent, config.isIndependent(), config.isParentNeedStats());
        // Only configs with upload enabled get a lifecycle attached.
        if (config.isUpload()) {
            procedure.setLifeCycle(new ProcedureLifecycleImpl());
        }
        return procedure;
    }

    @Override
    public IProcedure createProcedure(String name) {
        // The current procedure is read afresh on each call, when this default config is built.
        return createProcedure(name, new ProcedureConfig.Builder().setUpload(false)
                .setIndependent(true).setParentNeedStats(true)
                .setParent(ProcedureGlobal.PROCEDURE_MANAGER.getCurrentProcedure()).build());
    }

    @Override
    public IProcedure createProcedure(String name, ProcedureConfig config) {
        if (config == null) {
            config = new ProcedureConfig.Builder().setUpload(false)
                    .setIndependent(true).setParentNeedStats(true)
                    .setParent(ProcedureGlobal.PROCEDURE_MANAGER.getCurrentProcedure()).build();
        }

        ProcedureImpl procedure = createProcedureImpl(name, config);
        return new ProcedureProxy(procedure);
    }
}
