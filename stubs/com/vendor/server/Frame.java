// Stand-in for the vendor's watch server (not available): one message of the app's TCP protocol
// (57-byte head, length-prefixed key/value body, "##_**" trailer) with its Netty decoder and encoder.
package com.vendor.server;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.MessageToByteEncoder;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Frame {
    public static final int HEAD_SIZE = 57;
    public static final int TOKEN_SIZE = 32;
    public static final String ZERO_TOKEN = "00000000000000000000000000000000";
    static final byte[] TAIL = "##_**".getBytes(StandardCharsets.US_ASCII);
    static final int MAX_BODY = 64 * 1024 * 1024;

    public byte encode;
    public byte encrypt;
    public byte version = 1;
    public byte clientType = 5;
    public byte extend;
    public long sessionId;
    public int result;
    public int command;
    public String token = ZERO_TOKEN;
    public final Map<String, byte[]> params = new LinkedHashMap<>();

    public Frame() {
    }

    public Frame(int command) {
        this.command = command;
    }

    /** A reply to this request: same command, session id, protocol version and client type. */
    public Frame reply() {
        Frame reply = new Frame(command);
        reply.version = version;
        reply.clientType = clientType;
        reply.sessionId = sessionId;
        reply.token = token;
        return reply;
    }

    public String get(String key) {
        byte[] value = params.get(key);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public byte[] raw(String key) {
        return params.get(key);
    }

    public Frame put(String key, Object value) {
        if (value == null) {
            return this;
        }
        if (value instanceof byte[]) {
            params.put(key, (byte[]) value);
        } else {
            params.put(key, String.valueOf(value).getBytes(StandardCharsets.UTF_8));
        }
        return this;
    }

    byte[] body() {
        int size = 0;
        for (Map.Entry<String, byte[]> e : params.entrySet()) {
            size += 8 + e.getKey().getBytes(StandardCharsets.UTF_8).length + e.getValue().length;
        }
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(size);
        for (Map.Entry<String, byte[]> e : params.entrySet()) {
            byte[] k = e.getKey().getBytes(StandardCharsets.UTF_8);
            buffer.putInt(k.length).put(k).putInt(e.getValue().length).put(e.getValue());
        }
        return buffer.array();
    }

    void writeTo(ByteBuf out) {
        byte[] body = body();
        out.writeByte(encode);
        out.writeByte(encrypt);
        out.writeByte(version);
        out.writeByte(clientType);
        out.writeByte(extend);
        out.writeLong(sessionId);
        out.writeInt(result);
        out.writeInt(command);
        out.writeBytes(Arrays.copyOf((token == null ? ZERO_TOKEN : token).getBytes(StandardCharsets.UTF_8), TOKEN_SIZE));
        out.writeInt(body.length);
        out.writeBytes(body);
        out.writeBytes(TAIL);
    }

    /** Reads a whole frame, or returns null (reader index untouched) while bytes are missing. */
    static Frame read(ByteBuf in) {
        if (in.readableBytes() < HEAD_SIZE) {
            return null;
        }
        int start = in.readerIndex();
        int length = in.getInt(start + HEAD_SIZE - 4);
        if (length < 0 || length > MAX_BODY) {
            throw new CorruptedFrameException("bad body length " + length);
        }
        if (in.readableBytes() < HEAD_SIZE + length + TAIL.length) {
            return null;
        }
        Frame f = new Frame();
        f.encode = in.readByte();
        f.encrypt = in.readByte();
        f.version = in.readByte();
        f.clientType = in.readByte();
        f.extend = in.readByte();
        f.sessionId = in.readLong();
        f.result = in.readInt();
        f.command = in.readInt();
        byte[] token = new byte[TOKEN_SIZE];
        in.readBytes(token);
        f.token = new String(token, StandardCharsets.UTF_8).replace("\u0000", "");
        in.readInt();
        int end = in.readerIndex() + length;
        while (in.readerIndex() < end) {
            String key = new String(readBlock(in, end), StandardCharsets.UTF_8);
            f.params.put(key, readBlock(in, end));
        }
        byte[] tail = new byte[TAIL.length];
        in.readBytes(tail);
        if (!Arrays.equals(tail, TAIL)) {
            throw new CorruptedFrameException("frame does not end with ##_**");
        }
        return f;
    }

    private static byte[] readBlock(ByteBuf in, int end) {
        if (end - in.readerIndex() < 4) {
            throw new CorruptedFrameException("truncated key/value");
        }
        int len = in.readInt();
        if (len < 0 || len > end - in.readerIndex()) {
            throw new CorruptedFrameException("key/value length " + len + " exceeds the body");
        }
        byte[] bytes = new byte[len];
        in.readBytes(bytes);
        return bytes;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("cmd=").append(command).append(" session=").append(sessionId).append(" {");
        for (Map.Entry<String, byte[]> e : params.entrySet()) {
            String v = e.getValue().length > 120 ? "<" + e.getValue().length + " bytes>" : new String(e.getValue(), StandardCharsets.UTF_8);
            if (e.getKey().toLowerCase(java.util.Locale.ROOT).contains("pwd") || e.getKey().equals("password")) {
                v = "***";
            }
            sb.append(e.getKey()).append('=').append(v).append(", ");
        }
        return sb.append('}').toString();
    }

    static final class Decoder extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
            Frame f;
            while ((f = read(in)) != null) {
                out.add(f);
            }
        }
    }

    static final class Encoder extends MessageToByteEncoder<Frame> {
        @Override
        protected void encode(ChannelHandlerContext ctx, Frame msg, ByteBuf out) {
            msg.writeTo(out);
        }
    }
}
