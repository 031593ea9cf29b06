/*
 * Holds only code and msg; with no data field, any payload is whatever msg carries.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

/**
 * 满意度调查说明（ques/text），msg 为 HTML 内容
 */
public class SatisfactionContentBean {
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
