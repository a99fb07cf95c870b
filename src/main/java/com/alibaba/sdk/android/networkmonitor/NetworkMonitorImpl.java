/*
 * Holds the one process-wide monitor state behind NetworkMonitorManager. init checks the Config,
 * and only on its first successful pass it keeps the application context, builds the EmasSender
 * used for uploads and refreshes the filter with the app id and RSA public key. changeHost,
 * openHttp and updateUserNick forward to that sender and do nothing until init has succeeded.
 * Loggers live in a separate list that works whether or not init has run.
 */
package com.alibaba.sdk.android.networkmonitor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.emas.EmasSender;
import com.alibaba.sdk.android.networkmonitor.filter.FilterHandler;
import com.alibaba.sdk.android.networkmonitor.utils.Logger;
import com.alibaba.sdk.android.networkmonitor.utils.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkMonitorImpl extends NetworkMonitorManager {

    /**
     * 初始化状态
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Created eagerly and handed out by NetworkMonitorManager.getInstance; NetworkTrace casts it
     * back to this type to read the context.
     */
    public static NetworkMonitorImpl instance = new NetworkMonitorImpl();

    private Context context;

    /**
     * 上传数据Helper
     */
    private EmasSender sender;

    /**
     * Stays null until the first addLogger, so getLoggers can return null.
     */
    private List<Logger> loggers;

    public boolean isInitialized() {
        return initialized.get();
    }

    @Override
    public void addLogger(Logger logger) {
        if (logger == null) {
            return;
        }
        if (loggers == null) {
            loggers = new ArrayList<Logger>();
        }
        loggers.add(logger);
    }

    @Override
    public void changeHost(String host) {
        if (initialized.get()) {
            sender.changeHost(host);
        }
    }

    @Override
    public void init(Config config) {
        // Validation runs before the flag is set, so a rejected Config leaves the monitor
        // uninitialized and a later valid call can still succeed.
        if (config.application == null || TextUtils.isEmpty(config.appId) ||
                TextUtils.isEmpty(config.appKey) || TextUtils.isEmpty(config.appVersion) ||
                TextUtils.isEmpty(config.rsaPublicKey)) {
            Logger2.error("NetworkMonitorManager", "init network monitor failed. please check params.");
            return;
        }

        if (initialized.compareAndSet(false, true)) {
            context = config.application.getApplicationContext();
            // 初始化上传数据Helper
            sender = new EmasSender.Builder()
                    .context(config.application)
                    .appId(config.appId)
                    .appKey(config.appKey)
                    .appVersion(config.appVersion)
                    .channel(config.channel)
                    .userNick(config.userNick)
                    .host(config.host)
                    .businessKey("61004_AliHANetwork")
                    .openHttp(config.useHttp)
                    .appSecret(config.appSecret)
                    .build();

            // 更新过滤器
            FilterHandler.getInstance().updateFilter(config.appId, config.rsaPublicKey);

            // 启用成功
            Logger2.info("NetworkMonitorManager",
                "init network monitor success. version=1.1.0");
        }
    }

    @Override
    public void openHttp(boolean useHttp) {
        if (initialized.get()) {
            sender.openHttp(useHttp);
        }
    }

    @Override
    public void removeLogger(Logger logger) {
        if (logger == null) {
            return;
        }
        if (loggers == null) {
            return;
        }
        loggers.remove(logger);
    }

    @Override
    public void updateUserNick(String nick) {
        if (initialized.get()) {
            sender.setUserNick(nick);
        }
    }

    public Context getContext() {
        return context;
    }

    public List<Logger> getLoggers() {
        return loggers;
    }

    public EmasSender getSender() {
        return sender;
    }
}
