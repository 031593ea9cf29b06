package com.caldanor.vista.ah.module.main.main.home.socialservice;

import java.util.List;

/**
 * The old social-service apps of a region (/application/index/queryApps).
 */
public class SocialServiceBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String appName;
        private String appIcon;
        private String appDesc;
        private String redirectUri;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppDesc() {
            return appDesc;
        }

        public String getRedirectUri() {
            return redirectUri;
        }
    }
}
