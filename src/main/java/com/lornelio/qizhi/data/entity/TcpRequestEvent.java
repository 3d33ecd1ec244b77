/*
 * Wraps one AbstractRequest so it can be passed around as a single event object. The request is
 * fixed at construction.
 */
package com.lornelio.qizhi.data.entity;

import com.lornelio.qizhi.net.protocol.request.AbstractRequest;

/**
 * 发送Tcp请求事件
 */
public class TcpRequestEvent {
    AbstractRequest request;
    public TcpRequestEvent(AbstractRequest request) {
        this.request = request;
    }
    public AbstractRequest getRequest() {
        return request;
    }


}
