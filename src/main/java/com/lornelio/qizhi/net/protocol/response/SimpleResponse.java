/*
 * Wraps replies whose only content is a status entry. getResult turns it into a ResultStatus, or
 * null when it is absent or unknown, and getCommand resolves the head's command code through
 * AppClientCommand.
 */
package com.lornelio.qizhi.net.protocol.response;

import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.codec.AppMsgHead;

import io.netty.buffer.ByteBuf;

/**
 * 返回最简单的数据，只包含处理结果
 */
public class SimpleResponse extends AbstractResponse {

    public SimpleResponse(AppMsgHead head, ByteBuf byteBuf) {
        super(head, byteBuf);
    }

    public ResultStatus getResult() {
        if (!map.containsKey("status")) {
            return null;
        }
        return ResultStatus.get(Integer.valueOf(map.get("status")));
    }

    public AppClientCommand getCommand() {
        return AppClientCommand.get(head.command);
    }
}
