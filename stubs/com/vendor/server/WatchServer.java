// Stand-in for the vendor's watch server (not available): the TCP server the app's net/SocketManager
// connects to (port 7700), answering its frames from in-memory state and the watches' data file.
package com.vendor.server;

import com.alibaba.fastjson.JSONObject;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.AttributeKey;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WatchServer {
    public static final int DEFAULT_PORT = 7700;
    private static final AttributeKey<Integer> USER = AttributeKey.valueOf("watchServerUser");

    final Store store;
    private final Commands commands;
    private final EventLoopGroup boss = new NioEventLoopGroup(1);
    private final EventLoopGroup workers = new NioEventLoopGroup(2);
    private final Map<Integer, Set<Channel>> online = new ConcurrentHashMap<>();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "watch-server-clock");
        t.setDaemon(true);
        return t;
    });
    private Channel serverChannel;
    private HttpStandIn http;

    private WatchServer(File dataFile) throws IOException {
        store = new Store(dataFile);
        commands = new Commands(store, this);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) with the watches of the data file. */
    public static WatchServer start(int port, File dataFile) throws IOException, InterruptedException {
        WatchServer server = new WatchServer(dataFile);
        ServerBootstrap bootstrap = new ServerBootstrap()
                .group(server.boss, server.workers)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new Frame.Decoder(), new Frame.Encoder(), server.new Handler());
                    }
                });
        try {
            server.serverChannel = bootstrap.bind(new InetSocketAddress("127.0.0.1", port)).sync().channel();
        } catch (Exception e) {
            server.boss.shutdownGracefully();
            server.workers.shutdownGracefully();
            throw new IOException("cannot listen on 127.0.0.1:" + port, e);
        }
        server.clock.scheduleWithFixedDelay(server::tick, 1, 1, TimeUnit.SECONDS);
        server.log("listening on 127.0.0.1:" + server.port() + " with " + server.store.watches.size()
                + " watches from " + dataFile);
        return server;
    }

    /** Starts the HTTP stand-ins beside this server (see HttpStandIn; -1 leaves a port out, 0 picks a free one). */
    public HttpStandIn startHttp(int httpPort, int httpsPort, int tcmPort, File trustStore) throws IOException {
        http = HttpStandIn.start(store, httpPort, httpsPort, tcmPort, trustStore);
        return http;
    }

    public HttpStandIn http() {
        return http;
    }

    public int port() {
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    public void stop() {
        clock.shutdownNow();
        if (http != null) {
            http.stop();
        }
        if (serverChannel != null) {
            serverChannel.close().awaitUninterruptibly();
        }
        for (Set<Channel> channels : online.values()) {
            for (Channel ch : channels) {
                ch.close();
            }
        }
        workers.shutdownGracefully(0, 0, TimeUnit.SECONDS).awaitUninterruptibly(2, TimeUnit.SECONDS);
        boss.shutdownGracefully(0, 0, TimeUnit.SECONDS).awaitUninterruptibly(2, TimeUnit.SECONDS);
        log("stopped");
    }

    /** The last verification code sent (by SMS or mail) to this phone number or e-mail address. */
    public String lastCode(String account) {
        synchronized (store) {
            return store.lastCode(account);
        }
    }

    /** The token the app knows a watch by (Device.token, the deviceToken of requests). */
    public String deviceToken(String imei) {
        synchronized (store) {
            Store.Watch w = store.watches.get(imei);
            return w == null ? null : w.token;
        }
    }

    /**
     * Makes a watch report something now, as the data file's entries do when their time comes: kind is
     * one of the data file's reading kinds (rate, bp, spo2, af, hrv, temp, ecg, glu, location, battery, walk,
     * sleep, fiveOrgans, sos, chat) and reading holds that kind's fields. Its users get the push at once.
     */
    public void report(String imei, String kind, Map<String, ?> reading) {
        synchronized (store) {
            Store.Watch w = store.watches.get(imei);
            if (w == null || !Store.isKind(kind)) {
                throw new IllegalArgumentException("no watch " + imei + " or no reading kind " + kind);
            }
            long t = Store.now();
            store.add(w, kind, new JSONObject(reading == null ? new java.util.HashMap<>() : new java.util.HashMap<>(reading)), t);
            commands.deliverNow(w, t);
        }
    }

    /** The wearer pressed SOS: the watch's users get an sos_alert. */
    public void sos(String imei) {
        report(imei, "sos", null);
    }

    /** The watch sends a voice message of the given seconds to its users (stored as a file, pushed as SEND_CHAT). */
    public void watchVoice(String imei, byte[] amr, int seconds) {
        String id;
        synchronized (store) {
            id = store.storeFile("audio", "amr", amr);
        }
        Map<String, Object> msg = new java.util.HashMap<>();
        msg.put("type", "audio");
        msg.put("content", id);
        msg.put("contentTime", String.valueOf(seconds));
        report(imei, "chat", msg);
    }

    /**
     * The account sends a request from a phone of its own (e.g. the owner answers a follow request or unbinds a
     * watch) with the given command and parameters; returns the reply's status.
     */
    public String request(String account, int command, Map<String, String> params) {
        Channel phone = new io.netty.channel.embedded.EmbeddedChannel();
        try {
            synchronized (store) {
                Store.User u = store.findAccount(account);
                if (u == null) {
                    throw new IllegalArgumentException("no account " + account);
                }
                Frame req = new Frame(command);
                req.token = store.newToken();
                u.tokens.add(req.token);
                params.forEach(req::put);
                return commands.handle(req, phone).get("status");
            }
        } finally {
            detach(phone);
            phone.close();
        }
    }

    /** Drops every connection a signed-in app holds, as a server restart would. */
    public void dropConnections() {
        for (Set<Channel> channels : online.values()) {
            for (Channel ch : channels) {
                ch.close();
            }
        }
    }

    private void tick() {
        try {
            commands.deliver();
        } catch (RuntimeException e) {
            log("delivery failed: " + e);
        }
    }

    void attach(Channel channel, int userId) {
        Integer before = channel.attr(USER).getAndSet(userId);
        if (before != null && before != userId) {
            Set<Channel> set = online.get(before);
            if (set != null) {
                set.remove(channel);
            }
        }
        online.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(channel);
    }

    void detach(Channel channel) {
        Integer userId = channel.attr(USER).getAndSet(null);
        if (userId != null) {
            Set<Channel> set = online.get(userId);
            if (set != null) {
                set.remove(channel);
            }
        }
    }

    /** Runs the task on the server's clock after the delay. */
    void later(long millis, Runnable task) {
        clock.schedule(task, millis, TimeUnit.MILLISECONDS);
    }

    void push(int userId, Frame frame) {
        Set<Channel> channels = online.get(userId);
        if (channels == null || channels.isEmpty()) {
            log("push " + frame.command + " for U" + userId + " kept back: not connected");
            return;
        }
        for (Channel ch : channels) {
            log("push to U" + userId + ": " + frame);
            ch.writeAndFlush(frame);
        }
    }

    void log(String message) {
        System.out.println("[watch-server] " + message);
    }

    private final class Handler extends SimpleChannelInboundHandler<Frame> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Frame request) {
            Frame reply = commands.handle(request, ctx.channel());
            Integer user = ctx.channel().attr(USER).get();
            log((user == null ? "" : "U" + user + " ") + request + (reply == null ? " -> waits for the watch"
                    : " -> status " + reply.get("status")));
            if (reply != null) {
                ctx.writeAndFlush(reply);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            detach(ctx.channel());
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            log("connection " + ctx.channel().remoteAddress() + " dropped: " + cause);
            ctx.close();
        }
    }

    /**
     * java com.vendor.server.WatchServer [--port 7700] [--data stubs/watch-data.json] [--http-port 80]
     * [--https-port 443] [--tcm-port 6400] [--truststore FILE] [--no-http]
     */
    public static void main(String[] args) throws Exception {
        int port = DEFAULT_PORT;
        int httpPort = 80;
        int httpsPort = 443;
        int tcmPort = 6400;
        File data = new File("stubs/watch-data.json");
        File trustStore = null;
        boolean withHttp = true;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port":
                    port = Integer.parseInt(args[++i]);
                    break;
                case "--data":
                    data = new File(args[++i]);
                    break;
                case "--http-port":
                    httpPort = Integer.parseInt(args[++i]);
                    break;
                case "--https-port":
                    httpsPort = Integer.parseInt(args[++i]);
                    break;
                case "--tcm-port":
                    tcmPort = Integer.parseInt(args[++i]);
                    break;
                case "--truststore":
                    trustStore = new File(args[++i]);
                    break;
                case "--no-http":
                    withHttp = false;
                    break;
                default:
                    System.err.println("usage: WatchServer [--port 7700] [--data FILE] [--http-port 80] [--https-port 443]"
                            + " [--tcm-port 6400] [--truststore FILE] [--no-http]");
                    System.exit(2);
            }
        }
        WatchServer server = start(port, data);
        if (withHttp) {
            server.startHttp(httpPort, httpsPort, tcmPort, trustStore);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
