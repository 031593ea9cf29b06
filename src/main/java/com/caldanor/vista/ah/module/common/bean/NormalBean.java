/*
 * Holds a generic server reply: a code and message string plus an untyped data value that callers
 * must check and cast themselves.
 */
package com.caldanor.vista.ah.module.common.bean;

/**
 * 通用返回：{code, msg, data}，data 可能是字符串、数字或对象
 */
public class NormalBean {

    private String code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
