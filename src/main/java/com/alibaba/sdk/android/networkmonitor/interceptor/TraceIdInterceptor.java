/*
 * Adds a "traceId" header to outgoing OkHttp requests when OkHttp2Interceptor supplies a non-empty
 * id and the filter accepts the request URL. Otherwise it forwards an unchanged copy built through
 * newBuilder.
 */
package com.alibaba.sdk.android.networkmonitor.interceptor;

import android.text.TextUtils;

import com.alibaba.sdk.android.networkmonitor.filter.FilterHandler;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URL;

/**
 * HTTP header里面添加 "traceId"
 */
public class TraceIdInterceptor implements Interceptor {
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String traceId = OkHttp2Interceptor.getInstance().getTraceId();
        Request newRequest;
        if (!TextUtils.isEmpty(traceId)) {
            URL url = request.url();
            if (url != null && FilterHandler.getInstance().needsTrace(url.toString())) {
                // header replaces any traceId value the request already carries instead of adding
                // a second one.
                newRequest = request.newBuilder().header("traceId", traceId).build();
            } else {
                newRequest = request.newBuilder().build();
            }
        } else {
            newRequest = request.newBuilder().build();
        }
        return chain.proceed(newRequest);
    }
}
