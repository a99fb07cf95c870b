/*
 * Event that adds a body byte count, written as "length", to the base id and timestamp; the caller
 * chooses the id.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class BodyEvent extends BaseEvent {
    /**
     * Stays 0 until setBodyLength is called.
     */
    private long bodyLength;

    public BodyEvent(String id, long timestamp) {
        super(id, timestamp);
    }

    public void setBodyLength(long length) {
        this.bodyLength = length;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("length", bodyLength);
        return jsonObject;
    }
}
