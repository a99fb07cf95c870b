/*
 * Immutable procedure-creation options, filled through the mutable Builder and fixed by build(),
 * which copies each builder field into a final field. Unset builder fields default to false and
 * null, so a bare build gives no upload, not independent, no parent and no parent stats.
 * ProcedureFactory reads these options when it creates a procedure.
 */
package com.taobao.monitor.procedure;

public class ProcedureConfig {
    /**
     * When true, ProcedureFactory attaches a ProcedureLifecycleImpl to the created procedure.
     */
    private final boolean upload;
    private final boolean independent;
    /**
     * A null parent is kept as null; ProcedureFactory substitutes the current procedure only when
     * this equals IProcedure.DEFAULT.
     */
    private final IProcedure parent;
    private final boolean parentNeedStats;

    public IProcedure getParent() {
        return parent;
    }

    public boolean isIndependent() {
        return independent;
    }

    public boolean isParentNeedStats() {
        return parentNeedStats;
    }

    public boolean isUpload() {
        return upload;
    }

    /**
     * Private, so Builder.build() is the only way to create a config.
     */
    private ProcedureConfig(Builder builder) {
        this.upload = builder.upload;
        this.independent = builder.independent;
        this.parent = builder.parent;
        this.parentNeedStats = builder.parentNeedStats;
    }

    public static class Builder {
        private boolean upload;
        private boolean independent;
        private IProcedure parent;
        private boolean parentNeedStats;

        public Builder setUpload(boolean upload) {
            this.upload = upload;
            return this;
        }

        public Builder setIndependent(boolean independent) {
            this.independent = independent;
            return this;
        }

        public Builder setParent(IProcedure parent) {
            this.parent = parent;
            return this;
        }

        public Builder setParentNeedStats(boolean parentNeedStats) {
            this.parentNeedStats = parentNeedStats;
            return this;
        }

        /**
         * Each call returns a new snapshot, so later setter calls on the builder leave configs
         * that were already built unchanged.
         */
        public ProcedureConfig build() {
            return new ProcedureConfig(this);
        }
    }
}
