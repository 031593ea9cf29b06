/*
 * Models a code/msg/data envelope whose data carries a user name and a password as plain strings.
 * There are no setters, so both values come only from parsing, and a missing data object reads as
 * null.
 */
package com.caldanor.vista.ah.module.main.main.home;

/**
 * The video-meeting account of the logged-in user (/military/team/getHWUserInfo).
 */
public class WLinkAccountBean {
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
        private String userName;
        private String password;

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }
}
