package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public final class EasyConfig {

    private static final EasyConfig INSTANCE = new EasyConfig();

    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private IRequestServer mServer;
    private IRequestHandler mHandler;
    private OkHttpClient mClient;

    private EasyConfig() {
    }

    public static EasyConfig getInstance() {
        return INSTANCE;
    }

    /** Host and path for every request that does not name its own. */
    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    /** Parses responses and translates failures; without one, responses are parsed with Gson. */
    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    /** A header sent with every request; the same name again replaces the value. */
    public EasyConfig addHeader(String key, String value) {
        synchronized (mHeaders) {
            mHeaders.put(key, value);
        }
        return this;
    }

    public IRequestServer getServer() {
        return mServer;
    }

    public IRequestHandler getHandler() {
        return mHandler;
    }

    /** A snapshot of the global headers. */
    public Map<String, String> getHeaders() {
        synchronized (mHeaders) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(mHeaders));
        }
    }

    /** One shared client, without a cache. */
    public synchronized OkHttpClient getClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return mClient;
    }
}
