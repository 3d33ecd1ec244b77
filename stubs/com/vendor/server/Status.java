// Stand-in for the vendor's watch server (not available): the result codes it puts in a reply's "status"
// key, as the app's net/protocol/response/ResultStatus reads them, and the command numbers of net/codec.
package com.vendor.server;

/**
 * Result codes and command numbers kept as int constants; message() maps each listed result code
 * to its text and gives the generic failure text for any other value, FAILED included. The private
 * constructor keeps the class from being instantiated.
 */
final class Status {
    static final int SUCCESS = 0;
    static final int AUTH_FAIL = 100;
    static final int REGIST_FAIL = 101;
    static final int EXIST_ACCOUNT = 102;
    static final int SMS_CODE_ERROR = 103;
    static final int SMS_REQ_ERROR = 104;
    static final int SMS_EXPIRED = 105;
    static final int IMEI_ERROR = 106;
    static final int USER_NOT_FOUND = 107;
    static final int DEVICE_NOT_FOUND = 108;
    static final int BIND_FAILED = 109;
    static final int NO_LOC_DATA = 110;
    static final int DEVICE_OFFLINE = 111;
    static final int FILE_NOT_FOUND = 112;
    static final int PASSWORD_ORIGINAL_ERROR = 113;
    static final int PHONE_ERROR = 115;
    static final int PASSWORD_ERROR = 117;
    static final int PHONE_ALREADY_REGISTER = 118;
    static final int EMAIL_ALREADY_REGISTER = 119;
    static final int FAILED = 1001;

    static String message(int status) {
        switch (status) {
            case SUCCESS: return "成功";
            case AUTH_FAIL: return "用户名或密码错误";
            case REGIST_FAIL: return "注册失败";
            case EXIST_ACCOUNT: return "账号已存在";
            case SMS_CODE_ERROR: return "验证码错误或已失效";
            case SMS_REQ_ERROR: return "短信验证码请求失败";
            case SMS_EXPIRED: return "短信验证码已过期";
            case IMEI_ERROR: return "设备IMEI不存在";
            case USER_NOT_FOUND: return "用户不存在";
            case DEVICE_NOT_FOUND: return "设备不存在";
            case BIND_FAILED: return "绑定失败";
            case NO_LOC_DATA: return "设备暂未上传定位数据";
            case DEVICE_OFFLINE: return "设备不在线，请稍后重试";
            case FILE_NOT_FOUND: return "文件资源不存在";
            case PASSWORD_ORIGINAL_ERROR: return "原密码错误";
            case PHONE_ERROR: return "只能注销当前登录账号";
            case PASSWORD_ERROR: return "密码错误";
            case PHONE_ALREADY_REGISTER: return "手机号已被注册";
            case EMAIL_ALREADY_REGISTER: return "邮箱已被注册";
            default: return "失败";
        }
    }

    // Commands (net/codec/AppClientCommand)
    static final int DEVICE_CONTROL = 19999;
    static final int BIND = 20000;
    static final int LOGIN = 11001;
    static final int REGISTER = 11000;
    static final int GET_SMS_CODE = 11002;
    static final int GET_EMAIL_CODE = 17105;
    static final int UNBIND = 20001;
    static final int FILE_UPLOAD = 18001;
    static final int FILE_DOWNLOAD = 18002;
    static final int CHANGE_PWD = 16007;
    static final int SAVE_DEVICE_INFO = 18003;
    static final int SET_WATCH_CONTACTS = 18004;
    static final int GET_DEVICE_HEALTH_INFO = 18005;
    static final int BIND_ACCOUNT = 17103;
    static final int CHANGE_ACCOUNT = 17104;
    static final int CHECK_STATUS = 11004;
    static final int SEND_CHAT = 12003;
    static final int GET_CHAT_RECORDS = 12011;
    static final int WATCH_LOCATION = 13001;
    static final int DEVICE_LOCATION = 13006;
    static final int ADD_FENCE = 13004;
    static final int SET_FENCE = 13005;
    static final int FENCE_LIST = 13007;
    static final int DELETE_FENCE = 13008;
    static final int ADD_REMIND = 14001;
    static final int REMIND_LIST = 14003;
    static final int DELETE_REMIND = 14004;
    static final int EDIT_REMIND = 14005;
    static final int ADD_FOLLOW = 14007;
    static final int EDIT_FOLLOW = 14008;
    static final int FOLLOW_LIST = 14009;
    static final int CANCEL_FOLLOW = 14010;
    static final int DEVICE_LIST = 15008;
    static final int GET_USER_INFO = 16004;
    static final int SAVE_USER_INFO = 16005;
    static final int GET_LATEST_HEALTH_INFO = 17102;
    static final int GET_LATEST_HEALTH_INFO_V2 = 18102;
    static final int PUSH_HEALTH_INFO = 17009;
    static final int QUERY_RATE_INFO = 17017;
    static final int QUERY_SLEEP_INFO = 17018;
    static final int QUERY_BLOOD_INFO = 17019;
    static final int QUERY_SPO2_INFO = 17020;
    static final int QUERY_HRV_INFO = 17021;
    static final int QUERY_WALK_INFO = 17022;
    static final int QUERY_TEMP_INFO = 17023;
    static final int QUERY_ECG_INFO = 17024;
    static final int QUERY_GLU_INFO = 17025;
    static final int SET_GLU_INFO = 17026;
    static final int QUERY_ZY_REPORT = 17027;
    static final int SUBMIT_ZY_REPORT = 17028;
    static final int QUERY_GLU_INFO_BY_TIME = 17029;
    static final int QUERY_GLU_INFO_BY_DAY = 17030;
    static final int DELETE_GLU = 17031;
    static final int GET_HEALTH_REPORT = 17032;
    static final int GET_HEALTH_DATA = 17033;
    static final int SET_HEALTH_DATA = 17034;
    static final int SET_ECG_GLU = 17035;
    static final int FEED_BACK = 20002;
    static final int PHONE_VERIFY = 20003;
    static final int LOGOUT_ACCOUNT = 20004;
    static final int HEART_BEAT = 110002;
    static final int SERVER_PUSH = 10005;

    private Status() {
    }
}
