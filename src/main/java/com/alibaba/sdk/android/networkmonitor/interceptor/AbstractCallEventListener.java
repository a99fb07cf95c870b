/*
 * Collects a per-call timing trace for an HTTP client and reports it when the call finishes.
 * callStart creates a NetworkTrace and stores it under the call object through the subclass's
 * putRecord. Every later callback fetches it with getRecord, stamps the current wall-clock time
 * into the matching field and appends an event; it does nothing when no trace exists for that
 * call. callEnd or callFailed removes the trace and hands it to reportRecord, which serializes it
 * and sends it through the monitor's sender. The first callStart also starts a background loop
 * that repeatedly calls the subclass's cleanUpExpired and waits for the interval it returns.
 */
package com.alibaba.sdk.android.networkmonitor.interceptor;

import com.alibaba.sdk.android.networkmonitor.NetworkMonitorImpl;
import com.alibaba.sdk.android.networkmonitor.NetworkMonitorManager;
import com.alibaba.sdk.android.networkmonitor.NetworkTrace;
import com.alibaba.sdk.android.networkmonitor.event.BaseEvent;
import com.alibaba.sdk.android.networkmonitor.event.BodyEvent;
import com.alibaba.sdk.android.networkmonitor.event.ConnectAcquiredEvent;
import com.alibaba.sdk.android.networkmonitor.event.ConnectEndEvent;
import com.alibaba.sdk.android.networkmonitor.event.ConnectStartEvent;
import com.alibaba.sdk.android.networkmonitor.event.DomainLookupEndEvent;
import com.alibaba.sdk.android.networkmonitor.event.DomainLookupStartEvent;
import com.alibaba.sdk.android.networkmonitor.event.RequestHeadersStartEvent;
import com.alibaba.sdk.android.networkmonitor.event.ResponseHeadersEvent;
import com.alibaba.sdk.android.networkmonitor.event.SecureConnectionEndEvent;
import com.alibaba.sdk.android.networkmonitor.utils.CryptoUtils;
import com.alibaba.sdk.android.networkmonitor.utils.Logger2;
import com.ut.device.UTDevice;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 定义请求流程中的各个事件以及回调
 */
public abstract class AbstractCallEventListener<C> {
    /**
     * Lets later callStart calls skip submitting the cleanup task again; the flag is checked and
     * set without synchronization. The static executor below has no core threads and a
     * SynchronousQueue, so each submitted task runs on a new or idle thread, and idle threads end
     * after 60 seconds; all listener instances share it.
     */
    private boolean started = false;
    /**
     * 清理过期
     */
    private static final Executor cleanupExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            CryptoUtils.newThreadFactory("EmasNetworkMonitor Clean", true));

    /**
     * Starts tracking a call by recording fetchStart, the url, the client library name and the
     * method, then stores the trace keyed by the call object. Every later callback looks the trace
     * up by that same object, so they must all receive the object passed here.
     */
    public void callStart(C call, String url, String networkLib, String method) {
        // call must be non-null here and in every callback that logs it, because toString is
        // called on it.
        Logger2.debug(getLogTag(), "callStart: call = " + call.toString());
        long fetchStart = System.currentTimeMillis();
        NetworkTrace networkWarmUp = new NetworkTrace();
        networkWarmUp.setFetchStart(fetchStart);
        networkWarmUp.setUrl(url);
        networkWarmUp.setNetworkLib(networkLib);
        networkWarmUp.setMethod(method);
        networkWarmUp.addEvent(new BaseEvent("fetchStart", fetchStart));
        putRecord(call, networkWarmUp);
        if (!started) {
            started = true;
            // The loop in cleanupTask keeps one executor thread busy for as long as cleanUpExpired
            // does not return -1.
            cleanupExecutor.execute(cleanupTask);
        }

    }

    public void requestHeadersStart(C call, String method) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long requestHeadersStart = System.currentTimeMillis();
            networkWarmUp.setRequestHeadersStart(requestHeadersStart);
            RequestHeadersStartEvent requestHeadersStartEvent = new RequestHeadersStartEvent(requestHeadersStart);
            requestHeadersStartEvent.setMethod(method);
            networkWarmUp.addEvent(requestHeadersStartEvent);
            Logger2.debug(getLogTag(), "requestHeadersStart: call = " + call.toString());
        }
    }

    public void requestBodyStart(C call) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long requestBodyStart = System.currentTimeMillis();
            networkWarmUp.setRequestBodyStart(requestBodyStart);
            networkWarmUp.addEvent(new BaseEvent("requestBodyStart", requestBodyStart));
            Logger2.debug(getLogTag(), "requestBodyStart: call = " + call.toString());
        }
    }

    /**
     * Only feeds byteCount to addRequestHeaderSize; no timestamp or event is recorded, and
     * requestBodyEnd(C) later reads the accumulated value back.
     */
    public void requestBodyEndBytes(C call, long byteCount) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            networkWarmUp.addRequestHeaderSize(byteCount);
        }
    }

    public void requestBodyEnd(C call) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long requestBodyEnd = System.currentTimeMillis();
            // The event's length is whatever the trace has accumulated through
            // addRequestHeaderSize for this call, for example from earlier requestBodyEndBytes
            // calls, not a value passed in.
            long requestBodySize = networkWarmUp.getRequestHeaderSize();
            networkWarmUp.setRequestBodyEnd(requestBodyEnd);

            BodyEvent requestBodyEndEvent = new BodyEvent("requestBodyEnd", requestBodyEnd);
            requestBodyEndEvent.setBodyLength(requestBodySize);
            networkWarmUp.addEvent(requestBodyEndEvent);
            Logger2.debug(getLogTag(), "requestBodyEnd: call = " + call.toString() + ", byteCount = " + requestBodySize);
        }
    }

    /**
     * Variant for clients that know the body size at the end: byteCount goes to
     * addRequestHeaderSize and is also used directly as the event's length, so calling
     * requestBodyEndBytes for the same call passes both amounts to the trace.
     */
    public void requestBodyEnd(C call, long byteCount) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long requestBodyEnd = System.currentTimeMillis();
            networkWarmUp.setRequestBodyEnd(requestBodyEnd);
            networkWarmUp.addRequestHeaderSize(byteCount);
            BodyEvent requestBodyEndEvent = new BodyEvent("requestBodyEnd", requestBodyEnd);
            requestBodyEndEvent.setBodyLength(byteCount);
            networkWarmUp.addEvent(requestBodyEndEvent);
            Logger2.debug(getLogTag(), "requestBodyEnd: call = " + call.toString() + ", byteCount = " + byteCount);
        }
    }

    /**
     * The string is stored through setContentEncoding; connectionAcquired later reads it back
     * through getContentEncoding as its event URL.
     */
    public void setRequestInfo(C call, String url) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            networkWarmUp.setContentEncoding(url);
        }
    }

    /**
     * The raw header text goes to addRequestBodySize and onto a ResponseHeadersEvent named
     * "requestHeadersEnd", so request and response headers share one event type that is told apart
     * by its name.
     */
    public void requestHeadersEnd(C call, String headers) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long requestHeadersEnd = System.currentTimeMillis();
            networkWarmUp.setRequestHeadersEnd(requestHeadersEnd);
            networkWarmUp.addRequestBodySize(headers);
            ResponseHeadersEvent headersEvent = new ResponseHeadersEvent(
                    "requestHeadersEnd",
                    requestHeadersEnd);
            headersEvent.setHeaders(headers);
            networkWarmUp.addEvent(headersEvent);
            Logger2.debug(getLogTag(), "requestHeadersEnd: call = " + call.toString() + ", headers: " + headers);
        }
    }

    public void responseHeadersStart(C call) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long responseHeadersStart = System.currentTimeMillis();
            networkWarmUp.setResponseHeadersStart(responseHeadersStart);
            networkWarmUp.addEvent(new BaseEvent("responseHeadersStart",
                    responseHeadersStart));
            Logger2.debug(getLogTag(), "responseHeadersStart: call = " + call.toString());
        }
    }

    public void responseBodyStart(C call) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long responseBodyStart = System.currentTimeMillis();
            networkWarmUp.setResponseBodyStart(responseBodyStart);
            networkWarmUp.addEvent(new BaseEvent(
                    "responseBodyStart",
                    responseBodyStart));
            Logger2.debug(getLogTag(), "responseBodyStart: call = " + call.toString());

        }
    }

    /**
     * byteCount goes to addResponseHeaderSize and is also recorded as the event's body length.
     */
    public void responseBodyEnd(C call, long byteCount) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long responseBodyEnd = System.currentTimeMillis();
            networkWarmUp.setResponseBodyEnd(responseBodyEnd);
            networkWarmUp.addResponseHeaderSize(byteCount);
            BodyEvent responseBodyEndEvent = new BodyEvent(
                    "responseBodyEnd",
                    responseBodyEnd);
            responseBodyEndEvent.setBodyLength(byteCount);
            networkWarmUp.addEvent(responseBodyEndEvent);
            Logger2.debug(getLogTag(), "responseBodyEnd: call = " + call.toString() + ", byteCount = " + byteCount);
        }
    }

    /**
     * Besides the timestamp, this is where the trace gets its HTTP status code and content type;
     * the header text goes both to addResponseBodySize and to the event.
     */
    public void responseHeadersEnd(C call, String headers, int code,
                                   String contentType) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long responseHeadersEnd = System.currentTimeMillis();
            networkWarmUp.setResponseHeadersEnd(responseHeadersEnd);
            networkWarmUp.addResponseBodySize(headers);
            networkWarmUp.setHttpCode(code);
            networkWarmUp.setContentType(contentType);
            ResponseHeadersEvent responseHeadersEndEvent = new ResponseHeadersEvent(
                    "responseHeadersEnd", responseHeadersEnd);
            responseHeadersEndEvent.setHeaders(headers);
            responseHeadersEndEvent.setHttpCode(code);
            networkWarmUp.addEvent(responseHeadersEndEvent);
            Logger2.debug(getLogTag(), "responseHeadersEnd: call = " + call.toString() + ", headers = "
                    + headers + ",code = " + code);
        }
    }

    public void connectStart(C call, InetSocketAddress inetSocketAddress,
                             Proxy proxy) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long connectStart = System.currentTimeMillis();
            networkWarmUp.setConnectStart(connectStart);
            // getAddress returns null for an unresolved InetSocketAddress, so the destination IP
            // is set only for a resolved address. The event still keeps the socket address and
            // proxy even when they are null.
            if (inetSocketAddress != null) {
                InetAddress address = inetSocketAddress.getAddress();
                if (address != null) {
                    String ip = address.getHostAddress();
                    networkWarmUp.setDestinationIp(ip);
                }
            }
            ConnectStartEvent connectStartEvent = new ConnectStartEvent(
                    connectStart);
            connectStartEvent.setAddress(inetSocketAddress);
            connectStartEvent.setProxy(proxy);
            networkWarmUp.addEvent(connectStartEvent);
            Logger2.debug(
                    getLogTag(),
                    "connectStart: call = " + call.toString()
                            + ", inetSocketAddress = "
                            + (inetSocketAddress == null ? "null" : inetSocketAddress.getAddress())
                            + ", proxy = " + (proxy == null ? "null" : proxy.toString()));
        }
    }

    public void connectEnd(C call, InetSocketAddress inetSocketAddress,
                           Proxy proxy, String protocol) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long connectEnd = System.currentTimeMillis();
            networkWarmUp.setConnectEnd(connectEnd);
            // A null protocol leaves any protocol name stored earlier on the trace unchanged,
            // while the event records the null as given.
            if (protocol != null) {
                networkWarmUp.setNetworkProtocolName(protocol);
            }
            ConnectEndEvent connectEndEvent = new ConnectEndEvent(connectEnd);
            connectEndEvent.setAddress(inetSocketAddress);
            connectEndEvent.setProxy(proxy);
            connectEndEvent.setProtocolName(protocol);
            networkWarmUp.addEvent(connectEndEvent);
            Logger2.debug(getLogTag(),
                    "connectEnd: call = " + call.toString() + ", protocol = " + protocol);
        }
    }

    /**
     * Unlike connectEnd, this overwrites IP, protocol and TLS version unconditionally, even with
     * null. No timing field is set on the trace, only an event stamped with the current time.
     */
    public void connectionAcquired(C call, String ip, String protocol,
                                   String tlsVersion) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            networkWarmUp.setDestinationIp(ip);
            networkWarmUp.setNetworkProtocolName(protocol);
            networkWarmUp.setTlsVersion(tlsVersion);

            ConnectAcquiredEvent connectAcquiredEvent = new ConnectAcquiredEvent(System.currentTimeMillis());
            connectAcquiredEvent.setUrl(networkWarmUp.getContentEncoding());
            connectAcquiredEvent.setIp(ip);
            networkWarmUp.addEvent(connectAcquiredEvent);
            Logger2.debug(getLogTag(), "connectionAcquired: call = " + call.toString() + ", destinationIp = "
                    + ip + ", protocol = " + protocol + ", tlsVersion = " + tlsVersion);
        }
    }

    public void secureConnectStart(C call) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long secureConnectionStart = System.currentTimeMillis();
            networkWarmUp.setSecureConnectionStart(secureConnectionStart);
            networkWarmUp.addEvent(new BaseEvent(
                    "secureConnectionStart",
                    secureConnectionStart));
            Logger2.debug(getLogTag(), "secureConnectStart: call = " + call.toString());
        }
    }

    /**
     * The TLS version goes only onto the event; the trace's own TLS version is set by
     * connectionAcquired.
     */
    public void secureConnectEnd(C call, String tlsVersion) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long secureConnectionEnd = System.currentTimeMillis();
            networkWarmUp.setSecureConnectionEnd(secureConnectionEnd);
            SecureConnectionEndEvent secureConnectionEndEvent = new SecureConnectionEndEvent(secureConnectionEnd);
            secureConnectionEndEvent.setTlsVersion(tlsVersion);
            networkWarmUp.addEvent(secureConnectionEndEvent);
            Logger2.debug(getLogTag(), "secureConnectEnd: call = " + call.toString() + ", tlsVersion = " + tlsVersion);
        }
    }

    public void dnsStart(C call, String domainName) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long domainLookupStart = System.currentTimeMillis();
            networkWarmUp.setDomainLookupStart(domainLookupStart);
            DomainLookupStartEvent domainLookupStartEvent = new DomainLookupStartEvent(
                    domainLookupStart);
            domainLookupStartEvent.setDomain(domainName);
            networkWarmUp.addEvent(domainLookupStartEvent);
            Logger2.debug(getLogTag(), "dnsStart: call = " + call.toString() + ", domainName = " + domainName);
        }
    }

    public void dnsEnd(C call, String domainName,
                       List<InetAddress> inetAddressList) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            long domainLookupEnd = System.currentTimeMillis();
            networkWarmUp.setDomainLookupEnd(domainLookupEnd);
            DomainLookupEndEvent domainLookupEndEvent = new DomainLookupEndEvent(
                    domainLookupEnd);
            domainLookupEndEvent.setDomain(domainName);
            domainLookupEndEvent.setDnsIps(inetAddressList);
            networkWarmUp.addEvent(domainLookupEndEvent);
            // The log calls size on inetAddressList, so the list must be non-null whenever a trace
            // exists for the call.
            Logger2.debug(getLogTag(), "dnsEnd: call = " + call.toString() + ", domainName = " + domainName
                    + ", ip num = " + inetAddressList.size());
        }
    }

    public void callEnd(C call) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            // When followUp has set the enabled flag, the call is treated as continuing: the trace
            // stays stored, gets no callEnd stamp and is not reported, so later callbacks for the
            // same call object keep adding events to it.
            if (networkWarmUp.isEnabled()) {
                return;
            }
            // Removing before reporting means a repeated callEnd or a later callFailed for this
            // call finds no trace and cannot report it a second time.
            removeRecord(call);
            Logger2.debug(getLogTag(), "callEnd: call = " + call.toString());
            long callEnd = System.currentTimeMillis();
            networkWarmUp.setCallEnd(callEnd);
            networkWarmUp.addEvent(new BaseEvent("callEnd", callEnd));
            reportRecord(networkWarmUp);
        }
    }

    public void callFailed(C call, Throwable exception) {
        // Removes the trace without checking the followUp flag, so a failure always ends and
        // reports it; only the error is added, with no callEnd timestamp or event.
        NetworkTrace networkWarmUp = removeRecord(call);
        if (networkWarmUp != null) {
            Logger2.debug(getLogTag(), "callFailed: call = " + call.toString() + ", exception = " + NetworkTrace.stackTraceToString(exception));
            networkWarmUp.setError(exception);
            reportRecord(networkWarmUp);
        }
    }

    public void followUp(C call, boolean followUp) {
        NetworkTrace networkWarmUp = getRecord(call);
        if (networkWarmUp != null) {
            Logger2.debug(getLogTag(), "followUp: call = " + call.toString() + ", followUp = " + followUp);
            // callEnd reads this flag to decide whether to keep the trace open or to finish and
            // report it.
            networkWarmUp.setEnabled(followUp);
        }
    }

    /**
     * 抽象方法，key，value map删除此次请求
     */
    public abstract NetworkTrace removeRecord(C call);

    /**
     * 抽象方法，key，value map添加此次请求
     */
    public abstract void putRecord(C call, NetworkTrace trace);

    /**
     * 抽象方法，key，value map获取此次请求
     */
    public abstract NetworkTrace getRecord(C call);

    /**
     * 抽象方法，log使用的tag
     */
    public abstract String getLogTag();

    /**
     * 上传trace
     */
    public void reportRecord(NetworkTrace trace) {
        if (trace != null) {
            try {
                String content = trace.toString();
                Logger2.info(getLogTag(), content);
                // Anything thrown in this block, including a failed cast or a sender error, is
                // caught below and only logged at debug level, so reporting never throws into the
                // calling callback.
                NetworkMonitorImpl networkMonitor = (NetworkMonitorImpl) NetworkMonitorManager.getInstance();
                // The payload is the trace's toString text, and the path embeds the device
                // identifier that UTDevice returns for the monitor's context.
                networkMonitor.getSender().send(System.currentTimeMillis(), null, 61004, "AliHANetwork",
                        content, "ALI_APM/" + UTDevice.getUtdid(networkMonitor.getContext()) + "/monitor/procedure/network", null);
            } catch (Throwable throwable) {
                Logger2.debug(getLogTag(), throwable.getMessage());
            }
        }
    }

    /**
     * 抽象方法，清理过期trace
     */
    public abstract long cleanUpExpired(long now);

    /**
     * 清理过期线程
     */
    private final Runnable cleanupTask = new Runnable() {
        public void run() {
            while (true) {
                Logger2.debug("InterceptorHelper", "clean up starting");
                // cleanUpExpired receives System.nanoTime and returns how many nanoseconds to wait
                // before the next pass. -1 ends the task, and 0 or any other non-positive value
                // other than -1 starts the next pass at once.
                long waitNanos = cleanUpExpired(System.nanoTime());
                if (waitNanos == -1) {
                    return;
                }
                if (waitNanos > 0) {
                    // wait takes milliseconds plus a nanosecond remainder below one million, so
                    // the total is split: 300,000,000,000 ns gives 300000 ms and 0 ns, while
                    // 1,500,000 ns gives 1 ms and 500,000 ns.
                    long waitMillis = waitNanos / 1000000L;
                    waitNanos -= (waitMillis * 1000000L);
                    // wait needs the listener's monitor held. It returns on timeout, on a notify
                    // of this listener or on an interrupt; the interrupt is swallowed and the loop
                    // simply runs another pass.
                    synchronized (AbstractCallEventListener.this) {
                        try {
                            AbstractCallEventListener.this.wait(waitMillis, (int) waitNanos);
                        } catch (InterruptedException ex) {
                        }
                    }
                }
            }
        }
    };
}
