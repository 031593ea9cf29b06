/*
 * Plain data holder for the local service app list: an envelope of code and msg wrapping a list of
 * DataBean entries, each carrying an app's name, id, description, icon, redirect address,
 * authorization flag and message. It has no logic of its own. Every field is a String or a list
 * that stays null until its setter is called, so callers must null-check both the data list and
 * each entry's fields before use.
 */
package com.caldanor.vista.ah.module.main.localservice.bean;

import java.util.List;

/**
 * 便民服务---本地应用
 */
public class LocalServiceBean {

    private String code;
    private String msg;
    /**
     * May be null or empty; nothing here guarantees that a list is present.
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
         * isAuth : 0 未授权 1 已授权
         * message : 授权说明
         */
        private String appName;
        private String appId;
        private String appDesc;
        private String appIcon;
        /**
         * Stored exactly as given; nothing here checks that it is a well-formed address.
         */
        private String redirectUri;
        /**
         * Held as a String rather than a number or boolean, so checks must compare against the
         * text values, and a null value matches neither of them.
         */
        private String isAuth;
        private String message;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppDesc() {
            return appDesc;
        }

        public void setAppDesc(String appDesc) {
            this.appDesc = appDesc;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public String getRedirectUri() {
            return redirectUri;
        }

        public void setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
