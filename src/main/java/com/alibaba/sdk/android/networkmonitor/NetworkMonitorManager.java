/*
 * Public entry point of the monitor: callers take the shared instance from getInstance, fill a
 * Config through its chained setters and pass it to init, after which the other operations change
 * upload settings or the logger list. Config is a plain mutable holder; each setter writes one
 * field and returns the same object so calls can be chained.
 */
package com.alibaba.sdk.android.networkmonitor;

import android.app.Application;

import com.alibaba.sdk.android.networkmonitor.utils.Logger;

/**
 * MonitorManager 管理器，用于初始化配置
 */
public abstract class NetworkMonitorManager {

    /**
     * 获取 Monitor 管理器实例
     */
    public static NetworkMonitorManager getInstance() {
        // Always the same eagerly built NetworkMonitorImpl, so every caller shares one state.
        return NetworkMonitorImpl.instance;
    }

    /**
     * 初始化 Monitor 管理器
     */
    public abstract void init(Config config);

    /**
     * 开启、关闭 Http 上传
     */
    public abstract void openHttp(boolean useHttp);

    /**
     * 更新用户名
     */
    public abstract void updateUserNick(String nick);

    /**
     * 切换 host
     */
    public abstract void changeHost(String host);

    /**
     * 添加 Logger
     */
    public abstract void addLogger(Logger logger);

    /**
     * 删除 Logger
     */
    public abstract void removeLogger(Logger logger);

    /**
     * Monitor 管理器配置参数
     */
    public final static class Config {
        /**
         * init rejects the Config unless application is set and appId, appKey, appVersion and
         * rsaPublicKey are non-empty; the other string fields may stay null.
         */
        public Application application; // Context
        public String appKey; // 业务key
        public String appId; // 业务id
        public String appSecret; // 业务密钥
        public String channel; // 渠道
        public String host; // 上传数据的 host
        public String userNick; // 用户名
        public String rsaPublicKey; // RSA 公钥，用于更新过滤器
        public String appVersion; // 业务版本号
        /**
         * Handed to the sender's openHttp at init; openHttp on the manager can change it later.
         */
        public boolean useHttp = false; // 使用 Http 上传数据

        /**
         * Named context but fills the application field.
         */
        public Config context(Application context) {
            this.application = context;
            return this;
        }

        public Config appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Config appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Config appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Config rsaPublicKey(String rsaPublicKey) {
            this.rsaPublicKey = rsaPublicKey;
            return this;
        }

        public Config appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Config channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Config host(String host) {
            this.host = host;
            return this;
        }

        public Config userNick(String userNick) {
            this.userNick = userNick;
            return this;
        }

        public Config useHttp(boolean useHttp) {
            this.useHttp = useHttp;
            return this;
        }
    }
}
