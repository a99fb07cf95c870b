/*
 * Adds a traceId header to outgoing OkHttp 3 requests. It reads the trace id recorded for the Call
 * bound to the current thread through OkHttp3Interceptor. The header is sent only when an id
 * exists and FilterHandler approves the URL for tracing.
 */
package com.alibaba.sdk.android.networkmonitor.interceptor;

import android.text.TextUtils;

import com.alibaba.sdk.android.networkmonitor.filter.FilterHandler;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp3TraceInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String traceId = OkHttp3Interceptor.getInstance().getTraceId();
        // With a null or empty id no header is added, though the request is still rebuilt before
        // it proceeds. The header method replaces any existing traceId value rather than adding a
        // second one.
        if (!TextUtils.isEmpty(traceId)) {
            Request.Builder builder;
            HttpUrl httpUrl = request.url();
            if (httpUrl != null && FilterHandler.getInstance().needsTrace(httpUrl.toString())) {
                builder = request.newBuilder().header("traceId", traceId);
            } else {
                builder = request.newBuilder();
            }
            request = builder.build();
        } else {
            request = request.newBuilder().build();
        }
        return chain.proceed(request);
    }


}
