/*
 * DNS-lookup-start event with the fixed id "domainLookupStart" that adds the domain being resolved
 * as "domain"; a null domain leaves the key out.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainLookupStartEvent extends BaseEvent {
    private String domain;

    public DomainLookupStartEvent(long timestamp) {
        super("domainLookupStart", timestamp);
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("domain", domain);
        return jsonObject;
    }
}
