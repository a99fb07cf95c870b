/*
 * Implements every adapter callback with an empty body, so all starts, stages, properties,
 * statistics, events and business data passed in are discarded and nothing is recorded.
 */
package com.taobao.monitor.performance;

import java.util.Map;

public class DefaultWXApmAdapter implements IWXApmAdapter {
    @Override
    public void onStart() {

    }

    @Override
    public void onStart(String name) {

    }

    /**
     * The timestamp is dropped as well, so no stage order or timing is kept.
     */
    @Override
    public void onStage(String stage, long timestamp) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void addProperty(String name, Object value) {

    }

    @Override
    public void addStatistic(String name, double value) {

    }

    @Override
    public void onEvent(String type, Object pV) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void addBiz(String bizType, Map<String, Object> bizData) {

    }

    @Override
    public void addBizStage(String bizType, Map<String, Object> firstData) {

    }

    @Override
    public void addBizAbTest(String bizType, Map<String, Object> firstData) {

    }
}
