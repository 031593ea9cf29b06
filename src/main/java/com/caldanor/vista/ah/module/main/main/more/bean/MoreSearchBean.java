/*
 * Holds one service-search response: a code, a message and a data block whose query list gives the
 * matching apps. Each QueryBean carries an app's id, name, icon address, type and redirect address
 * as plain strings. Callers read getData().getQuery() and need a null check at both steps, since
 * nothing sets defaults.
 */
package com.caldanor.vista.ah.module.main.main.more.bean;

import java.util.List;

/**
 * 搜索服务
 */
public class MoreSearchBean {

    /**
     * Response status code and message, kept as received.
     */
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
         * Null when the payload has no query list; an empty list and null are different states.
         */
        private List<QueryBean> query;

        public List<QueryBean> getQuery() {
            return query;
        }

        public void setQuery(List<QueryBean> query) {
            this.query = query;
        }

        /**
         * One matching app entry; every field is a string, and nothing here parses or checks them.
         */
        public static class QueryBean {
            /**
             * appType : H5/Native
             */
            private String appId;
            private String appName;
            private String appIcon;
            /**
             * Compared as text. The note above gives H5 or Native as the values, but nothing here
             * enforces that.
             */
            private String appType;
            /**
             * Target address kept as-is; no URI parsing happens here.
             */
            private String redirectUri;

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getAppIcon() {
                return appIcon;
            }

            public void setAppIcon(String appIcon) {
                this.appIcon = appIcon;
            }

            public String getAppType() {
                return appType;
            }

            public void setAppType(String appType) {
                this.appType = appType;
            }

            public String getRedirectUri() {
                return redirectUri;
            }

            public void setRedirectUri(String redirectUri) {
                this.redirectUri = redirectUri;
            }
        }
    }
}
