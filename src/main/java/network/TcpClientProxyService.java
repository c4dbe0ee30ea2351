package network;

import eventbus.EventBus;

/**
 * The client of the shop's host device, over TCP.
 */
public class TcpClientProxyService {
    private final EventBus eventBus;

    public TcpClientProxyService(EventBus eventBus) {
        this.eventBus = eventBus;
    }
}
