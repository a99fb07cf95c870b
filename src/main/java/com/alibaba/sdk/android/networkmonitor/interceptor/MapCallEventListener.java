/*
 * Keeps traces in a ConcurrentHashMap keyed by call object and supplies the expiry pass the base
 * class runs: each pass reports and drops traces that have been idle for over five minutes.
 */
package com.alibaba.sdk.android.networkmonitor.interceptor;

import com.alibaba.sdk.android.networkmonitor.NetworkTrace;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * ConcurrentHashMap 保存此次请求
 */
public abstract class MapCallEventListener<C> extends AbstractCallEventListener<C> {
    private ConcurrentHashMap<C, NetworkTrace> records = null;

    public MapCallEventListener() {
        super();
        records = new ConcurrentHashMap<C, NetworkTrace>();
    }

    /**
     * 清理超过5分钟的trace
     */
    public long cleanUpExpired(long now) {
        // Age is measured with System.currentTimeMillis against each trace's last timestamp, not
        // with the nanoTime argument. With 300000 ms kept, a trace last touched at 1,000,000 ms is
        // dropped once the clock passes 1,300,000.
        long currentMillis = System.currentTimeMillis();
        long lastTimestamp;
        long keepTime = 5 * 60 * 1000;

        // keySet() 通过 AbstractMap 调用
        Iterator<C> keyIterator = ((AbstractMap<C, NetworkTrace>) records).keySet().iterator();
        while (keyIterator.hasNext()) {
            C key = keyIterator.next();
            // A key can vanish between iteration and get if another thread removes it, so a null
            // entry is dropped and skipped.
            NetworkTrace warmUp = records.get(key);
            if (warmUp == null) {
                keyIterator.remove();
                continue;
            }

            lastTimestamp = warmUp.getLastTimestamp();
            // 如果时间大于5分钟，则清除
            if (lastTimestamp < currentMillis - keepTime) {
                // 清除之前上传，防止丢数据
                reportRecord(warmUp);
                keyIterator.remove();
            }
        }
        // Always five minutes in nanoseconds and never -1, so this listener's cleanup loop does
        // not stop.
        return TimeUnit.MINUTES.toNanos(5);
    }

    /**
     * map种删除trace
     */
    public NetworkTrace removeRecord(C call) {
        return records.remove(call);
    }

    /**
     * map中获取trace
     */
    public NetworkTrace getRecord(C call) {
        return records != null && !records.isEmpty() ? records.get(call) : null;
    }

    /**
     * map种添加trace
     */
    public void putRecord(C call, NetworkTrace trace) {
        // put replaces any trace already stored for the same call object, so a repeated callStart
        // discards the earlier trace without reporting it.
        records.put(call, trace);
    }
}
