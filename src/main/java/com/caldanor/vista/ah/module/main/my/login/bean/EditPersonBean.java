/*
 * Plain Gson target that holds a result code and message. Gson fills the fields from JSON keys of
 * the same names, and a missing key leaves null.
 */
package com.caldanor.vista.ah.module.main.my.login.bean;

/**
 * 申请/修改工作人员信息（changeUserManager）的返回
 */
public class EditPersonBean {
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
