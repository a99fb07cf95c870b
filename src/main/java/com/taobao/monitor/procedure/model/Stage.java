/*
 * Immutable record of a named stage and its long timestamp; toString returns only the name, so
 * printed stages omit their time.
 */
package com.taobao.monitor.procedure.model;

public class Stage {

    private final String name;
    private final long timestamp;

    public Stage(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public String name() {
        return name;
    }

    public long timestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return name;
    }
}
