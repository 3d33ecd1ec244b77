/*
 * Heartbeat request with no body entries, so its frame is the head with length 0 followed by the
 * trailer.
 */
package com.lornelio.qizhi.net.protocol.request;

import com.lornelio.qizhi.net.codec.AppClientCommand;

/**
 * @Description: 心跳请求
 */
public class HeartBeatRequest extends SimpleRequest {
    public HeartBeatRequest() {
        super(AppClientCommand.HEART_BEAT);
    }
}
