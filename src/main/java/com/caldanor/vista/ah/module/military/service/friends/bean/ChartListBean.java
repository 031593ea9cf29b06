/*
 * Parsed reply for a message list. data is a bare list of ChartMessageBean rather than a wrapper
 * object. ChartDetailActivity treats code "P00000" as success and copies data into its own list,
 * emptying it when data is null.
 */
package com.caldanor.vista.ah.module.military.service.friends.bean;

import java.util.List;

/**
 * 私信列表（comrade/getListByUser、comrade/getChatList）
 */
public class ChartListBean {
    private String code;
    private String msg;
    private List<ChartMessageBean> data;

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

    public List<ChartMessageBean> getData() {
        return data;
    }

    public void setData(List<ChartMessageBean> data) {
        this.data = data;
    }
}
