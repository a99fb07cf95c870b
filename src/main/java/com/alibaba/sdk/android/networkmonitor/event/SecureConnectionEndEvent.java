/*
 * TLS-handshake-end event with the fixed id "secureConnectionEnd" that adds the TLS version string
 * set by the caller under "tlsVersion"; null leaves the key out.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureConnectionEndEvent extends BaseEvent{
    private String tlsVersion;

    public SecureConnectionEndEvent(long timestamp) {
        super("secureConnectionEnd", timestamp);
    }

    public void setTlsVersion(String tlsVersion) {
        this.tlsVersion = tlsVersion;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("tlsVersion", tlsVersion);
        return jsonObject;
    }
}
