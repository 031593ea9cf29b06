/*
 * Holds a comrade-search response: a result code, a message, and data as a plain list of
 * FriendBean entries with no paging wrapper. Only getters and setters; no value is checked.
 */
package com.caldanor.vista.ah.module.military.service.friends.bean;

import java.util.List;

/**
 * 寻找战友（comrade/getInfoList）
 */
public class FriendListBean {
    private String code;
    private String msg;
    private List<FriendBean> data;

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

    public List<FriendBean> getData() {
        return data;
    }

    public void setData(List<FriendBean> data) {
        this.data = data;
    }
}
