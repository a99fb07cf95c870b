/*
 * Starts the network monitor once from the host's parameters plus an RSA key that must be set
 * beforehand through setRsaPublishKey. After that, the static Service forwards HTTP switching,
 * host changes and user nick updates to the monitor. Service.host is read when start builds the
 * config. Service.inited, set only after init succeeds, gates every forwarding call.
 */
package com.alibaba.ha.adapter.plugin;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ha.adapter.Plugin;
import com.alibaba.ha.protocol.AliHaParam;
import com.alibaba.ha.protocol.AliHaPlugin;
import com.alibaba.sdk.android.networkmonitor.NetworkMonitorManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkMonitorPlugin implements AliHaPlugin {

    /**
     * Flips to true on the first start that passes validation and is never reset, so a start whose
     * init throws is not retried by later calls.
     */
    public AtomicBoolean enabling = new AtomicBoolean(false);
    public String mRsaPublishKey;

    /**
     * Calls made before init succeeds are dropped, not queued; the exception is changeHost, whose
     * value is kept in host and picked up when start builds the config.
     */
    public static class Service {

        public static boolean inited;

        public static String host;

        public static void openHttp(boolean open) {
            if (inited) {
                NetworkMonitorManager.getInstance().openHttp(open);
            }
        }

        public static void changeHost(final String newHost) {
            host = newHost;
            if (inited) {
                NetworkMonitorManager.getInstance().changeHost(host);
            }
        }

        public static void updateUserNick(final String newUserNick) {
            if (inited) {
                NetworkMonitorManager.getInstance().updateUserNick(newUserNick);
            }
        }

    }

    public String getName() {
        return Plugin.networkmonitor.name();
    }

    public void setRsaPublishKey(String publishKey) {
        mRsaPublishKey = publishKey;
    }

    public void start(AliHaParam param) {
        final Application app = param.application;
        final Context ctx = param.context;
        final String appId = param.appId;
        final String appKey = param.appKey;
        final String appVersion = param.appVersion;
        final String channel = param.channel;
        final String userNick = param.userNick;
        final String appSecret = param.appSecret;

        // Either the application or the context is enough; the RSA key must be non-empty, while
        // channel and userNick may be null.
        if((app == null && ctx == null) || appId == null || appKey == null || appSecret == null || appVersion == null || TextUtils.isEmpty(mRsaPublishKey)) {
            Log.w("AliHaAdapter", "param is unlegal, networkmonitor plugin start failure ");
            return;
        }

        if (enabling.compareAndSet(false, true)) {
            try {
                // A supplied Application wins; otherwise the context's application context is cast
                // to Application.
                NetworkMonitorManager.Config config = new NetworkMonitorManager.Config()
                        .context(app != null ? app : (Application) ctx.getApplicationContext())
                        .appId(appId)
                        .appKey(appKey)
                        .appSecret(appSecret)
                        .appVersion(appVersion)
                        .host(Service.host)
                        .channel(channel)
                        .rsaPublicKey(mRsaPublishKey)
                        .userNick(userNick);
                NetworkMonitorManager.getInstance().init(config);
                // Set only after init returns normally, so a throwing init leaves every Service
                // call inert.
                Service.inited = true;
            } catch (Throwable e) {
                Log.w("AliHaAdapter", "init networkmonitor failed. ", e);
            }
        }
    }
}
