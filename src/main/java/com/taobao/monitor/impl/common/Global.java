/*
 * Process-wide singleton that holds the app Context, a namespace string and a background Handler.
 * The setters return the instance so they can be chained. The context must be set before code such
 * as ApmHardwareTotalMemory reads it.
 */
package com.taobao.monitor.impl.common;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public class Global {
    private Context context;
    private String namespace;
    private Handler handler;

    /**
     * 单例模式 Holder 方式
     */
    public static class InstanceHolder {
        public final static Global INSTANCE = new Global();
    }

    /**
     * 获取单例
     */
    public static Global instance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取当前App的上下文环境
     */
    public Context context() {
        return context;
    }

    /**
     * Returns the field as it is, without creating it, so the result is null until handler() or
     * setHandler has run.
     */
    public Handler getAsyncUiHandler() {
        return handler;
    }

    /**
     * 获取当前namespace
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * 获取业务相关的Handler，不在主线程
     */
    public synchronized Handler handler() {
        // Synchronized so that concurrent first calls start only one "APM-Monitor-Biz" thread. An
        // earlier setHandler value is returned instead of creating one.
        if (null == handler) {
            HandlerThread handlerThread = new HandlerThread("APM-Monitor-Biz");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Global setContext(Context context) {
        this.context = context;

        return this;
    }

    public Global setNamespace(String namespace) {
        this.namespace = namespace;

        return this;
    }

    private Global() {
    }
}
