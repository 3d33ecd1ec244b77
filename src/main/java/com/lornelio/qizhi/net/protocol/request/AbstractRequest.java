/*
 * Base for client requests that serialize into one framed buffer. getBuffer fills the shared head,
 * asks the subclass to fill paramMap through setParamMap, writes each entry as a length-prefixed
 * key and value, then appends a fixed trailer. Subclasses supply the command id and may override
 * getToken and getExtend to change head fields. paramMap is never cleared, so repeated getBuffer
 * calls re-run setParamMap over earlier entries, and each call stamps a fresh sessionId.
 */
package com.lornelio.qizhi.net.protocol.request;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.net.codec.AppMsgHead;
import com.lornelio.qizhi.util.EncodeUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.CompositeByteBuf;
import io.netty.buffer.Unpooled;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractRequest implements Serializable {
    /**
     * Entries collected for the body; HashMap gives no fixed order, so key/value pairs may appear
     * on the wire in any order.
     */
    protected Map<String, Object> paramMap = new HashMap<String, Object>();
    public AppMsgHead head = new AppMsgHead();

    public abstract void setParamMap();

    public abstract int getCommand();

    /**
     * Reads the stored user token, falling back to the fixed default both when the key is absent
     * and when the stored value is empty.
     */
    public String getToken() {
        String token = SPUtils.getInstance().getString("user_token", "00000000000000000000000000000000");
        if (!TextUtils.isEmpty(token)) {
            return token;
        } else {
            return "00000000000000000000000000000000";
        }
    }

    /**
     * Hook for the head's extend byte; 0 unless a subclass overrides it.
     */
    public byte getExtend() {
        return 0;
    }

    /*将消息体参数放入字节流*/
    public ByteBuf getBodyBytes() {
        // Runs first so subclass fields are copied into paramMap; a request with no entries yields
        // null rather than an empty buffer.
        setParamMap();
        if (paramMap == null || paramMap.size() == 0) {
            return null;
        }
        ByteBuf byteBuffer = Unpooled.buffer();
        Iterator<String> it = paramMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            byte[] k_bytes = EncodeUtil.encode(key);
            byte[] v_bytes = EncodeUtil.objectToByte(paramMap.get(key));
            //key 转换为字节流放入字节缓冲器
            put(byteBuffer, k_bytes, v_bytes);

        }
        return byteBuffer;
    }

    private void doInitHead() {
        head.encode = 0;
        head.encrypt = 0;
        head.version = 1;
        head.clientType = 5;
        // Millisecond clock value, so two builds of the same request get different session ids.
        head.sessionId = System.currentTimeMillis();
        head.result = 0;
        head.extend = getExtend();
        head.command = getCommand();
        head.token = getToken();
    }

    public ByteBuf getBuffer() {
        doInitHead();
        ByteBuf bytesBody = getBodyBytes();
        CompositeByteBuf buf = Unpooled.compositeBuffer();

        //bodyBuffer 可能null
        if (bytesBody == null) {
            // Empty body: the length is 0 and the frame is only the head plus the trailer.
            head.length = 0;
        } else {
            int headLength = bytesBody.readableBytes();
            head.length = headLength;
        }
        // Passing true advances the composite writer index, so the trailer written below lands
        // after head and body instead of at index 0.
        buf.addComponent(true, head.getBufBytes());

        //新增byteBuffer
        if (bytesBody != null) {
            buf.addComponent(true, bytesBody);
        }
        buf.writeBytes(EncodeUtil.encode("##_**"));
        return buf;
    }

    /*将key,value 转换 为字节流放入字节缓冲器*/
    protected void put(ByteBuf byteBuffer, byte[] k_bytes, byte[] v_bytes) {
        // Each entry is a 4-byte big-endian length followed by its bytes, for key and then value;
        // a 4-byte key with a 15-byte value adds 4+4+4+15 = 27 bytes.
        byteBuffer.writeInt(k_bytes.length);
        byteBuffer.writeBytes(k_bytes);

        byteBuffer.writeInt(v_bytes.length);
        byteBuffer.writeBytes(v_bytes);
    }

    @Override
    public String toString() {
        return this.getClass().getName() + "{" +
                "head=" + head +
                '}';
    }
}
