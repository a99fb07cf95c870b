/*
 * DNS-lookup-end event with the fixed id "domainLookupEnd" that carries the looked-up domain and
 * the resolved addresses, which toJson turns into a "dnsIPs" array of address strings.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import java.net.InetAddress;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomainLookupEndEvent extends BaseEvent {
    private String domain;
    private List<InetAddress> dnsIps;

    public DomainLookupEndEvent(long timestamp) {
        super("domainLookupEnd", timestamp);
    }

    public void setDnsIps(List<InetAddress> ips) {
        this.dnsIps = ips;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("domain", domain);
        // A null or empty list adds no "dnsIPs" key; with two resolved addresses the array holds
        // their two textual forms in list order.
        if (dnsIps != null && !dnsIps.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (InetAddress inetAddress : dnsIps) {
                jsonArray.put(inetAddress.getHostAddress());
            }
            jsonObject.put("dnsIPs", jsonArray);
        }
        return jsonObject;
    }
}
