/*
 * Models the reply for the education-level and education-type dictionaries. It has a top-level
 * code and msg and a list of DataBean entries pairing a code with its display value, the same
 * shape as QueryByTypeBean.
 */
package com.caldanor.vista.ah.module.main.main.employment.bean;

import java.util.List;

/**
 * 学历、学历性质字典
 */
public class ResumeEducationBean {

    private String code;
    private String msg;
    /**
     * Null until setData is called, so readers must check getData before looping over it.
     */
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
     * One option, whose code and value are kept as unchecked strings.
     */
    public static class DataBean {

        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
