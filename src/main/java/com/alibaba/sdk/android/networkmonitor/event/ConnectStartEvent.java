/*
 * Connection-start event with the fixed id "connectStart"; it records the target socket address
 * and proxy and, in toJson, adds the IP text and the proxy's string form when each is present.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectStartEvent extends BaseEvent {
    private InetSocketAddress address;
    private Proxy proxy;

    public ConnectStartEvent(long timestamp) {
        super("connectStart", timestamp);
    }

    public void setAddress(InetSocketAddress address) {
        this.address = address;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        // An unresolved address has a null InetAddress and adds no "ip" key.
        if (address != null) {
            InetAddress inetAddress = address.getAddress();
            if (inetAddress != null) {
                jsonObject.put("ip", inetAddress.getHostAddress());
            }
        }
        if (proxy != null) {
            // Proxy.toString gives the type and address, or "DIRECT" for a direct connection.
            jsonObject.put("proxy", proxy.toString());
        }
        return jsonObject;
    }
}
