/*
 * Netty handler that bridges one socket connection to EventBus. Decoded responses are posted to
 * EventBus as they arrive, and requests posted as TcpRequestEvent are written through the context
 * saved in channelActive. Idle events drive liveness: writer idle sends a heartbeat and reader
 * idle closes the channel. waitingHeartBeatResponse is set when a heartbeat is written or the
 * channel drops, and cleared by any inbound message or a new connection. A task scheduled three
 * seconds later asks SocketManager to reconnect if the flag is still set.
 */
package com.lornelio.qizhi.net;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.lornelio.qizhi.data.event.ConnectSuccessEvent;
import com.lornelio.qizhi.data.event.TcpRequestEvent;
import com.lornelio.qizhi.data.event.WriteErrorEvent;
import com.lornelio.qizhi.net.protocol.request.AbstractRequest;
import com.lornelio.qizhi.net.protocol.request.HeartBeatRequest;
import com.lornelio.qizhi.net.protocol.response.AbstractResponse;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理业务消息
 */
@ChannelHandler.Sharable
public class AppClientHandler extends SimpleChannelInboundHandler<AbstractResponse> {

    /**
     * Used only to trigger a reconnect.
     */
    private final SocketManager socketManager;
    /**
     * Context of the latest active connection; it is replaced on every channelActive and read by
     * onAcceptRequest.
     */
    private ChannelHandlerContext ctx;

    public AppClientHandler(SocketManager manager) {
        socketManager = manager;
    }

    boolean waitingHeartBeatResponse = false;

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, AbstractResponse msg) throws Exception {
        LogUtils.d("Socket 接收数据");
        // Any response, not only a heartbeat reply, clears the flag and so cancels a pending
        // reconnect check.
        waitingHeartBeatResponse = false;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        LogUtils.i("Socket APP连接服务端成功----------" + ctx.toString());
        this.ctx = ctx;
        waitingHeartBeatResponse = false;
        // One instance serves every reconnection, so this guard keeps it from registering on
        // EventBus twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(new ConnectSuccessEvent());
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        ctx.close();
        LogUtils.e("Socket 与服务端断开连接：" + ctx.toString());
        // Setting the flag makes the check scheduled below reconnect unless a new connection
        // clears it first.
        waitingHeartBeatResponse = true;
        reConnect(ctx);
    }

    private void reConnect(final ChannelHandlerContext ctx) {
        // Runs on the channel's event loop after 3 s. For example, a heartbeat written at t with
        // no response by t+3 s triggers SocketManager.reConnect.
        ctx.channel().eventLoop().schedule(new Runnable() {
            @Override
            public void run() {
                if (waitingHeartBeatResponse) {
                    LogUtils.d("Socket 连接断开，发起重连");
                    socketManager.reConnect();
                }
            }
        }, 3, TimeUnit.SECONDS);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext channelHandlerContext, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleState e = ((IdleStateEvent) evt).state();
            // With SocketManager's IdleStateHandler, writer idle fires after 180 s without writes
            // and reader idle after 190 s without reads. Closing leads to channelInactive and the
            // reconnect path, and all-idle events are ignored.
            if (e == IdleState.WRITER_IDLE) {
                LogUtils.d("Socket 写空闲，发送心跳");
                sendHeartBeat(channelHandlerContext);
            } else if (e == IdleState.READER_IDLE) {
                LogUtils.d("Socket 读空闲，断开连接");
                channelHandlerContext.close();
            }
        }
    }

    public void sendHeartBeat(ChannelHandlerContext ctx) {
        // A failed heartbeat write closes the channel, which again ends in channelInactive and a
        // scheduled reconnect.
        ctx.writeAndFlush(new HeartBeatRequest()).addListener(future -> {
            if (future != null && future.isSuccess()) {
                LogUtils.i("Socket APP发送心跳成功----------");
            } else {
                LogUtils.e("Socket APP发送心跳失败，关闭连接----------");
                ctx.close();
            }
        });
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
            throws Exception {
        ctx.close();
        LogUtils.e("Socket 发生异常：" + cause);
    }

    /**
     * ASYNC delivery runs on EventBus's background pool, so writes come from outside the event
     * loop; the synchronized block serializes concurrent requests.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAcceptRequest(TcpRequestEvent event) {
        AbstractRequest request = event.getRequest();
        LogUtils.d("Socket 写入数据cmd：" + request.getCommand());
        // Requests without a head are dropped, not sent.
        if (request.head == null) {
            LogUtils.d("Socket 收到空的请求：" + JSON.toJSONString(request));
            return;
        }
        ChannelHandlerContext ctx = this.ctx;
        // Before the first connection there is no context, so the request is discarded, not
        // queued.
        if (ctx == null) {
            LogUtils.e("Socket ctx == null");
            return;
        }

        synchronized (ctx) {
            if (this.ctx.channel().isWritable()) {
                this.ctx.channel().writeAndFlush(request).addListener(future -> {
                    if (future.isSuccess()) {
                        LogUtils.d("Socket 请求写入成功");
                        // A written heartbeat arms the three-second check, so the server must
                        // answer within that window or a reconnect follows.
                        if (request instanceof HeartBeatRequest) {
                            waitingHeartBeatResponse = true;
                            reConnect(this.ctx);
                        }
                    } else {
                        // On failure a heartbeat probes the link and closes it if that write also
                        // fails. WriteErrorEvent tells subscribers the request was lost.
                        sendHeartBeat(this.ctx);
                        EventBus.getDefault().post(new WriteErrorEvent());
                        LogUtils.e("Socket 请求写入失败");
                    }
                });
            } else {
                // The request itself is not retried; only a heartbeat is sent.
                LogUtils.d("Socket 不可写，尝试心跳");
                sendHeartBeat(this.ctx);
            }
        }
    }
}
