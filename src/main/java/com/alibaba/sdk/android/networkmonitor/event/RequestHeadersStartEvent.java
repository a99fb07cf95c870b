/*
 * Request-headers-start event with the fixed id "requestHeadersStart" that adds the HTTP method
 * set by the caller as "method" to the base id and timestamp.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHeadersStartEvent extends BaseEvent {
    private String method;

    public RequestHeadersStartEvent(long timestamp) {
        super("requestHeadersStart", timestamp);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("method", method);
        return jsonObject;
    }
}
