/*
 * Unlike the envelopes that wrap an object, data here is directly the list of apps, each carrying
 * a name, an icon and a redirectUri string. An absent data key leaves the list null, not empty.
 * There are no setters, so values come only from parsing.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * Preferential-service apps (/application/index/queryPreferentialApps).
 */
public class MainPreferentBean {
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
        private String redirectUri;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getRedirectUri() {
            return redirectUri;
        }
    }
}
