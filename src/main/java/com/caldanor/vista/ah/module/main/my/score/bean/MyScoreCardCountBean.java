/*
 * Holds the total as an int, so a missing data value reads as 0, the same as a real zero; code and
 * msg stay text.
 */
package com.caldanor.vista.ah.module.main.my.score.bean;

/**
 * 积分总数（/tyjr-app-api/application/sce/sum），data 为积分值
 */
public class MyScoreCardCountBean {
    private String code;
    private String msg;
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
