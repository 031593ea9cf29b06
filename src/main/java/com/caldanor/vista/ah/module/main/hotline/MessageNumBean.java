/*
 * Holder for message categories and their unread counts: a status code, a message and a list of
 * DataBean entries, each pairing a skipType with a number. DataBean is Serializable, so entries
 * can travel in an Intent or Bundle; the outer class is not.
 */
package com.caldanor.vista.ah.module.main.hotline;

import java.io.Serializable;
import java.util.List;

/**
 * 热线页---消息分类及未读条数
 */
public class MessageNumBean {

    private String code;
    private String msg;
    /**
     * Null until set; each entry covers one category.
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
     * Its only constructor takes both fields, so entries are built with a type and a count.
     */
    public static class DataBean implements Serializable {
        /**
         * skipType : works
         * number : 2
         */
        private String skipType;
        /**
         * Plain int with no range check, so negative values are stored as given.
         */
        private int number;

        /**
         * Setters still allow both fields to be changed after construction.
         */
        public DataBean(String skipType, int number) {
            this.skipType = skipType;
            this.number = number;
        }

        public String getSkipType() {
            return skipType;
        }

        public void setSkipType(String skipType) {
            this.skipType = skipType;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
