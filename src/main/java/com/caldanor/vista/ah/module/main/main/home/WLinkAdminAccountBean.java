/*
 * Models a code/msg/data envelope whose data carries a name and a number. number is a string, so
 * leading zeros or symbols survive parsing. A missing data object reads as null.
 */
package com.caldanor.vista.ah.module.main.main.home;

/**
 * The video-meeting account of a cadre's administrator (/military/team/getHWInfoById).
 */
public class WLinkAdminAccountBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String number;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }
}
