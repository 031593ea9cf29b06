/*
 * Holds the reply to marking one message read: only a status code and a message.
 * LocalServiceWebLinkActivity parses it and treats code "P00000" as success.
 */
package com.caldanor.vista.ah.module.main.hotline;

/**
 * 消息标为已读
 */
public class NoticeDetailsReadBean {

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
