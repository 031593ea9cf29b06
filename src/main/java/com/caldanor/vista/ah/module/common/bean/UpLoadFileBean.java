/*
 * Plain holder for a multi-file upload reply: a status code, a message and a list of strings, each
 * read and written through its own getter and setter with no checks.
 */
package com.caldanor.vista.ah.module.common.bean;

import java.util.List;

/**
 * 多文件上传返回：code "200" 成功，data 为文件地址列表
 */
public class UpLoadFileBean {

    private String code;
    private String msg;
    /**
     * Null until setData is called; getData returns this same list reference, not a copy.
     */
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
