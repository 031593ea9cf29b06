/*
 * Gson target for the phone-count reply. SmsCodeHelper reads code to choose between sending,
 * showing the registered message, and showing msg.
 */
package com.caldanor.vista.ah.module.main.my.login.bean;

/**
 * 手机号是否已注册（phoneCount）：code "S20003" 已注册，"P00000" 未注册
 */
public class CheckPhoneOnlyBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
