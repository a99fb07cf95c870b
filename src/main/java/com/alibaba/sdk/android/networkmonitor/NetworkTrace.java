/*
 * Records one network call's phase timestamps, traffic sizes and outcome, and serializes them to
 * JSON through toString. The constructor fills the local IP from the monitor's context and a new
 * trace id; callers then report phases as they happen. Each phase setter except setCallEnd also
 * moves lastTimestamp, so getLastTimestamp gives the phase reported most recently. Header sizes
 * accumulate as given, body sizes by the byte length of strings, and toString joins fixed fields,
 * a nested performance object, and optional events and error entries.
 */
package com.alibaba.sdk.android.networkmonitor;

import android.text.TextUtils;

import com.alibaba.sdk.android.networkmonitor.event.BaseEvent;
import com.alibaba.sdk.android.networkmonitor.utils.CryptoUtils;
import com.alibaba.sdk.android.networkmonitor.utils.TraceIdUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkTrace {
    // 是否启用采集
    private boolean enabled = false;
    // 各阶段采集时间戳
    private long fetchStart;
    private long domainLookupStart;
    private long domainLookupEnd;
    private long connectStart;
    private long connectEnd;
    private long secureConnectionStart;
    private long secureConnectionEnd;
    private long requestHeadersStart;
    private long requestHeadersEnd;
    private long requestBodyStart;
    private long requestBodyEnd;
    private long responseHeadersStart;
    private long responseHeadersEnd;
    private long responseBodyStart;
    private long responseBodyEnd;
    /**
     * Only setCallEnd sets this, and unlike the other phase setters it leaves lastTimestamp alone.
     */
    private long callEnd;
    // 记录最后一次的时间
    private long lastTimestamp;
    // 追踪号
    private String traceId;
    // 访问源 IP
    private String originIp;
    // 目标 IP
    private String destinationIp;
    private String url;
    private String networkLib;
    // 状态码
    private int httpCode;
    private String method;
    // 上传大小
    private long requestHeaderSize = 0;
    private long requestBodySize = 0;
    // 下载大小
    private long responseBodySize = 0;
    private long responseHeaderSize = 0;
    private String contentType;
    private String contentEncoding;
    private String networkProtocolName;
    private String tlsVersion;
    // API error
    private Throwable error;
    // 事件列表
    private List<BaseEvent> events;

    public NetworkTrace() {
        // Anything thrown here is swallowed; since the trace id is generated after the IP lookup,
        // a throw from the lookup leaves both originIp and traceId null.
        try {
            // 获取本机 IP
            originIp = CryptoUtils.getIpAddress(((NetworkMonitorImpl)NetworkMonitorManager.getInstance()).getContext());
            // 生成一个 traceId
            traceId = TraceIdUtils.generateTraceId();
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * 是否打开采集
     */
    public void setEnabled(boolean enabled) {
        // Only stored and read back through isEnabled; nothing in this class checks it before
        // recording or serializing.
        this.enabled = enabled;
    }

    /**
     * May be null if trace id generation, or the IP lookup before it, threw in the constructor.
     */
    public String getTraceId() {
        return traceId;
    }

    /**
     * 目标 IP
     */
    public void setDestinationIp(String destinationIp) {
        this.destinationIp = destinationIp;
    }

    public void setDomainLookupEnd(long domainLookupEnd) {
        this.domainLookupEnd = domainLookupEnd;
        // Phase setters store the value and make it the latest timestamp by call order, not by
        // size: setting domainLookupEnd 120 then domainLookupStart 100 leaves lastTimestamp at
        // 100.
        this.lastTimestamp = domainLookupEnd;
    }

    public void setDomainLookupStart(long domainLookupStart) {
        this.domainLookupStart = domainLookupStart;
        this.lastTimestamp = domainLookupStart;
    }

    /**
     * 设置协议名
     */
    public void setNetworkProtocolName(String networkProtocolName) {
        this.networkProtocolName = networkProtocolName;
    }

    public void setRequestBodyEnd(long requestBodyEnd) {
        this.requestBodyEnd = requestBodyEnd;
        this.lastTimestamp = requestBodyEnd;
    }

    public void addRequestHeaderSize(long requestHeaderSize) {
        // Zero and negative sizes are skipped, so an unknown length reported as -1 does not shrink
        // the total: 120, -1, 30 sum to 150.
        if (requestHeaderSize > 0) {
            this.requestHeaderSize += requestHeaderSize;
        }
    }

    /**
     * 设置tls版本
     */
    public void setTlsVersion(String tlsVersion) {
        this.tlsVersion = tlsVersion;
    }

    /**
     * 请求URL
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequestHeadersStart(long requestHeadersStart) {
        this.requestHeadersStart = requestHeadersStart;
        this.lastTimestamp = requestHeadersStart;
    }

    public void setResponseBodyEnd(long responseBodyEnd) {
        this.responseBodyEnd = responseBodyEnd;
        this.lastTimestamp = responseBodyEnd;
    }

    /**
     * Same rule as addRequestHeaderSize: only positive amounts are added.
     */
    public void addResponseHeaderSize(long responseHeaderSize) {
        if (responseHeaderSize > 0) {
            this.responseHeaderSize += responseHeaderSize;
        }
    }

    public void setResponseBodyStart(long responseBodyStart) {
        this.responseBodyStart = responseBodyStart;
        this.lastTimestamp = responseBodyStart;
    }

    public void setResponseHeadersEnd(long responseHeadersEnd) {
        this.responseHeadersEnd = responseHeadersEnd;
        this.lastTimestamp = responseHeadersEnd;
    }

    public void setResponseHeadersStart(long responseHeadersStart) {
        this.responseHeadersStart = responseHeadersStart;
        this.lastTimestamp = responseHeadersStart;
    }

    public void setSecureConnectionEnd(long secureConnectionEnd) {
        this.secureConnectionEnd = secureConnectionEnd;
        this.lastTimestamp = secureConnectionEnd;
    }

    public void setSecureConnectionStart(long secureConnectionStart) {
        this.secureConnectionStart = secureConnectionStart;
        this.lastTimestamp = secureConnectionStart;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json removes a key put with a null value, so string fields never set, such as
            // url or method, or left null by the constructor, are absent from the output rather
            // than null.
            jsonObject.put("traceId", traceId);
            jsonObject.put("originIP", originIp);
            jsonObject.put("destinationIP", destinationIp);
            jsonObject.put("url", url);
            jsonObject.put("networkLib", networkLib);
            // httpCode is an int, so an unset code is written as 0 rather than omitted.
            jsonObject.put("httpCode", httpCode);
            jsonObject.put("method", method);
            jsonObject.put("version", "1.0.0");
            jsonObject.put("sdkVersion", "1.1.0");
            jsonObject.put("contentType", contentType);
            jsonObject.put("networkProtocolName", networkProtocolName);
            jsonObject.put("tlsVersion", tlsVersion);
            // upsize and downsize add header and body counts, e.g. 150 header bytes plus a 5-byte
            // body give an upsize of 155.
            jsonObject.put("upsize", requestHeaderSize + requestBodySize);
            jsonObject.put("downsize", responseHeaderSize + responseBodySize);

            JSONObject performanceJson = buildPerformanceJson();
            jsonObject.put("performance", performanceJson);

            // The events key appears only once at least one valid event was added.
            if (events != null && !events.isEmpty()) {
                JSONArray eventJson = buildEventsJson();
                jsonObject.put("events", eventJson);
            }

            // 错误信息
            if (error != null) {
                // The error is reported as its full printed stack trace under error.stack.
                JSONObject errorJson = new JSONObject();
                errorJson.put("stack", stackTraceToString(error));
                jsonObject.put("error", errorJson);
            }
        } catch (JSONException e) {
            // ignore
        }
        return jsonObject.toString();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * 网络连接完成时间
     */
    public void setConnectEnd(long connectEnd) {
        this.connectEnd = connectEnd;
        this.lastTimestamp = connectEnd;
    }

    /**
     * 网络连接开始时间
     */
    public void setConnectStart(long connectStart) {
        this.connectStart = connectStart;
        this.lastTimestamp = connectStart;
    }

    /**
     * 请求开始时间
     */
    public void setFetchStart(long fetchStart) {
        this.fetchStart = fetchStart;
        this.lastTimestamp = fetchStart;
    }

    public void addResponseBodySize(String responseBodySize) {
        if (!TextUtils.isEmpty(responseBodySize)) {
            // Counts encoded bytes, not characters: with Android's default UTF-8, "héllo" adds 6,
            // not 5.
            this.responseBodySize += responseBodySize.getBytes().length;
        }
    }

    public void setRequestBodyStart(long requestBodyStart) {
        this.requestBodyStart = requestBodyStart;
        this.lastTimestamp = requestBodyStart;
    }

    public void setRequestHeadersEnd(long requestHeadersEnd) {
        this.requestHeadersEnd = requestHeadersEnd;
        this.lastTimestamp = requestHeadersEnd;
    }

    /**
     * Returns 0 until some phase setter other than setCallEnd has run.
     */
    public long getLastTimestamp() {
        return this.lastTimestamp;
    }

    /**
     * 请求方式
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * 请求网络库
     */
    public void setNetworkLib(String networkLib) {
        this.networkLib = networkLib;
    }

    public void addRequestBodySize(String requestBodySize) {
        if (!TextUtils.isEmpty(requestBodySize)) {
            // Same byte counting as addResponseBodySize; empty or null strings add nothing.
            this.requestBodySize += requestBodySize.getBytes().length;
        }
    }

    /**
     * 设置返回内容类型
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public long getRequestHeaderSize() {
        return this.requestHeaderSize;
    }

    public void setCallEnd(long callEnd) {
        this.callEnd = callEnd;
    }

    /**
     * 设置返回内容编码
     */
    public void setContentEncoding(String contentEncoding) {
        // Kept for getContentEncoding only; toString does not write it.
        this.contentEncoding = contentEncoding;
    }

    /**
     * 状态码
     */
    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getContentEncoding() {
        return this.contentEncoding;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void addEvent(BaseEvent event) {
        // Null events and those whose isValid is false are dropped silently.
        if (event == null || !event.isValid()) {
            return;
        }
        // The list is created lazily, which is why toString checks it for null.
        if (events == null) {
            events = new ArrayList<BaseEvent>();
        }
        events.add(event);
    }

    /**
     * 把 Throwable 转为 String，一般用于存储错误信息
     */
    public static String stackTraceToString(Throwable throwable) {
        // Static and independent of any trace instance; toString uses it for the error entry.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The finally block closes the PrintWriter whether or not printing succeeds; closing the
        // StringWriter has no effect, so it is left open.
        try {
            throwable.printStackTrace(pw);
            return sw.toString();
        } finally {
            pw.close();
        }
    }

    /**
     * 构建 Performance Json
     */
    private JSONObject buildPerformanceJson() throws JSONException {
        // Every phase is written even if never reported, so a phase that did not happen shows 0
        // rather than being absent.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fetchStart", fetchStart);
        jsonObject.put("domainLookupStart", domainLookupStart);
        jsonObject.put("domainLookupEnd", domainLookupEnd);
        jsonObject.put("connectStart", connectStart);
        jsonObject.put("secureConnectionStart", secureConnectionStart);
        jsonObject.put("secureConnectionEnd", secureConnectionEnd);
        jsonObject.put("connectEnd", connectEnd);

        jsonObject.put("requestHeadersStart", requestHeadersStart);
        jsonObject.put("requestHeadersEnd", requestHeadersEnd);
        jsonObject.put("requestBodyStart", requestBodyStart);
        jsonObject.put("requestBodyEnd", requestBodyEnd);

        jsonObject.put("responseHeadersStart", responseHeadersStart);
        jsonObject.put("responseHeadersEnd", responseHeadersEnd);
        jsonObject.put("responseBodyStart", responseBodyStart);
        jsonObject.put("responseBodyEnd", responseBodyEnd);
        jsonObject.put("callEnd", callEnd);
        return jsonObject;
    }

    /**
     * 构建 Event Json 列表
     */
    private JSONArray buildEventsJson() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // Events appear in the order they were added, each serialized by its own toJson.
        for (BaseEvent event : events) {
            JSONObject eventJson = event.toJson();
            jsonArray.put(eventJson);
        }
        return jsonArray;
    }
}
