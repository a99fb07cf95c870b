/*
 * Adds a "traceId" header to each outgoing request when its call has a trace id and its URL passes
 * FilterHandler.needsTrace. Otherwise the request goes on unchanged. The id comes from the
 * OkHttp4Interceptor singleton, so that interceptor must have received events for the call.
 */
package com.alibaba.sdk.android.networkmonitor.interceptor;

import android.text.TextUtils;

import com.alibaba.sdk.android.networkmonitor.filter.FilterHandler;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp 添加自定义拦截器，添加自定义 header
 */
public class OkHttp4TraceInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String traceId = OkHttp4Interceptor.getInstance().getTraceId(chain.call());
        // When there is no id, the URL is null, or needsTrace rejects the URL, newRequest stays
        // null and the request is rebuilt unchanged.
        if (!TextUtils.isEmpty(traceId)) {
            Request newRequest = null;
            HttpUrl httpUrl = request.url();
            if (httpUrl != null) {
                final boolean needsTrace = FilterHandler.getInstance().needsTrace(httpUrl.toString());
                if (needsTrace) {
                    // header() replaces any traceId header already on the request, so there is
                    // never more than one.
                    newRequest = request.newBuilder()
                            .header("traceId", traceId) // add traceId
                            .build();
                }
            }

            if (newRequest == null) {
                newRequest = request.newBuilder().build();
            }
            request = newRequest;
        } else {
            request = request.newBuilder().build();
        }
        return chain.proceed(request);
    }
}
