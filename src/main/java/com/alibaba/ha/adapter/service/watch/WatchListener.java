/*
 * Callbacks a host implements to supply key-value maps and receive watch statistics.
 */
package com.alibaba.ha.adapter.service.watch;

import java.util.Map;

public interface WatchListener {

    public Map<String, String> onCatch();
    public void onWatch(Map<String, Object> watchStat);
    public Map<String, String> onListener(Map<String, Object> mapParam);

}
