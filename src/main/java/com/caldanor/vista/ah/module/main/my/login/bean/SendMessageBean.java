/*
 * Gson target with only code and msg. SmsCodeHelper treats code P00000 as sent and never reads
 * msg.
 */
package com.caldanor.vista.ah.module.main.my.login.bean;

/**
 * 发送短信验证码、重置密码等只需结果码的返回
 */
public class SendMessageBean {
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
