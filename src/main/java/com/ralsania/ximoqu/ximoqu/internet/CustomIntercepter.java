package com.ralsania.ximoqu.ximoqu.internet;

import android.content.Context;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor of the older part: with a network, answers are not to be cached; without
 * one, a request may be answered from the disk cache for up to four weeks.
 */
public class CustomIntercepter implements Interceptor {

    private final Context context;

    public CustomIntercepter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean online = NetWork.isNetworkConnected(context);
        if (!online) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);
        if (online) {
            return response.newBuilder().header("Cache-Control", "no-cache").removeHeader("Pragma").build();
        }
        return response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                .removeHeader("Pragma").build();
    }
}
