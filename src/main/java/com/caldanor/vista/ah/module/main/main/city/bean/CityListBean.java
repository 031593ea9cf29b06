/*
 * Data holder for a list of administrative regions: an envelope of code and msg with DataBean
 * entries that give a region's full name, short name, code, level and parent code. The entry
 * fields match MeiTuanBean's city, regShortame, regCode, regLevel and regParent, so each entry's
 * values can be copied across field by field.
 */
package com.caldanor.vista.ah.module.main.main.city.bean;

import java.util.List;

/**
 * 行政区划列表
 */
public class CityListBean {

    private String code;
    private String msg;
    /**
     * Null until set; callers must null-check it before iterating.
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
         * regName : 北京市
         * regShortame : 北京
         * regCode : 110000
         * regLevel : 1
         * regParent : 000000
         */
        private String regName;
        private String regShortame;
        private String regCode;
        /**
         * Level and both codes are Strings, so ordering or comparing them by number needs an
         * explicit parse.
         */
        private String regLevel;
        /**
         * Kept as text exactly as received; nothing here checks that it matches another entry's
         * regCode.
         */
        private String regParent;

        public String getRegName() {
            return regName;
        }

        public void setRegName(String regName) {
            this.regName = regName;
        }

        public String getRegShortame() {
            return regShortame;
        }

        public void setRegShortame(String regShortame) {
            this.regShortame = regShortame;
        }

        public String getRegCode() {
            return regCode;
        }

        public void setRegCode(String regCode) {
            this.regCode = regCode;
        }

        public String getRegLevel() {
            return regLevel;
        }

        public void setRegLevel(String regLevel) {
            this.regLevel = regLevel;
        }

        public String getRegParent() {
            return regParent;
        }

        public void setRegParent(String regParent) {
            this.regParent = regParent;
        }
    }
}
