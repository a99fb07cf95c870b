/*
 * Every lookup (root, launcher, current, activity and fragment) returns the shared
 * IProcedure.DEFAULT, so no procedure tree is tracked.
 */
package com.taobao.monitor.procedure;

public class DefaultProcedureManager implements IProcedureManager {
    @Override
    public IProcedure getRootProcedure() {
        return IProcedure.DEFAULT;
    }

    @Override
    public IProcedure getLauncherProcedure() {
        return IProcedure.DEFAULT;
    }

    @Override
    public IProcedure getCurrentProcedure() {
        return IProcedure.DEFAULT;
    }

    @Override
    public IProcedure getCurrentActivityProcedure() {
        return IProcedure.DEFAULT;
    }

    @Override
    public IProcedure getCurrentFragmentProcedure() {
        return IProcedure.DEFAULT;
    }

}
