/*
 * Parses a response body into two maps keyed by string. The constructor reads head.length bytes of
 * repeated entries: an int key length, the key bytes, an int value length, then the value bytes.
 * It stores each entry decoded in map and as raw bytes in rawMap, under the same key. Subclasses
 * call the two-argument constructor, then read their fields from these maps.
 */
package com.lornelio.qizhi.net.protocol.response;

import com.lornelio.qizhi.net.codec.AppMsgHead;
import com.lornelio.qizhi.util.EncodeUtil;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *  应答基类，数据将格式化为 map 形式
 */
public abstract class AbstractResponse implements Serializable {
    private static final long serialVersionUID = -4637252089418198779L;

    public Map<String, String> map = new HashMap<String, String>();
    public Map<String, byte[]> rawMap = new HashMap<String, byte[]>();
    public AppMsgHead head;


    public AbstractResponse() {
    }

    public AbstractResponse(AppMsgHead head, ByteBuf byteBuf) {
        this.head = head;
        if (head.length > 0) {
            int cTotal = 0;
            int kLen;
            byte[] keyBytes;
            String key;
            int vLen;
            byte[] valueBytes;
            // cTotal counts the bytes used so far: an entry with a 3-byte key and a 5-byte value
            // adds 4+3+4+5 = 16. A later duplicate key overwrites the earlier one in both maps,
            // and a zero head.length leaves both maps empty.
            while (cTotal < head.length) {
                kLen = byteBuf.readInt();
                cTotal += 4;
                checkLength(byteBuf, kLen);
                keyBytes = new byte[kLen];
                byteBuf.readBytes(keyBytes);
                key = EncodeUtil.decode(keyBytes);
                vLen = byteBuf.readInt();

                checkLength(byteBuf, vLen);
                valueBytes = new byte[vLen];
                byteBuf.readBytes(valueBytes);

                cTotal += kLen + 4 + vLen;

                // decoded value
                map.put(key, EncodeUtil.decode(valueBytes));
                // raw value bytes
                rawMap.put(key, valueBytes);
            }
        }
    }

    /**
     * Throws before the array is allocated when a length is negative or larger than what the
     * buffer still holds, so each array is at most readableBytes long.
     */
    private static void checkLength(ByteBuf byteBuf, int len) {
        if (len < 0 || len > byteBuf.readableBytes()) {
            throw new IndexOutOfBoundsException("length " + len + " exceeds readable bytes " + byteBuf.readableBytes());
        }
    }

    @Override
    public String toString() {
        return getClass().getName() + "[head=" + head + ", map=" + map + "]";
    }

}
