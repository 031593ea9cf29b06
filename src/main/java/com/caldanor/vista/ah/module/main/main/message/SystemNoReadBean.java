package com.caldanor.vista.ah.module.main.main.message;

/**
 * 未读消息条数 / 标为已读、删除的返回
 */
public class SystemNoReadBean {

    /**
     * code : P00000
     * data : 未读条数
     */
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
