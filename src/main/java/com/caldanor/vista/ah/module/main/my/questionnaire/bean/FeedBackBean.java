/*
 * Gson target for the submit reply. data is typed Object, so Gson builds a generic value: a map
 * for an object, a list for an array, a Double for a number.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.bean;

/**
 * 提交反馈/咨询（question/addInfo）的返回
 */
public class FeedBackBean {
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
