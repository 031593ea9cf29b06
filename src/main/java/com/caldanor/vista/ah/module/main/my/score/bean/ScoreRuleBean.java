/*
 * Wraps a list of name/value rule rows with code and msg; data stays null until set.
 */
package com.caldanor.vista.ah.module.main.my.score.bean;

import java.util.List;

/**
 * 积分规则（sce/mallRuleList）
 */
public class ScoreRuleBean {
    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One rule row; both name and value are text, so a numeric value needs parsing by the caller.
     */
    public static class DataBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
