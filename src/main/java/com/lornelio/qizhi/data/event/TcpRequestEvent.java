/*
 * Wraps one AbstractRequest that is passed to the constructor and returned by getRequest. The
 * reference is stored as given.
 */
package com.lornelio.qizhi.data.event;

import com.lornelio.qizhi.net.protocol.request.AbstractRequest;

public class TcpRequestEvent {
    AbstractRequest request;

    public TcpRequestEvent(AbstractRequest request) {
        this.request = request;
    }

    public AbstractRequest getRequest() {
        return request;
    }
}
