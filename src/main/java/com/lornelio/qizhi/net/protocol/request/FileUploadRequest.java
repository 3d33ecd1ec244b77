/*
 * File upload request whose body holds the type, the media type and the raw media bytes as three
 * entries. The byte array goes through EncodeUtil.objectToByte like any other value.
 */
package com.lornelio.qizhi.net.protocol.request;

import com.lornelio.qizhi.net.codec.AppClientCommand;

/**
 * @Description: 文件上传请求
 */
public class FileUploadRequest extends AbstractRequest {
    private static final long serialVersionUID = -4116791000720683659L;
    String type;
    String mediaType;
    byte[] mediaContent;

    public FileUploadRequest(String type, String mediaType, byte[] mediaContent) {
        this.type = type;
        this.mediaType = mediaType;
        this.mediaContent = mediaContent;
    }

    @Override
    public void setParamMap() {
        paramMap.put("type", type);
        paramMap.put("mediaType", mediaType);
        paramMap.put("mediaContent", mediaContent);
    }

    @Override
    public int getCommand() {
        return AppClientCommand.FILE_UPLOAD.getIndex();
    }
}
