/*
 * Holds the parsed response of the open-module query: a result code, a message and a list of
 * entries, each pairing an applicant name with content text. Only plain getters and setters exist,
 * so data stays null until set and callers must check it before iterating.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.bean;

import java.util.List;

/**
 * 开放模块（question/selectByorganId）
 */
public class OpenModelBean {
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
     * One list entry; both strings are stored and returned as given, with no checks.
     */
    public static class DataBean {
        private String applyName;
        private String content;

        public String getApplyName() {
            return applyName;
        }

        public void setApplyName(String applyName) {
            this.applyName = applyName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
