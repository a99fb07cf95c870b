/*
 * Callback contract for one monitored run: start, timed stages and events, properties, numeric
 * statistics and business data, then end or stop.
 */
package com.taobao.monitor.performance;

import java.util.Map;

public interface IWXApmAdapter {

    public void onStart();

    public void onStart(String pageName);

    /**
     * The caller supplies the stage timestamp instead of the adapter reading a clock.
     */
    public void onStage(String stage, long timestamp);

    public void onEnd();

    public void onEvent(String type, Object pV);

    public void addProperty(String name, Object value);

    public void addStatistic(String name, double value);

    public void addBiz(String bizType, Map<String, Object> bizData);

    public void addBizStage(String bizType, Map<String, Object> firstData);

    public void addBizAbTest(String bizType, Map<String, Object> firstData);

    public void onStop();

}
