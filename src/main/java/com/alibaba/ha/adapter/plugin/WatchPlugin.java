/*
 * Turns on the Motu watch once, given a context and app version, and registers a
 * WatchActivityPathCallBack with WatchService. Later starts do nothing.
 */
package com.alibaba.ha.adapter.plugin;

import android.content.Context;
import android.util.Log;

import com.alibaba.ha.adapter.Plugin;
import com.alibaba.ha.adapter.service.watch.WatchActivityPathCallBack;
import com.alibaba.ha.adapter.service.watch.WatchService;
import com.alibaba.ha.protocol.AliHaParam;
import com.alibaba.ha.protocol.AliHaPlugin;
import com.alibaba.motu.watch.MotuWatch;

import java.util.concurrent.atomic.AtomicBoolean;

public class WatchPlugin implements AliHaPlugin {

    public AtomicBoolean enabling = new AtomicBoolean(false);

    public String getName() {
        return Plugin.watch.name();
    }

    public void start(AliHaParam param) {
        final String appVersion = param.appVersion;
        final Context ctx = param.context;

        // Both values are required; failing either logs and returns without touching the enabling
        // flag, so a later call may still start.
        if(ctx == null || appVersion == null) {
            Log.e("AliHaAdapter", "param is unlegal, watch plugin start failure ");
            return;
        }

        if (enabling.compareAndSet(false, true)) {
            try{
                MotuWatch.getInstance().enableWatch(ctx,appVersion,false);

            }catch (Exception e){
                Log.e("AliHaAdapter", "param is unlegal, watch plugin start failure ",e);
            }

            // This sits outside the try, so the listener is added even when enableWatch throws.
            WatchService.addWatchListener(new WatchActivityPathCallBack());

        }
    }
}
