/*
 * Netty outbound encoder that copies the bytes a request already holds into the outgoing buffer
 * unchanged, so each request must carry its complete header and body before it is written.
 */
package com.lornelio.qizhi.net.codec;

import com.lornelio.qizhi.net.protocol.request.AbstractRequest;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 客户端编码
 *
 */
public class AppMsgEncoder extends MessageToByteEncoder<AbstractRequest> {

	@Override
	protected void encode(ChannelHandlerContext channelHandlerContext,
			AbstractRequest msg, ByteBuf byteBuffer) throws Exception {
		byteBuffer.writeBytes(msg.getBuffer());
	}
}
