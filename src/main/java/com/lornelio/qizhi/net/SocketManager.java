/*
 * Lazily created singleton owning the Netty client connection to the server. The constructor
 * connects on a new thread, building a Bootstrap whose pipeline frames incoming bytes on a
 * delimiter, encodes and decodes messages, raises idle events and hands traffic to one shared
 * AppClientHandler. reConnect reuses that Bootstrap, so connect must have run first. shutdown
 * closes only the channel, while close stops the event loop group and clears the singleton.
 */
package com.lornelio.qizhi.net;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.net.codec.AppClientDecoder;
import com.lornelio.qizhi.net.codec.AppMsgEncoder;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/**
 * Socket manager
 */
public class SocketManager {
    /**
     * Created on the first getInstance call and reset to null by close.
     */
    private static SocketManager nettyClient;
    private Channel channel;
    private EventLoopGroup mBossGroup;
    private Bootstrap mBootstrap;

    public static SocketManager getInstance() {
        if (nettyClient == null) {
            nettyClient = new SocketManager();
        }
        return nettyClient;
    }

    private SocketManager() {
        // connect blocks in sync() for up to the 10 s connect timeout, so it runs off the caller's
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }).start();
    }

    /**
     * Returns null before the first instance exists, or before its connect completes.
     */
    public static Channel getChannel() {
        if (nettyClient == null) return null;
        return nettyClient.channel;
    }

    public void connect() {
        try {
            // A single handler is added to every channel this Bootstrap creates, including
            // reconnects, which is why it is marked Sharable.
            AppClientHandler appClientHandler = new AppClientHandler(this);
            mBossGroup = new NioEventLoopGroup();
            mBootstrap = new Bootstrap();
            mBootstrap.channel(NioSocketChannel.class)
                    .group(mBossGroup)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel socketChannel) throws Exception {
                            LogUtils.d("Socket init device client handler");
                            ChannelPipeline pipeline = socketChannel.pipeline();
                            // Frames end with the bytes "##_**", which are stripped before
                            // decoding, and Integer.MAX_VALUE sets no practical length limit.
                            // Inbound data passes the framer, decoder and idle handler, then the
                            // handler; the encoder applies only to writes.
                            ByteBuf delimiter = Unpooled.copiedBuffer("##_**".getBytes());
                            pipeline.addFirst("framer", new DelimiterBasedFrameDecoder(Integer.MAX_VALUE, delimiter));
                            pipeline.addLast("encoder", new AppMsgEncoder());
                            pipeline.addLast("decoder", new AppClientDecoder());
                            // Reader idle is 190 s, writer idle 180 s and all idle 200 s. The
                            // writer timeout fires first, so a heartbeat goes out and its reply
                            // can reset the reader timer before the link is closed.
                            pipeline.addLast("heartbeat", new IdleStateHandler(190, 180, 200, TimeUnit.SECONDS));
                            pipeline.addLast("handler", appClientHandler);
                        }
                    });
            // The host comes from the "sp_server_addr" preference; the port is fixed at 7700.
            String server = SPUtils.getInstance().getString("sp_server_addr", "watchapi.vendor.example");
            ChannelFuture future = mBootstrap.connect(new InetSocketAddress(server, 7700));
            future.addListener(new ConnectListener(this));
            // sync() waits for the connect; a failure throws, is logged below and leaves channel
            // as it was.
            channel = future.sync().channel();
        } catch (Exception e) {
            LogUtils.e("Socket 连接失败：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reuses the Bootstrap from connect, so the same pipeline and handler are rebuilt for the new
     * channel. Only an interrupt is caught here; a failed connect surfaces from sync() to the
     * caller.
     */
    public void reConnect() {
        try {
            LogUtils.e("Socket 重新连接");
            String server = SPUtils.getInstance().getString("sp_server_addr", "watchapi.vendor.example");
            ChannelFuture future = mBootstrap.connect(new InetSocketAddress(server, 7700));
            future.addListener(new ConnectListener(this));
            channel = future.sync().channel();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void shutdown() throws InterruptedException {
        // Closing the channel fires channelInactive in AppClientHandler, which schedules a
        // reconnect three seconds later.
        if (null != channel && channel.isOpen()) {
            channel.close().sync();
            LogUtils.d("Socket The client is shutdown.");
        }
    }

    public void close() {
        if (mBossGroup != null) {
            // Waits up to 15 s for the event loop group to stop. The singleton is cleared only
            // when it is this instance, so the next getInstance builds a fresh manager and
            // connects again.
            mBossGroup.shutdownGracefully().awaitUninterruptibly(15000);
        }
        if (nettyClient == this) {
            nettyClient = null;
        }
        LogUtils.d("Socket Client stopped...");
    }
}
