/*
 * Plain holder for a single-file upload reply: a status code, a message and one string, each read
 * and written through its own accessor with no checks.
 */
package com.caldanor.vista.ah.module.common.bean;

/**
 * 单文件上传返回：code "200" 成功，data 为文件地址
 */
public class UpLoadFileSingleBean {

    private String code;
    private String msg;
    /**
     * Null until setData is called, so read code first before relying on it.
     */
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
