/*
 * Sends OkHttp call lifecycle events to one shared MapCallEventListener keyed by the Call, first
 * turning OkHttp objects into strings or ints. Null calls are dropped on entry. The private
 * helpers catch any Throwable, log it, and return "" or -1 instead, so a failed lookup still lets
 * the event through. callStart forwards only non-WebSocket calls whose URL passes
 * FilterHandler.needsIntercept. getTraceId reads the trace id from the listener's record, and
 * OkHttp4TraceInterceptor, installed once per list by addTraceInterceptor, uses that id to tag
 * outgoing requests.
 */
package com.alibaba.sdk.android.networkmonitor.interceptor;

import android.text.TextUtils;

import com.alibaba.sdk.android.networkmonitor.NetworkTrace;
import com.alibaba.sdk.android.networkmonitor.filter.FilterHandler;
import com.alibaba.sdk.android.networkmonitor.utils.Logger2;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.TlsVersion;
import okhttp3.internal.Util;
import okhttp3.internal.Version;

/**
 * 接收 okhttp 的请求事件并转发给网络追踪记录
 */

public class OkHttp4Interceptor {

    /**
     * Every call's events go through this one listener on the single instance, and getRecord(call)
     * finds a call's state by the Call object. Its only override supplies the tag used in its
     * logging.
     */
    private MapCallEventListener<Call> tracer = new MapCallEventListener<Call>() {
        @Override
        public String getLogTag() {
            return "OkHttp4Interceptor";
        }
    };

    /**
     * Private, so the InstanceHolder instance is the only one; reach it through getInstance.
     */
    private OkHttp4Interceptor() {
    }

    private boolean isWebSocketCall(Call call) {
        // 通过反射读取 call 的 forWebSocket 字段，读取失败时视为普通请求
        try {
            Field field = call.getClass().getDeclaredField("forWebSocket");
            field.setAccessible(true);
            // field.get returns a boxed Boolean that the cast unboxes; a missing field, a
            // non-boolean field or a null value throws, and the catch below turns that into false.
            return (boolean) field.get(call);
        } catch (Throwable ignore) {

        }
        return false;
    }


    /**
     * Returns "" rather than null when the request or its url is null or throws, so
     * FilterHandler.needsIntercept always receives a non-null string.
     */
    private String getCallUrl(Call call) {
        try {
            Request request = call.request();
            if (request != null) {
                HttpUrl httpUrl = request.url();
                if (httpUrl != null) {
                    return httpUrl.toString();
                }
            }
        } catch (Throwable t) {
            Logger2.error("OkHttp4Interceptor", t.getMessage());
        }
        return "";
    }


    private String getRequestUrl(Request request) {
        try {
            HttpUrl httpUrl = request.url();
            if (httpUrl != null) {
                return httpUrl.toString();
            }
        } catch (Throwable t) {
            Logger2.error("OkHttp4Interceptor", t.getMessage());
        }
        return "";
    }


    /**
     * The instance is created when the JVM initialises this holder class on first access, which
     * the JVM does once and thread-safely, so no locking is needed.
     */
    public static class InstanceHolder {
        private static OkHttp4Interceptor instance = new OkHttp4Interceptor();

        public static OkHttp4Interceptor getInstance5() {
            return instance;
        }
    }

    public static OkHttp4Interceptor getInstance() {
        return InstanceHolder.getInstance5();
    }

    /**
     * Changes the given list in place and returns that same list, or null for null input. If any
     * element is already an OkHttp4TraceInterceptor, nothing is added, so repeated calls leave
     * exactly one. An unmodifiable list makes add throw UnsupportedOperationException.
     */
    public List<Interceptor> addTraceInterceptor(List<Interceptor> interceptors) {
        if (interceptors == null) {
            return null;
        }
        for (Interceptor currInterceptor : interceptors) {
            if (currInterceptor instanceof OkHttp4TraceInterceptor) {
                return interceptors;
            }
        }
        interceptors.add(new OkHttp4TraceInterceptor());
        return interceptors;
    }

    /**
     * Tries Util.userAgent first, then Version.userAgent. Catching Throwable also catches linkage
     * errors such as NoSuchFieldError or NoClassDefFoundError when the OkHttp on the classpath
     * lacks either one, and then the constant fallback is used.
     */
    private String getUserAgent() {
        try {
            return Util.userAgent;
        } catch (Throwable t) {
        }
        try {
            return Version.userAgent;
        } catch (Throwable t) {
        }
        return "okhttp4/unknow";
    }


    public void callEnd(Call call) {
        if (call == null) {
            return;
        }
        tracer.callEnd(call);
    }

    public void callFailed(Call call, Throwable ioe) {
        if (call == null) {
            return;
        }
        tracer.callFailed(call, ioe);
    }

    public void callStart(Call call) {
        if (call == null) {
            return;
        }

        // WebSocket calls are dropped before the URL is read, so they never reach the filter or
        // the tracer.
        if (isWebSocketCall(call)) {
            return;
        }

        String url = getCallUrl(call);
        String ua = getUserAgent();
        String method = getCallMethod(call);
        // url, ua and method are computed even when the filter rejects the URL. A rejected call
        // produces no tracer.callStart, although its later events are still forwarded.
        if (FilterHandler.getInstance().needsIntercept(url)) {
            tracer.callStart(call, url, ua, method);
        }
    }

    private String getCallMethod(Call call) {
        try {
            Request request = call.request();
            if (request != null) {
                return request.method();
            }
        } catch (Throwable t) {
            Logger2.error("OkHttp4Interceptor", t.getMessage());
        }
        return "";
    }


    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        if (call == null) {
            return;
        }
        // Uses the enum name, so Protocol.HTTP_2 becomes "HTTP_2" (not the "h2" that toString
        // gives), and a null protocol becomes "".
        String protocolStr = getProtocolName(protocol);
        tracer.connectEnd(call, inetSocketAddress, proxy, protocolStr);
    }

    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        if (call == null) {
            return;
        }
        tracer.connectStart(call, inetSocketAddress, proxy);
    }

    public void connectionAcquired(Call call, Connection connection) {
        if (call == null) {
            return;
        }

        // With no connection there is nothing to read, so the event is skipped instead of being
        // sent with empty fields.
        if (connection == null) {
            return;
        }

        // Each of the three values falls back to "" on its own, so one failed lookup doesn't blank
        // the other two.
        String remoteAddress = getRemoteAddress(connection);
        String protocol = getConnectionProtocol(connection);
        String version = getTlsVersion(connection);
        tracer.connectionAcquired(call, remoteAddress, protocol, version);
    }

    private String getTlsVersion(Connection connection) {
        try {
            // A plain-HTTP connection has no handshake, so it gives "". Otherwise javaName gives
            // the JSSE name, such as "TLSv1.2".
            Handshake handshake = connection.handshake();
            if (handshake != null) {
                TlsVersion tlsVersion = handshake.tlsVersion();
                if (tlsVersion != null) {
                    return tlsVersion.javaName();
                }
            }
        } catch (Throwable t) {
            Logger2.error("OkHttp4Interceptor", t.getMessage());
        }
        return "";
    }

    private String getConnectionProtocol(Connection connection) {
        try {
            Protocol protocol = connection.protocol();
            if (protocol != null) {
                return protocol.name();
            }
        } catch (Throwable t) {
            Logger2.error("OkHttp4Interceptor", t.getMessage());
        }
        return "";
    }

    private String getRemoteAddress(Connection connection) {
        try {
            Route route = connection.route();
            if (route != null) {
                InetSocketAddress inetSocketAddress = route.socketAddress();
                if (inetSocketAddress != null) {
                    // getAddress is null for an unresolved socket address, so that case returns ""
                    // instead of a host name. Otherwise getHostAddress gives the numeric IP text.
                    InetAddress address = inetSocketAddress.getAddress();
                    if (address != null) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Throwable t) {
            Logger2.error("OkHttp4Interceptor", t.getMessage());
        }
        return "";
    }

    public void dnsEnd(Call call, String str, List<InetAddress> list) {
        if (call == null) {
            return;
        }

        // Lookups that gave no addresses are dropped, so tracer.dnsEnd only ever sees a non-empty
        // list.
        if (list == null || list.isEmpty()) {
            return;
        }
        tracer.dnsEnd(call, str, list);
    }

    public void dnsStart(Call call, String str) {
        if (call == null) {
            return;
        }
        tracer.dnsStart(call, str);
    }

    /**
     * 获取网络追踪Id
     */
    public String getTraceId(Call call) {
        if (call == null) {
            return null;
        }
        // Both a null call and a call with no record in the listener give null, and callers treat
        // either as having no trace id.
        NetworkTrace networkTrace = tracer.getRecord(call);
        if (networkTrace == null) {
            return null;
        }
        return networkTrace.getTraceId();
    }

    public void onStartRequest(Call call, Request request) {
        if (call == null) {
            return;
        }

        if (request == null) {
            return;
        }

        String url = getRequestUrl(request);
        // getRequestUrl returns "" on failure or a null url, and this check keeps that empty value
        // out of the record.
        if (!TextUtils.isEmpty(url)) {
            tracer.setRequestInfo(call, url);
        }
    }

    public void requestBodyEnd(Call call, long j) {
        if (call == null) {
            return;
        }
        // The byte count OkHttp reports is passed on unchanged.
        tracer.requestBodyEndBytes(call, j);
    }

    public void requestBodyStart(Call call) {
        if (call == null) {
            return;
        }
        tracer.requestBodyStart(call);
    }


    public void requestHeadersEnd(Call call, Request request) {
        if (call == null) {
            return;
        }
        // A null request gives "" here; otherwise this is the whole header block as one Headers
        // string.
        String headers = getRequestHeaders(request);
        tracer.requestHeadersEnd(call, headers);
    }


    public void requestHeadersStart(Call call, Request request) {
        if (call == null) {
            return;
        }
        String method = getRequestMethod(request);
        tracer.requestHeadersStart(call, method);
    }

    public void responseBodyEnd(Call call, long j) {
        if (call == null) {
            return;
        }
        tracer.responseBodyEnd(call, j);
    }


    public void responseBodyStart(Call call) {
        if (call == null) {
            return;
        }
        tracer.responseBodyStart(call);
    }

    public void responseHeadersEnd(Call call, Response response) {
        if (call == null) {
            return;
        }
        String headers = getResponseHeaders(response);
        // -1 marks a null response, or code() throwing, so it can't be mistaken for a real HTTP
        // status.
        int code = getResponseCode(response);
        String contentType = getContentType(response);
        tracer.responseHeadersEnd(call, headers, code, contentType);
    }

    public void responseHeadersStart(Call call) {
        if (call == null) {
            return;
        }
        tracer.responseHeadersStart(call);
    }


    public void secureConnectEnd(Call call, Handshake handshake) {
        if (call == null) {
            return;
        }
        // A null handshake, or one with no TLS version, gives "", the same fallback getTlsVersion
        // uses for connections.
        String version = getHandshakeTlsVersion(handshake);
        tracer.secureConnectEnd(call, version);
    }


    public void secureConnectStart(Call call) {
        if (call == null) {
            return;
        }
        tracer.secureConnectStart(call);
    }

    private String getContentType(Response response) {
        if (response != null) {
            try {
                // response.header returns null when the header is absent, so a missing
                // Content-Type is forwarded as null, not ""; "" comes only from a null response or
                // an exception.
                return response.header("Content-Type");
            } catch (Throwable t) {
                Logger2.error("OkHttp4Interceptor", t.getMessage());
            }
        }
        return "";
    }

    private int getResponseCode(Response response) {
        if (response != null) {
            try {
                return response.code();
            } catch (Throwable t) {
                Logger2.error("OkHttp4Interceptor", t.getMessage());
            }
        }
        return -1;
    }

    private String getResponseHeaders(Response response) {
        if (response != null) {
            try {
                Headers headers = response.headers();
                if (headers != null) {
                    return headers.toString();
                }
            } catch (Throwable t) {
                Logger2.error("OkHttp4Interceptor", t.getMessage());
            }
        }
        return "";
    }

    private String getRequestHeaders(Request request) {
        if (request != null) {
            try {
                Headers headers = request.headers();
                if (headers != null) {
                    return headers.toString();
                }
            } catch (Throwable t) {
                Logger2.error("OkHttp4Interceptor", t.getMessage());
            }
        }
        return "";
    }

    private String getProtocolName(Protocol protocol) {
        if (protocol != null) {
            try {
                return protocol.name();
            } catch (Throwable t) {
                Logger2.error("OkHttp4Interceptor", t.getMessage());
            }
        }
        return "";
    }


    private String getHandshakeTlsVersion(Handshake handshake) {
        if (handshake != null) {
            try {
                TlsVersion tlsVersion = handshake.tlsVersion();
                if (tlsVersion != null) {
                    return tlsVersion.javaName();
                }
            } catch (Throwable t) {
                Logger2.error("OkHttp4Interceptor", t.getMessage());
            }
        }
        return "";
    }

    private String getRequestMethod(Request request) {
        if (request != null) {
            try {
                return request.method();
            } catch (Throwable t) {
                Logger2.error("OkHttp4Interceptor", t.getMessage());
            }
        }
        return "";
    }
}
