/*
 * Contract for delivering a content string under a named topic.
 */
package com.taobao.monitor.network;

public interface INetworkSender {
    public void send(String topic,String content);
}
