/*
 * Converts strings and objects to UTF-8 bytes and back, mapping null to an empty array or an empty
 * string.
 */
package com.lornelio.qizhi.util;

import java.nio.charset.StandardCharsets;

/**
 * 协议字段的字节编码：字符串按 UTF-8，二进制内容原样
 */
public class EncodeUtil {

    public static byte[] encode(String str) {
        if (str == null) {
            return new byte[0];
        }
        return str.getBytes(StandardCharsets.UTF_8);
    }

    public static String decode(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] objectToByte(Object obj) {
        // Byte arrays pass through as the same array. Other objects go through String.valueOf, so
        // 12 gives the bytes of "12".
        if (obj instanceof byte[]) {
            return (byte[]) obj;
        }
        return encode(obj == null ? null : String.valueOf(obj));
    }
}
