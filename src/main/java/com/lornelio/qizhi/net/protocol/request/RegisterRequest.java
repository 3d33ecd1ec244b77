/*
 * Registration request that sends one identity field, the password, the nickname and the
 * verification code under REGISTER. It always uses the fixed default token instead of the stored
 * one.
 */
package com.lornelio.qizhi.net.protocol.request;

import android.text.TextUtils;

import com.lornelio.qizhi.net.codec.AppClientCommand;

public class RegisterRequest extends AbstractRequest {
    private String phoneNumber = "";
    private String email = "";
    private String password = "";
    private String nick = "";
    private String code = "";

    public RegisterRequest(String phoneNumber, String email, String password, String nickName, String smsCode) {
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.password = password;
        this.nick = nickName;
        this.code = smsCode;
    }

    @Override
    public void setParamMap() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Uses the key phone, not phoneNumber as in LoginRequest; phone takes precedence over
            // email, and neither is sent when both are empty.
            paramMap.put("phone", phoneNumber);
        } else if (!TextUtils.isEmpty(email)) {
            paramMap.put("email", email);
        }
        paramMap.put("password", password);
        paramMap.put("nick", nick);
        paramMap.put("code", code);
    }

    @Override
    public int getCommand() {
        return AppClientCommand.REGISTER.getIndex();
    }

    @Override
    public String toString() {
        return "RegisterRequest{" +
                "phoneNumber=" + phoneNumber +
                "} " + super.toString();
    }

    /**
     * Ignores any stored user token, so registration frames always carry the default token string.
     */
    @Override
    public String getToken() {
        return "00000000000000000000000000000000";
    }
}
