/*
 * Carries a reply of two strings, code and msg, with plain getters and setters and no data field.
 */
package com.caldanor.vista.ah.yitu;

/**
 * 实名认证提交（real_auth）的返回
 */
public class LivenessBean {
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
