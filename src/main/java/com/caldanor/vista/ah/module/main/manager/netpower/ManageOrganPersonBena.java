/*
 * Holds a summary response whose data carries four String values: cadreCount, authCount, authRate
 * and noMilitaryCount. It has the same fields as WorkOrganPersonBean plus noMilitaryCount.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

public class ManageOrganPersonBena {

    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Counts and the rate are Strings, so callers must parse them before any arithmetic. A
         * missing value stays null rather than 0, and a non-numeric one makes Integer.parseInt or
         * Double.parseDouble throw NumberFormatException.
         */
        private String cadreCount;
        private String authCount;
        private String authRate;
        private String noMilitaryCount;

        public String getCadreCount() {
            return cadreCount;
        }

        public void setCadreCount(String cadreCount) {
            this.cadreCount = cadreCount;
        }

        public String getAuthCount() {
            return authCount;
        }

        public void setAuthCount(String authCount) {
            this.authCount = authCount;
        }

        public String getAuthRate() {
            return authRate;
        }

        public void setAuthRate(String authRate) {
            this.authRate = authRate;
        }

        public String getNoMilitaryCount() {
            return noMilitaryCount;
        }

        public void setNoMilitaryCount(String noMilitaryCount) {
            this.noMilitaryCount = noMilitaryCount;
        }
    }
}
