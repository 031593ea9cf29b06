/*
 * A reply with only code and msg, both text, so callers compare code as a string.
 */
package com.caldanor.vista.ah.module.main.my.userinfo;

/**
 * 登录失效时的返回，code 为 "401"
 */
public class LoseTokenBean {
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
