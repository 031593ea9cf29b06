/*
 * A reply carrying only code and msg as text; either may be null when absent.
 */
package com.caldanor.vista.ah.module.main.my.userinfo;

/**
 * 修改个人资料（change_info）的返回
 */
public class ChangePersonDataBean {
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
