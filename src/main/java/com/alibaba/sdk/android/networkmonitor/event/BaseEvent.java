/*
 * Base for timeline events: it holds a step name and timestamp and writes them as "id" and "ts",
 * and subclasses add their own fields to that JSON.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseEvent {
    private String id;
    private long timestamp;

    public BaseEvent(String id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    /**
     * False for a null or empty id.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(id);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("ts", timestamp);
        return jsonObject;
    }
}
