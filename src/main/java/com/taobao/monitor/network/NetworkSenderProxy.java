/*
 * Process-wide singleton that forwards each send to a swappable delegate, which does nothing until
 * setSender installs a real sender.
 */
package com.taobao.monitor.network;

public class NetworkSenderProxy implements INetworkSender {
    public static NetworkSenderProxy instance() {
        return Holder.INSTANCE;
    }

    private INetworkSender sender = new INetworkSender() {
        @Override
        public void send(String topic, String content) {

        }
    };

    @Override
    public void send(String topic, String content) {
        // Reads the field once into a local, so the sender that passed the null check is the one
        // called.
        INetworkSender sender = this.sender;
        if (sender != null) {
            sender.send(topic, content);
        }
    }

    private NetworkSenderProxy() {

    }

    /**
     * INSTANCE is created when Holder is first initialised, such as on the first instance() call.
     */
    public static class Holder {
        public static final NetworkSenderProxy INSTANCE = new NetworkSenderProxy();

        private Holder() {

        }
    }

    /**
     * Passing null makes later sends drop silently; returns this for chaining.
     */
    public NetworkSenderProxy setSender(INetworkSender networkSender) {
        this.sender = networkSender;
        return this;
    }
}
