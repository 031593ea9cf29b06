/*
 * Holds an unread-message check with code and msg. Its data is one string rather than an object or
 * list, so callers compare its text instead of reading fields.
 */
package com.caldanor.vista.ah.module.military.service.friends.bean;

/**
 * 未读私信（comrade/getInfoByState），data 为 \"无\" 时没有未读
 */
public class UnReadBean {
    private String code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
