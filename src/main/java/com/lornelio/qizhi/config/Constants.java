/*
 * Holds the logout cleanup that removes login-bound keys from the default SPUtils store.
 */
package com.lornelio.qizhi.config;

import com.blankj.utilcode.util.SPUtils;

public class Constants {

    /**
     * 退出登录时清除本地登录数据（保留语言、协议、服务器地址、血糖单位等设置）
     */
    public static void clearData() {
        // Only the listed keys are removed, so any new login-bound preference has to be added here
        // or it will survive logout.
        SPUtils sp = SPUtils.getInstance();
        sp.remove("isLogin");
        sp.remove("user_token");
        sp.remove("user_id");
        sp.remove("user_info");
        sp.remove("sp_device_list");
        sp.remove("sp_device_index");
        sp.remove("sp_device_imei");
        sp.remove("sp_unread_device_list");
        sp.remove("sp_phone_verify_time");
    }
}
