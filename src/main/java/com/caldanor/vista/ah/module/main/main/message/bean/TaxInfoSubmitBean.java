package com.caldanor.vista.ah.module.main.main.message.bean;

/**
 * 税收补贴确认提交
 */
public class TaxInfoSubmitBean {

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
