/*
 * Holds only a status code and a message string, so a reply parsed into it keeps no payload; both
 * stay null until set.
 */
package com.caldanor.vista.ah.module.main.service;

public class ServiceAddBean {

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
