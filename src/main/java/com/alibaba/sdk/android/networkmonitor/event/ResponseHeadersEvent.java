/*
 * Response-headers event whose id the caller supplies; it carries the header text and HTTP status
 * code and writes each one only when it is set.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHeadersEvent extends BaseEvent{
    private String headers;
    private int httpCode;

    public ResponseHeadersEvent(String id, long timestamp) {
        super(id, timestamp);
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        if (headers != null) {
            jsonObject.put("headers", headers);
            // Byte count in the platform default charset, so "a: b" gives 4.
            jsonObject.put("length", headers.getBytes().length);
        }
        // 0, the unset default, is left out.
        if (httpCode > 0) {
            jsonObject.put("httpCode", httpCode);
        }
        return jsonObject;
    }
}
