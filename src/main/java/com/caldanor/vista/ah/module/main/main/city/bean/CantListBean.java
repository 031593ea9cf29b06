/*
 * Data holder for the subordinate administrative divisions of a region: an envelope of code and
 * msg with a list of DataBean entries, each pairing a CODE with a NAME.
 */
package com.caldanor.vista.ah.module.main.main.city.bean;

import java.util.List;

/**
 * 下级行政区划（市、区县、乡镇）
 */
public class CantListBean {

    private String code;
    private String msg;
    /**
     * Null until set; an empty list means no divisions were supplied.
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

    public static class DataBean {
        /**
         * CODE : 370100
         * NAME : 济南市
         */
        private String CODE;
        private String NAME;

        /**
         * Field and accessor names are upper case to match the keys shown in the example comment
         * above.
         */
        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
