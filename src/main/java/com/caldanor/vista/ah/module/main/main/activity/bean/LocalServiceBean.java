/*
 * Data holder that answers whether the chosen region has a local service app: an envelope of code
 * and msg with a single DataBean that carries a redirect URL and an access value. It has no logic,
 * and the DataBean and both of its fields stay null until they are set.
 */
package com.caldanor.vista.ah.module.main.main.activity.bean;

/**
 * 所选地区是否有本地服务应用
 */
public class LocalServiceBean {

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
        private String redirectURL;
        /**
         * Held as raw text; its allowed values are not defined here.
         */
        private String appAccess;

        public String getRedirectURL() {
            return redirectURL;
        }

        public void setRedirectURL(String redirectURL) {
            this.redirectURL = redirectURL;
        }

        public String getAppAccess() {
            return appAccess;
        }

        public void setAppAccess(String appAccess) {
            this.appAccess = appAccess;
        }
    }
}
