/*
 * Login request that sends one identity field plus the password and SMS code under the LOGIN
 * command.
 */
package com.lornelio.qizhi.net.protocol.request;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.lornelio.qizhi.net.codec.AppClientCommand;

public class LoginRequest extends AbstractRequest {
    private String phoneNumber = "";
    private String email = "";
    private String password = "";
    private String smsCode = "";

    public LoginRequest(String phoneNumber, String email, String password, String smsCode) {
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.password = password;
        this.smsCode = smsCode;
    }

    @Override
    public void setParamMap() {
        // Phone number wins over email: with both set only phoneNumber is sent, and with both
        // empty neither key is present.
        if (!TextUtils.isEmpty(phoneNumber)) {
            paramMap.put("phoneNumber", phoneNumber);
        } else if (!TextUtils.isEmpty(email)) {
            paramMap.put("email", email);
        }
        // password and smsCode are always put, even when empty, so the server sees both keys.
        paramMap.put("password", password);
        paramMap.put("smsCode", smsCode);
        // Logs only the key names, e.g. [phoneNumber, password, smsCode], in HashMap order.
        LogUtils.e("loginParams",paramMap.keySet().toString());
    }

    @Override
    public int getCommand() {
        return AppClientCommand.LOGIN.getIndex();
    }

    @Override
    public String toString() {
        return "LoginRequest{" +
                "phoneNumber=" + phoneNumber +
                "} " + super.toString();
    }
}
