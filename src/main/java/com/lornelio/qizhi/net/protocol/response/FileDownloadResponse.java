/*
 * Reads a file download reply. After the base constructor fills the maps, it copies fileId, type
 * and mediaType as decoded strings and mediaContent as raw bytes. Each field stays null when its
 * key is absent.
 */
package com.lornelio.qizhi.net.protocol.response;

import com.lornelio.qizhi.net.codec.AppMsgHead;

import io.netty.buffer.ByteBuf;

/**
 * 文件下载
 */
public class FileDownloadResponse extends AbstractResponse {
    private static final long serialVersionUID = 3893281139249671299L;

    String fileId;
    String type;
    String mediaType;

    byte[] mediaContent;

    public FileDownloadResponse(AppMsgHead head, ByteBuf byteBuf) {
        super(head, byteBuf);
        if (map.containsKey("type")) {
            type = map.get("type");
        }
        if (map.containsKey("mediaType")) {
            mediaType = map.get("mediaType");
        }
        // Taken from rawMap rather than map, so the payload bytes are kept as received instead of
        // passing through string decoding.
        if (map.containsKey("mediaContent")) {
            mediaContent = rawMap.get("mediaContent");
        }

        if (map.containsKey("fileId")) {
            fileId = map.get("fileId");
        }
    }

    public String getFileId() {
        return fileId;
    }

    /**
     * 文件类型
     */
    public String getType() {
        return this.type;
    }

    /**
     * 媒体类型
     */
    public String getMediaType() {
        return this.mediaType;
    }

    /**
     * @return the mediaContent
     */
    public byte[] getMediaContent() {
        return mediaContent;
    }


    /**
     * Returns null when status is missing or its code matches no constant. A status that is not a
     * number makes Integer.valueOf throw NumberFormatException.
     */
    public ResultStatus getResult() {
        if (!map.containsKey("status")) {
            return null;
        }
        return ResultStatus.get(Integer.valueOf(map.get("status")));
    }
}
