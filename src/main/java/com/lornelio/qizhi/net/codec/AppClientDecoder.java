/*
 * Turns inbound bytes into response objects: it reads a message header, waits until the body the
 * header announces has arrived, then builds a response class chosen by the header's command code
 * by reflection, or a SimpleResponse if there is none.
 */
package com.lornelio.qizhi.net.codec;

import com.lornelio.qizhi.net.protocol.response.AbstractResponse;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ReplayingDecoder;
import io.netty.util.internal.logging.InternalLogger;
import io.netty.util.internal.logging.InternalLoggerFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 服务端响应解码
 *
 */
public class AppClientDecoder extends ReplayingDecoder<AbstractResponse> {
    InternalLogger logger = InternalLoggerFactory.getInstance(AppClientDecoder.class);

    @Override
    protected void decode(ChannelHandlerContext channelHandlerContext, ByteBuf byteBuffer, List<Object> list) throws Exception {
        //判断是否可以读取头
        if (byteBuffer.readableBytes() < AppMsgHead.SIZE) {
            return;
        }

        // The mark lets a short body rewind to the header start, so the next call reads the header
        // again.
        byteBuffer.markReaderIndex();
        //解析头
        AppMsgHead head = AppMsgHead.getInfo(byteBuffer);
        //判断是否拆包
        if (head.length > byteBuffer.readableBytes()) {
            byteBuffer.resetReaderIndex();
            return;
        }

        //解析协议
        AppClientCommand command = AppClientCommand.get(head.command);

        AbstractResponse response;
        try {
            // The chosen class must have an (AppMsgHead, ByteBuf) constructor, which reads the
            // body.
            response = command == null || command.getResponse() == null ?
                    new SimpleResponse(head, byteBuffer) :
                    (AbstractResponse)command.getResponse().getConstructor(AppMsgHead.class, ByteBuf.class).newInstance(head, byteBuffer);
        } catch (InvocationTargetException e) {
            // A constructor Error is rethrown unwrapped, and any other cause stays wrapped.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e;
        }

        // Each complete frame adds one response.
        list.add(response);
    }
}
