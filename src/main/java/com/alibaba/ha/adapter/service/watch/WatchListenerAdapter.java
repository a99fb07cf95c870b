/*
 * Bridges a host WatchListener to the motu watch IWatchListener interface, forwarding each of the
 * three calls with its argument and result unchanged.
 */
package com.alibaba.ha.adapter.service.watch;

import com.alibaba.motu.watch.IWatchListener;

import java.util.Map;

public class WatchListenerAdapter implements IWatchListener {

    public WatchListenerAdapter(WatchListener hook) {
        this.watchListener = hook;
    }

    /**
     * Public and reassignable; while null, onWatch does nothing and onCatch and onListener return
     * null.
     */
    public WatchListener watchListener = null;

    @Override
    public Map<String, String> onCatch() {
        if (watchListener != null)
            return watchListener.onCatch();

        return null;
    }

    @Override
    public Map<String, String> onListener(Map<String, Object> mapParam) {
        if (watchListener != null)
            return watchListener.onListener(mapParam);
        return null;
    }

    @Override
    public void onWatch(Map<String, Object> watchStat) {
        if (watchListener != null)
            watchListener.onWatch(watchStat);
    }

}
