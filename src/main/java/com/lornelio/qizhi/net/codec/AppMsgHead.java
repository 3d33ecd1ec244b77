/*
 * Holds the fixed-size message header and converts it to and from bytes. It has a java.nio
 * ByteBuffer pair and a Netty ByteBuf pair of methods that share one field order. Callers fill the
 * public fields and then serialize, or parse a header from the front of a buffer before reading
 * what follows.
 */
package com.lornelio.qizhi.net.codec;

import com.lornelio.qizhi.util.EncodeUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 消息头
 *
 */
public class AppMsgHead implements Serializable {
	/**
	 * Byte layout is five one-byte flags, then 8 for sessionId, 4 each for result and command, 32
	 * for the token and 4 for length: 5+8+4+4+32+4 = 57, with multi-byte values big-endian by
	 * default in both buffer types.
	 */
	public static final int SIZE = 57;
	
	//编码方式
	public byte encode; 				
	//加密标志
	public byte encrypt;					
	//协议版本号
	public byte version = 1;
	//客户端类型
	public byte clientType = 5;
	//拓展字段
	public byte extend = 0;			
	//会话ID
	public long sessionId;		
	//错误码
	public int result = 0;		
	//协议号
	public int command;
	//用户TOKEN
	public String token = "00000000000000000000000000000000";
	//数据体长度
	public int length; 
	
	/**
	 * Writes the fields in wire order into a 57-byte heap buffer, then flips it so position is 0
	 * and limit is 57, ready for reading. If the encoded token were longer than 32 bytes, the puts
	 * would overflow the fixed capacity.
	 */
	public ByteBuffer getBytes() {
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.put(encode);
		buffer.put(encrypt);
		buffer.put(version);
		buffer.put(clientType);
		buffer.put(extend);
		
		buffer.putLong(sessionId);
		buffer.putInt(result);
		buffer.putInt(command);
		buffer.put(EncodeUtil.encode(token));
		buffer.putInt(length);
		
		((Buffer) buffer).flip();
		
		return buffer;
	}
	
	/**
	 * Reads from the buffer's current position and advances it by 57 bytes. The token slot is
	 * always read as exactly 32 bytes, so this layout matches getBytes only when the encoded token
	 * is 32 bytes long.
	 */
	public static AppMsgHead getInfo(ByteBuffer buffer) {
		AppMsgHead head = new AppMsgHead();
		
		head.encode = buffer.get();
		head.encrypt = buffer.get();
		head.version = buffer.get();
		head.clientType = buffer.get();
		head.extend = buffer.get();
		
		head.sessionId = buffer.getLong();
		head.result = buffer.getInt();
		head.command = buffer.getInt();
		
		byte[] bodyByte = new byte[32];
		buffer.get(bodyByte);
		head.token = EncodeUtil.decode(bodyByte);
		head.length = buffer.getInt();
		
		return head;
	}

	/**
	 * Same layout as getBytes but in a Netty buffer. No flip is needed because the writer index
	 * already sits at 57 while the reader index stays at 0.
	 */
	public ByteBuf getBufBytes(){
		ByteBuf byteBuffer = Unpooled.buffer(SIZE);
		byteBuffer.writeByte(encode);
		byteBuffer.writeByte(encrypt);
		byteBuffer.writeByte(version);
		byteBuffer.writeByte(clientType);
		byteBuffer.writeByte(extend);

		byteBuffer.writeLong(sessionId);
		byteBuffer.writeInt(result);
		byteBuffer.writeInt(command);
		byteBuffer.writeBytes(EncodeUtil.encode(token));
		byteBuffer.writeInt(length);

		return byteBuffer;
	}

	/**
	 * Netty counterpart of the ByteBuffer parser. It consumes 57 readable bytes, so callers should
	 * check readableBytes first or the read will throw.
	 */
	public static AppMsgHead getInfo(ByteBuf buffer) {
		AppMsgHead head = new AppMsgHead();

		head.encode = buffer.readByte();
		head.encrypt = buffer.readByte();
		head.version = buffer.readByte();
		head.clientType = buffer.readByte();
		head.extend = buffer.readByte();

		head.sessionId = buffer.readLong();
		head.result = buffer.readInt();
		head.command = buffer.readInt();

		byte[] bodyByte = new byte[32];
		buffer.readBytes(bodyByte);
		head.token = EncodeUtil.decode(bodyByte);
		head.length = buffer.readInt();

		return head;
	}

	@Override
	public String toString() {
		return "AppMsgHead ["  + "ip=" + "127.0.0.1" + ", encode=" + encode + ", encrypt=" + encrypt + ", version=" + version
				+ ", extend=" + extend +  ", sessionId=" + sessionId+ ", result=" + result
				+ ", command=" + command + ", token=" + token + ", length=" + length + "]";
	}
}
