/*
 * Connection-acquired event with the fixed id "connectAcquired" that adds the url and ip set by
 * the caller to the base JSON.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectAcquiredEvent extends BaseEvent{
    private String url;
    private String ip;

    public ConnectAcquiredEvent(long timestamp) {
        super("connectAcquired", timestamp);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        // A null url or ip leaves that key out, because JSONObject.put with a null value removes
        // the name.
        jsonObject.put("url", url);
        jsonObject.put("ip", ip);
        return jsonObject;
    }
}
