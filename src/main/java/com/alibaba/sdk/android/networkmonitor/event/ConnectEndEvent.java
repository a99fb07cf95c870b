/*
 * Connection-end event with the fixed id "connectEnd": callers set the socket address and protocol
 * name, and toJson adds the resolved IP text and "networkProtocolName" to the base fields.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectEndEvent extends BaseEvent {
    private InetSocketAddress address;
    private String protocolName;

    public ConnectEndEvent(long timestamp) {
        super("connectEnd", timestamp);
    }

    public void setAddress(InetSocketAddress address) {
        this.address = address;
    }

    public void setProxy(Proxy proxy) {

    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        // Only an address holding a resolved InetAddress yields "ip"; an unresolved address, where
        // getAddress is null, is skipped instead of failing.
        if (address != null) {
            InetAddress inetAddress = address.getAddress();
            if (inetAddress != null) {
                jsonObject.put("ip", inetAddress.getHostAddress());
            }
        }
        // A null protocol name leaves the key out.
        jsonObject.put("networkProtocolName", protocolName);
        return jsonObject;
    }
}
