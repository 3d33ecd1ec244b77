/*
 * Listens for the result of a Netty connect attempt: on success it only logs, and on failure it
 * asks SocketManager to reconnect after a delay.
 */
package com.lornelio.qizhi.net;

import com.blankj.utilcode.util.LogUtils;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.concurrent.TimeUnit;

/**
 * 连接监听
 */
public class ConnectListener implements ChannelFutureListener {

    private final SocketManager socketManager;

    public ConnectListener(SocketManager manager) {
        socketManager = manager;
    }

    @Override
    public void operationComplete(ChannelFuture channelFuture) throws Exception {
        if (!channelFuture.isSuccess()) {
            // The retry is scheduled on the failed channel's event loop to run 5 seconds later,
            // which spaces out attempts.
            channelFuture.channel().eventLoop().schedule(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("Socket 连接失败，发起重连");
                    socketManager.reConnect();
                }
            }, 5, TimeUnit.SECONDS);
        } else {
            LogUtils.i("Socket connect success");
        }
    }

}
