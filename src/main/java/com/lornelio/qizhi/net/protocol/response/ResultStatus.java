/*
 * Maps the numeric status codes in responses to constants that carry a display message. get scans
 * values() in order and returns the constant with the matching code. An unknown code such as 114
 * or 116, which no constant uses, gives null. getIndex, getStatusCode and getStatus all expose the
 * same code, the last one as a string.
 */
package com.lornelio.qizhi.net.protocol.response;

/**
 * 业务处理结果编码
 */
public enum ResultStatus {

    /**
     * 成功
     */
    SUCCESS(0, "成功"),
    /**
     * 用户名或密码错误
     */
    AUTH_FAIL(100, "用户名或密码错误"),

    /**
     * 注册失败
     */
    REGIST_FAIL(101, "注册失败"),

    /**
     * 账号已存在
     */
    EXIST_ACCOUNT(102, "账号已存在"),

    /**
     * 验证码错误或已失效
     */
    SMS_CODE_ERROR(103, "验证码错误或已失效"),

    /**
     * 短信验证码请求失败
     */
    SMS_REQ_ERROR(104, "短信验证码请求失败"),

    /**
     * 短信验证码已过期
     */
    SMS_EXPIRED(105, "短信验证码已过期"),

    /**
     * 设备IMEI不存在
     */
    IMEI_ERROR(106, "设备IMEI不存在"),

    /**
     * 用户不存在
     */
    USER_NOT_FOUND(107, "用户不存在"),

    /**
     * 设备不存在
     */
    DEVICE_NOT_FOUND(108, "设备不存在"),

    /**
     * 绑定失败
     */
    BIND_FAILED(109, "绑定失败"),

    /**
     * 设备暂未上传定位数据
     */
    NO_LOC_DATA(110, "设备暂未上传定位数据"),

    /**
     * 设备不在线
     */
    DEVICE_OFFLINE(111, "设备不在线，请稍后重试"),

    /**
     * 文件资源不存在
     */
    FILE_NOT_FOUND(112, "文件资源不存在"),
    /**
     * 原密码错误
     */
    PASSWORD_ORIGINAL_ERROR(113, "原密码错误"),
    /**
     * 只能注销当前登录账号
     */
    PHONE_ERROR(115, "只能注销当前登录账号"),
    /**
     * 密码错误
     */
    PASSWORD_ERROR(117, "密码错误"),
    /**
     * 手机号已被注册
     */
    PHONE_ALREADY_REGISTER(118, "手机号已被注册"),
    /**
     * 邮箱已被注册
     */
    EMAIL_ALREADY_REGISTER(119, "邮箱已被注册"),

    /**
     * 失败
     */
    FAILED(1001, "失败");


    /**
     * The code from the reply's status field; the constructor argument named index is this value,
     * not the enum ordinal.
     */
    private int status;
    private String message;

    ResultStatus(int index, String msg) {
        this.status = index;
        this.message = msg;
    }

    public int getIndex() {
        return status;
    }

    /**
     * The Integer named ordinal is unboxed for the comparison, so the code value is compared. For
     * example, get(112) returns FILE_NOT_FOUND and get(1001) returns FAILED.
     */
    public static ResultStatus get(int index) {
        ResultStatus[] commands = ResultStatus.values();
        for (int i = 0; i < commands.length; i++) {
            Integer ordinal = commands[i].getIndex();
            if (ordinal == index) {
                return commands[i];
            }
        }
        return null;
    }

    public int getStatusCode() {
        return status;
    }

    public String getStatus() {
        return String.valueOf(status);
    }

    /**
     * True only for code 0.
     */
    public boolean isSuccess() {
        return status == SUCCESS.getIndex();
    }

    public String getMessage() {
        return message;
    }
}
