/*
 * Data holder for city search results: an envelope of code and msg with a list of DataBean
 * entries. Each entry gives a region code, a name and a parent code, plus a boolean check flag
 * that ChooseCityAdapter uses to decide whether to show its tick icon.
 */
package com.caldanor.vista.ah.module.main.main.city.bean;

import java.util.List;

/**
 * 城市搜索结果
 */
public class ChooseCityBean {

    private String code;
    private String msg;
    /**
     * Null until set; callers must check it before building the adapter's list.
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
         * check : 是否为当前城市（本地字段）
         */
        private String regCode;
        private String regName;
        /**
         * Kept as text; nothing here links it to another entry's regCode.
         */
        private String regParent;
        /**
         * Primitive boolean, so it stays false until setCheck(true) is called; an entry is ticked
         * only after the caller marks it.
         */
        private boolean check;

        public String getRegCode() {
            return regCode;
        }

        public void setRegCode(String regCode) {
            this.regCode = regCode;
        }

        public String getRegName() {
            return regName;
        }

        public void setRegName(String regName) {
            this.regName = regName;
        }

        public String getRegParent() {
            return regParent;
        }

        public void setRegParent(String regParent) {
            this.regParent = regParent;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
