/*
 * Feeds request bytes through the app's read side. Each request's getBuffer() goes inbound through
 * an EmbeddedChannel that holds a delimiter frame decoder on "##_**" and then AppClientDecoder.
 * The decoded AbstractResponse is compared with the request: its head fields, its string map, or
 * for binary content its rawMap.
 */
package com.lornelio.qizhi.net;

import static org.junit.Assert.assertEquals;

import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.codec.AppClientDecoder;
import com.lornelio.qizhi.net.protocol.request.FileUploadRequest;
import com.lornelio.qizhi.net.protocol.request.LoginRequest;
import com.lornelio.qizhi.net.protocol.response.AbstractResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;

import java.util.Arrays;

/** A request frame written by the app goes through the app's own read pipeline and comes back whole. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    private static AbstractResponse roundTrip(Object frame) {
        // With Integer.MAX_VALUE as the frame limit no frame is rejected as too long; the decoder
        // also strips the delimiter by default before AppClientDecoder sees the frame.
        EmbeddedChannel channel = new EmbeddedChannel(
                new DelimiterBasedFrameDecoder(Integer.MAX_VALUE, Unpooled.copiedBuffer("##_**".getBytes())),
                new AppClientDecoder());
        // readInbound returns the first decoded message, or null if no complete frame came out.
        channel.writeInbound(frame);
        return channel.readInbound();
    }

    @Test
    public void loginFrameDecodesWithItsCommandKeysAndValues() {
        // The password mixes multi-byte UTF-8 characters with ASCII, so the frame has to keep byte
        // and character lengths apart.
        LoginRequest request = new LoginRequest("13800000000", "", "密码pass", "");
        AbstractResponse response = roundTrip(request.getBuffer());

        assertEquals(AppClientCommand.LOGIN.getIndex(), response.head.command);
        assertEquals(request.head.sessionId, response.head.sessionId);
        assertEquals(request.head.token, response.head.token);
        assertEquals("13800000000", response.map.get("phoneNumber"));
        assertEquals("密码pass", response.map.get("password"));
        assertEquals("", response.map.get("smsCode"));
        // Exactly three keys must arrive, so the frame carries no entry beyond phone number,
        // password and SMS code.
        assertEquals(3, response.map.size());
    }

    @Test
    public void binaryValuesPassThroughUnchanged() {
        // The content holds 0, 0xFF and "##_", the first three of the five delimiter bytes, so a
        // frame split on part of the delimiter or a text decode of the bytes would change it.
        byte[] content = {0, 1, (byte) 0xFF, '#', '#', '_', 7};
        AbstractResponse response = roundTrip(new FileUploadRequest("1", "amr", content).getBuffer());

        assertEquals(AppClientCommand.FILE_UPLOAD.getIndex(), response.head.command);
        // Arrays.equals compares contents, and rawMap is checked rather than map, so the value
        // must come back as raw bytes.
        assertEquals(true, Arrays.equals(content, response.rawMap.get("mediaContent")));
    }
}
