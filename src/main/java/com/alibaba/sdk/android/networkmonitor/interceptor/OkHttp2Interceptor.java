/*
 * Records timing and connection details for OkHttp 2 calls by passing lifecycle events to a
 * MapCallEventListener that is keyed by the Call. A caller first binds the active Call to the
 * current thread with setCall. Most event methods then fetch that Call through getCurrentCall and
 * do nothing when none is bound or it has been collected. callStart opens a trace only when
 * FilterHandler accepts the URL, reading the request and user agent by reflection. Later events
 * add DNS, connection, TLS, header and body details. The single instance comes from getInstance,
 * but the Call binding is static and per thread, not per instance.
 */
package com.alibaba.sdk.android.networkmonitor.interceptor;

import com.alibaba.sdk.android.networkmonitor.NetworkTrace;
import com.alibaba.sdk.android.networkmonitor.filter.FilterHandler;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Connection;
import com.squareup.okhttp.Handshake;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Route;
import com.squareup.okhttp.internal.io.RealConnection;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

public class OkHttp2Interceptor {

    /**
     * Keeps each thread's Call as a weak reference, so a binding never keeps a finished Call
     * alive. A thread that never called setCall reads null here, and its events are dropped.
     */
    private static ThreadLocal<WeakReference<Call>> callRef = new ThreadLocal<>();

    /**
     * Receives every event, keyed by Call; only getLogTag is overridden, and it returns this
     * adapter's name.
     */
    private MapCallEventListener<Call> tracer = new MapCallEventListener<Call>() {
        @Override
        public String getLogTag() {
            return "OkHttp2Interceptor";
        }
    };

    /**
     * Returns null both when no Call was bound on this thread and when the bound Call has been
     * garbage collected; every caller treats the two cases alike and skips the event.
     */
    private Call getCurrentCall() {
        WeakReference<Call> callWeakReference = callRef.get();
        if (callWeakReference != null) {
            return callWeakReference.get();
        }

        return null;
    }

    /**
     * Returns the one instance created when InstanceHolder is first initialized; the private
     * constructor keeps other code from making more.
     */
    public static OkHttp2Interceptor getInstance() {
        return InstanceHolder.getInstance3();
    }


    /**
     * Appends a TraceIdInterceptor unless the list already holds one, so repeated calls on the
     * same list add it at most once. A null list is ignored, and the list must accept add.
     */
    public void addTraceInterceptor(List<Interceptor> interceptorList) {
        if (interceptorList == null) {
            return;
        }
        for (Interceptor interceptor : interceptorList) {
            if (interceptor instanceof TraceIdInterceptor) {
                return;
            }
        }
        interceptorList.add(new TraceIdInterceptor());
    }

    public void callEnd() {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }

        tracer.callEnd(call);
    }

    public void callFailed(Throwable e) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }

        tracer.callFailed(call, e);
    }

    /**
     * Treats the call as synchronous, so it goes through the full filter and trace path.
     */
    public void callStart(Call call) {
        callStart(call, false);
    }

    public void connectEnd(InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }

        // A null protocol is reported as "", otherwise as its enum name, e.g. HTTP_2 becomes
        // "HTTP_2".
        String protocolString = protocol != null ? protocol.name() : "";

        tracer.connectEnd(call, inetSocketAddress, proxy, protocolString);
    }

    public void connectStart(InetSocketAddress inetSocketAddress, Proxy proxy) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }
        tracer.connectStart(call, inetSocketAddress, proxy);
    }

    /**
     * Collects the remote IP from the route's socket address, the protocol name and the TLS
     * session protocol. Each piece that is missing along the null-checked chain stays "".
     */
    public void connectionAcquired(RealConnection connection) {
        Call call = getCurrentCall();

        if (call == null || connection == null) {
            return;
        }

        Route route = connection.getRoute();
        String ip = "";
        if (route != null) {
            InetSocketAddress inetSocketAddress = route.getSocketAddress();
            if (inetSocketAddress != null) {
                InetAddress inetAddress = inetSocketAddress.getAddress();
                if (inetAddress != null) {
                    ip = inetAddress.getHostAddress();
                }
            }
        }

        Protocol protocol = connection.getProtocol();
        String protocolString = protocol != null ? protocol.name() : "";

        Handshake handshake = connection.getHandshake();
        // The TLS version is read only when a handshake exists and the socket is an SSLSocket,
        // e.g. a TLS 1.2 link gives "TLSv1.2"; a plain socket gives "".
        String tlsVersion = handshake != null && connection.getSocket() instanceof SSLSocket ? ((SSLSocket) connection.getSocket()).getSession().getProtocol() : "";
        tracer.connectionAcquired(call, ip, protocolString, tlsVersion);
    }

    public void dnsEnd(String host, List<InetAddress> inetAddresses) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }
        // A null or empty address list skips the event, so no DNS end is recorded for a lookup
        // that found nothing.
        if (inetAddresses == null || inetAddresses.isEmpty()) {
            return;
        }
        tracer.dnsEnd(call, host, inetAddresses);

    }

    public void dnsStart(String host) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }
        tracer.dnsStart(call, host);
    }

    public void followUp(Request followUp) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }
        // A non-null follow-up request, such as a redirect, is reported as true; null is reported
        // as false.
        boolean isFollowUp ;
        isFollowUp = followUp != null;
        tracer.followUp(call, isFollowUp);
    }

    /**
     * Looks up the trace record for this thread's Call. Returns null when no Call is bound or the
     * listener holds no record for it.
     */
    public String getTraceId() {
        Call call = getCurrentCall();

        if (call == null) {
            return null;
        }
        NetworkTrace networkTrace = tracer.getRecord(call);
        if (networkTrace == null) {
            return null;
        }
        return networkTrace.getTraceId();
    }

    public void onStartRequest(Request request) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }

        // A null request leaves the record unchanged; otherwise the listener receives the full URL
        // string.
        if (request == null) {
            return;
        }

        tracer.setRequestInfo(call, request.urlString());
    }

    public void requestBodyEnd() {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }

        tracer.requestBodyEnd(call);
    }

    public void requestBodyStart() {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }

        tracer.requestBodyStart(call);
    }

    public void requestHeadersEnd(Request request) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }
        // Headers go to the listener as OkHttp's multi-line text form; with no request the string
        // stays empty.
        String headers = "";
        if (request != null) {
            Headers headersList = request.headers();
            if (headersList != null) {
                headers = headersList.toString();
            }
        }

        tracer.requestHeadersEnd(call, headers);
    }

    public void requestHeadersStart(Request request) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }
        String method = "";
        if (request != null) {
            method = request.method();
        }
        tracer.requestHeadersStart(call, method);
    }

    /**
     * bytesRead is an int here, so the count handed to the listener is limited to the int range.
     */
    public void responseBodyEnd(int bytesRead) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }

        tracer.responseBodyEnd(call, bytesRead);
    }

    public void responseBodyStart() {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }

        tracer.responseBodyStart(call);
    }

    public void responseHeadersEnd(Response response) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }

        // The defaults stand for a missing response: no headers, code -1 and an empty content
        // type. If a response exists but has no Content-Type header, OkHttp returns null, so
        // contentType is then null rather than "".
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

    public void responseHeadersStart() {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }

        tracer.responseHeadersStart(call);
    }

    public void secureConnectEnd(Socket socket) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }

        String protocol = "";
        // Only an SSLSocket has a session to read, e.g. "TLSv1.2"; any other socket, or a null
        // session, leaves the protocol "".
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            SSLSession session = sslSocket.getSession();
            if (session != null) {
                protocol = session.getProtocol();
            }
        }

        tracer.secureConnectEnd(call, protocol);
    }

    public void secureConnectStart() {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }

        tracer.secureConnectStart(call);
    }

    /**
     * Binds the Call to the calling thread, and must run on the thread that later reports its
     * events, before those events. A null call leaves any earlier binding in place, so later
     * events still go to that earlier Call.
     */
    public void setCall(Call call) {
        if (call == null) {
            return;
        }
        WeakReference<Call> callWeakReference = new WeakReference<>(call);
        callRef.set(callWeakReference);
    }

    public void setRequestBodyLength(long bodyLength) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }
        tracer.setRequestBodySize(call, bodyLength);
    }

    private OkHttp2Interceptor() {

    }

    /**
     * Asynchronous calls return at once with no trace. For synchronous calls the Request is read
     * by reflection, and URL and method default to "". The trace starts only when FilterHandler
     * accepts the URL; if the request can't be read, the filter is asked about "".
     */
    public void callStart(Call call, boolean isAsync) {
        if (call == null) {
            return;
        }

        if (isAsync) {
            return;
        }

        Request request = readRequest(call);
        String urlString = "";
        String method = "";
        if (request != null) {
            urlString = request.urlString();
            method = request.method();
        }

        if (FilterHandler.getInstance().needsIntercept(urlString)) {
            tracer.callStart(call, urlString, getUserAgent(), method);
        }
    }

    /**
     * Looks up the Call's request field by name, trying originalRequest first and then request. If
     * neither exists or reading fails, the stack trace is printed and null is returned.
     */
    private Request readRequest(Call call) {
        Field field = null;
        try {
            field = Call.class.getDeclaredField("originalRequest");
        } catch (NoSuchFieldException e) {
            try {
                field = Call.class.getDeclaredField("request");
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            }
        }

        if (field != null) {
            // Lets a non-public field be read; without it field.get would throw
            // IllegalAccessException.
            field.setAccessible(true);
            try {
                return (Request) field.get(call);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Array form of dnsEnd. It copies the addresses in order, e.g. two addresses become a
     * two-element list, and reports them as the list form does. A null or empty array is skipped.
     */
    public void dnsEnd(String host, InetAddress[] inetAddresses) {
        Call call = getCurrentCall();

        if (call == null) {
            return;
        }
        if (inetAddresses == null || inetAddresses.length == 0) {
            return;
        }

        List<InetAddress> list = new ArrayList<>();
        for (int i = 0; i != inetAddresses.length; i++) {
            list.add(inetAddresses[i]);
        }
        tracer.dnsEnd(call, host, list);
    }

    /**
     * Calls the static userAgent method of OkHttp's internal Version class by reflection. If the
     * class or method is missing or the call throws, the stack trace is printed and "okhttp2" is
     * returned.
     */
    private String getUserAgent() {
        try {
            Class<?> versionClz = Class.forName("com.squareup.okhttp.internal.Version");
            Method method = versionClz.getDeclaredMethod("userAgent");
            return (String) method.invoke(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return "okhttp2";

    }

    /**
     * Reports the request URL first through onStartRequest, then records the same IP, protocol and
     * TLS details as the RealConnection form.
     */
    public void connectionAcquired(Connection connection, Request request) {
        onStartRequest(request);
        Call call = getCurrentCall();

        if (call == null || connection == null) {
            return;
        }
        Route route = connection.getRoute();
        String ip = "";
        if (route != null) {
            InetSocketAddress inetSocketAddress = route.getSocketAddress();
            if (inetSocketAddress != null) {
                InetAddress inetAddress = inetSocketAddress.getAddress();
                if (inetAddress != null) {
                    ip = inetAddress.getHostAddress();
                }
            }
        }

        Protocol protocol = connection.getProtocol();
        String protocolString = protocol != null ? protocol.name() : "";

        Handshake handshake = connection.getHandshake();
        String tlsVersion = handshake != null && connection.getSocket() instanceof SSLSocket ? ((SSLSocket) connection.getSocket()).getSession().getProtocol() : "";
        tracer.connectionAcquired(call, ip, protocolString, tlsVersion);
    }
     /**
      * The static field is created once, when the JVM initializes this holder class; class
      * initialization is serialized by the JVM, so every caller sees the same instance.
      */
     public static class InstanceHolder {
        private static OkHttp2Interceptor instance = new OkHttp2Interceptor();

        public static OkHttp2Interceptor getInstance3() {
            return instance;
        }
    }

}
