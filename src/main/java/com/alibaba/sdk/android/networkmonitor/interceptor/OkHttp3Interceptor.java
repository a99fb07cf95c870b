/*
 * Records timing and connection details for OkHttp 3 calls by passing lifecycle events to a
 * MapCallEventListener that is keyed by the Call. Most events come in two forms. One takes the
 * Call directly; the other looks up the Call bound to the current thread by setCall and hands it
 * to the first. Every path stops quietly when the Call is null. callStart skips web socket calls
 * and opens a trace only for URLs FilterHandler accepts, and getTraceId lets
 * OkHttp3TraceInterceptor attach the id to outgoing requests.
 */
package com.alibaba.sdk.android.networkmonitor.interceptor;

import com.alibaba.sdk.android.networkmonitor.NetworkTrace;
import com.alibaba.sdk.android.networkmonitor.filter.FilterHandler;

import java.lang.ref.WeakReference;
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
import okhttp3.internal.Version;

public class OkHttp3Interceptor {

    /**
     * Weak per-thread binding of the current Call, shared through this static field; a thread that
     * never called setCall reads null.
     */
    private static ThreadLocal<WeakReference<Call>> callRef = new ThreadLocal<>();

    /**
     * Receives every event keyed by Call; only getLogTag is overridden, and it returns this
     * adapter's name.
     */
    private MapCallEventListener<Call> tracer = new MapCallEventListener<Call>() {
        @Override
        public String getLogTag() {
            return "OkHttp3Interceptor";
        }
    };

    public static OkHttp3Interceptor getInstance() {
        return InstanceHolder.getInstance4();
    }

    private Call getCurrentCall() {
        WeakReference<Call> callWeakReference = callRef.get();
        if (callWeakReference != null) {
            return callWeakReference.get();
        }

        return null;
    }

    /**
     * Adds an OkHttp3TraceInterceptor unless one is already present, then returns the same list so
     * the call can be used inline. A null list gives back null.
     */
    public List<Interceptor> addTraceInterceptor(List<Interceptor> interceptorList) {
        if (interceptorList == null) {
            return null;
        }
        for (Interceptor interceptor : interceptorList) {
            if (interceptor instanceof OkHttp3TraceInterceptor) {
                return interceptorList;
            }
        }

        interceptorList.add(new OkHttp3TraceInterceptor());

        return interceptorList;
    }

    /**
     * Only the asynchronous form ends the thread-bound Call here; with isAsync false this method
     * records nothing.
     */
    public void callEnd(boolean isAsync) {
        if (isAsync) {
            Call call = getCurrentCall();
            callEnd(call);
        }
    }

    public void callFailed(Throwable e) {
        Call call = getCurrentCall();
        callFailed(call,e);
    }

    /**
     * Web socket calls are skipped. URL and method default to "" when the request or its URL is
     * missing. The trace, tagged with OkHttp's own user agent, starts only when FilterHandler
     * accepts the URL.
     */
    public void callStart(Call call) {
        if (call == null) {
            return;
        }
        if (isWebSocket(call)) {
            return;
        }
        Request request = call.request();
        String url ="";
        String method = "";
        if (request != null) {
            HttpUrl httpUrl = request.url();
            if (httpUrl != null) {
                url = httpUrl.toString();
            }
            method = request.method();
        }

        if (FilterHandler.getInstance().needsIntercept(url)) {
            tracer.callStart(call, url, Version.userAgent(), method);
        }
    }

    public void connectEnd(InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        Call call = getCurrentCall();
        connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    public void connectStart(InetSocketAddress inetSocketAddress, Proxy proxy) {
        Call call = getCurrentCall();
        connectStart(call, inetSocketAddress, proxy);
    }

    public void connectionAcquired(Connection connection) {
        Call call = getCurrentCall();
        connectionAcquired(call, connection);
    }

    public void dnsEnd(String host, List<InetAddress> inetAddresses) {
        Call call = getCurrentCall();
        notifyDnsEnd(call, host, inetAddresses);
    }

    public void dnsStart(String host) {
        Call call = getCurrentCall();
        notifyDnsStart(call, host);
    }

    public void followUp(Request followUp) {
        Call call = getCurrentCall();
        followUp(call,followUp);
    }

    public String getTraceId() {
        Call call = getCurrentCall();
        return getTraceId(call);
    }

    public void onStartRequest(Request request) {
        Call call = getCurrentCall();
        onStartRequest(call,request);
    }

    public void requestBodyEnd(long bodyLength) {
        Call call = getCurrentCall();
        requestBodyEnd(call, bodyLength);
    }

    public void requestBodyStart() {
        Call call = getCurrentCall();
        requestBodyStart(call);
    }

    public void requestHeadersEnd(Request request) {
        Call call = getCurrentCall();
        requestHeadersEnd(call, request);
    }

    public void requestHeadersStart(Request request) {
        Call call = getCurrentCall();
        requestHeadersStart(call, request);
    }

    public void responseBodyEnd(long bytesRead) {
        Call call = getCurrentCall();
        responseBodyEnd(call, bytesRead);
    }

    public void responseBodyStart() {
        Call call = getCurrentCall();
        responseBodyStart(call);
    }

    public void responseHeadersEnd(Response response) {
        Call call = getCurrentCall();
        responseHeadersEnd(call, response);
    }

    public void responseHeadersStart() {
        Call call = getCurrentCall();
        responseHeadersStart(call);
    }

    public void secureConnectEnd(Handshake handshake) {
        Call call = getCurrentCall();
        secureConnectEnd(call, handshake);
    }

    public void secureConnectStart() {
        Call call = getCurrentCall();
        secureConnectStart(call);
    }

    /**
     * Binds the Call to the calling thread for the thread-based event forms. A null call keeps any
     * earlier binding, so later events still go to the earlier Call.
     */
    public void setCall(Call call) {
        if (call == null) {
            return;
        }
        WeakReference<Call> callWeakReference = new WeakReference<>(call);
        callRef.set(callWeakReference);
    }

    private OkHttp3Interceptor() {

    }

    public void callEnd(Call call) {
        if (call == null) {
            return;
        }
        tracer.callEnd(call);
    }

    public void callFailed(Call call, Throwable e) {
        if (call == null) {
            return;
        }
        tracer.callFailed(call,e);
    }

    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        if (call == null) {
            return;
        }

        // A null protocol is reported as "", otherwise by enum name, e.g. HTTP_1_1 becomes
        // "HTTP_1_1".
        String protocolString = protocol != null ? protocol.name() : "";

        tracer.connectEnd(call, inetSocketAddress, proxy, protocolString);
    }


    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        if (call == null) {
            return;
        }

        tracer.connectStart(call, inetSocketAddress, proxy);
    }

    /**
     * Collects the remote IP from the route, the protocol name and the TLS version from the
     * handshake; each missing piece stays "".
     */
    public void connectionAcquired(Call call, Connection connection) {
        if (call == null || connection == null) {
            return;
        }

        Route route = connection.route();
        String ip = "";
        if (route != null) {
            InetSocketAddress inetSocketAddress = route.socketAddress();
            if (inetSocketAddress != null) {
                InetAddress inetAddress = inetSocketAddress.getAddress();
                if (inetAddress != null) {
                    ip = inetAddress.getHostAddress();
                }
            }
        }

        Protocol protocol = connection.protocol();
        String protocolString = protocol != null ? protocol.name() : "";

        Handshake handshake = connection.handshake();
        String tlsVersion = "";
        if (handshake != null) {
            TlsVersion tlsVersion1 = handshake.tlsVersion();
            if (tlsVersion1 != null) {
                // javaName gives the JSSE protocol string, e.g. a TLS 1.3 handshake yields
                // "TLSv1.3".
                tlsVersion = tlsVersion1.javaName();
            }
        }

        tracer.connectionAcquired(call, ip, protocolString, tlsVersion);
    }

    /**
     * host is typed Object; only a String host is forwarded, and any other value, including null,
     * drops the event.
     */
    public void dnsEnd(Call call, Object host, List<InetAddress> inetAddresses) {
        if (host instanceof String) {
            notifyDnsEnd(call, (String) host, inetAddresses);
        }

    }

    /**
     * As with dnsEnd, a host that is not a String, including null, records nothing.
     */
    public void dnsStart(Call call, Object host) {
        if (host instanceof String) {
            notifyDnsStart(call, (String) host);
        }
    }

    public void followUp(Call call, Request followUp) {
        if (call == null) {
            return;
        }
        boolean isFollowUp ;
        // A non-null follow-up request, such as a redirect, is reported as true; null is reported
        // as false.
        isFollowUp = followUp != null;
        tracer.followUp(call, isFollowUp);
    }

    public String getTraceId(Call call) {
        if (call == null) {
            return null;
        }

        NetworkTrace networkTrace = tracer.getRecord(call);
        if (networkTrace == null) {
            return null;
        }
        return networkTrace.getTraceId();
    }

    /**
     * Stops without recording when the request or its URL is missing; otherwise the listener
     * receives the full URL text.
     */
    public void onStartRequest(Call call, Request request) {
        if (call == null) {
            return;
        }
        if (request == null) {
            return;
        }

        HttpUrl httpUrl = request.url();
        if (httpUrl == null) {
            return;
        }

        tracer.setRequestInfo(call, httpUrl.toString());
    }

    public void requestBodyEnd(Call call, long bodyLength) {
        if (call == null) {
            return;
        }
        // The end of the body and its byte count are reported together through
        // requestBodyEndBytes.
        tracer.requestBodyEndBytes(call,bodyLength);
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
        String headers = "";
        if (request != null) {
            Headers headersList = request.headers();
            if (headersList != null) {
                headers = headersList.toString();
            }
        }

        tracer.requestHeadersEnd(call, headers);
    }

    public void requestHeadersStart(Call call, Request request) {
        if (call == null) {
            return;
        }
        String method = "";
        if (request != null) {
            method = request.method();
        }
        tracer.requestHeadersStart(call, method);
    }

    public void responseBodyEnd(Call call, long bytesRead) {
        if (call == null) {
            return;
        }
        tracer.responseBodyEnd(call, bytesRead);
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

        // The defaults stand for a missing response: no headers, code -1 and an empty content
        // type. If a response has no Content-Type header, OkHttp returns null, so contentType is
        // then null rather than "".
        String headers = "";
        int code = -1;
        String contentType = "";
        if (response != null) {
            Headers headersList = response.headers();
            if (headersList != null) {
                headers = headersList.toString();
            }

            code = response.code();

            contentType = response.header("Content-Type");
        }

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

        // The TLS version stays "" when there is no handshake or it has no version; otherwise
        // javaName gives, e.g., "TLSv1.2".
        String tlsVersion = "";
        if (handshake != null) {
            TlsVersion tlsVersion1 = handshake.tlsVersion();
            if (tlsVersion1 != null) {
                tlsVersion = tlsVersion1.javaName();
            }
        }

        tracer.secureConnectEnd(call, tlsVersion);
    }

    public void secureConnectStart(Call call) {
        if (call == null) {
            return;
        }
        tracer.secureConnectStart(call);
    }

    /**
     * Reads the Call's forWebSocket field by reflection. If the field is missing, can't be read or
     * isn't a boolean, the Throwable catch makes the call count as an ordinary HTTP call.
     */
    private boolean isWebSocket(Call call) {
        Class<? extends Call> callClz = call.getClass();
        boolean isWebSocket = false;
        try {
            Field field = callClz.getDeclaredField("forWebSocket");
            field.setAccessible(true);
            isWebSocket = (boolean) field.get(call);
        } catch (Throwable throwable) {
            return false;
        }

        return isWebSocket;
    }

    private void notifyDnsStart(Call call, String host) {
        if (call == null) {
            return;
        }
        tracer.dnsStart(call, host);
    }

    /**
     * A null or empty address list skips the event, so no DNS end is recorded for a lookup that
     * found nothing.
     */
    private void notifyDnsEnd(Call call, String host, List<InetAddress> inetAddresses) {
        if (call == null) {
            return;
        }
        if (inetAddresses == null || inetAddresses.isEmpty()) {
            return;
        }
        tracer.dnsEnd(call, host, inetAddresses);

    }

    /**
     * The static field is created once, when the JVM initializes this holder class, so every
     * getInstance caller shares it.
     */
    public static class InstanceHolder {
        private static OkHttp3Interceptor instance = new OkHttp3Interceptor();

        public static OkHttp3Interceptor getInstance4() {
            return instance;
        }
    }


}
