package com.caldanor.vista.ah.module.main.main.home.socialservice;

/**
 * The address of a social-service entry (/application/social/getAppUrl) and whether the user has
 * authorised it (isAuth "1"); message is the text of the authorisation dialog.
 */
public class SocialAppUrlBean {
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
        private String link;
        private String isAuth;
        private String message;

        public String getLink() {
            return link;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public String getMessage() {
            return message;
        }
    }
}
