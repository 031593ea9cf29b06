/*
 * Models an envelope whose data holds four app groups: three flat rows (top, middle, preferential)
 * of name-and-icon pairs, and a list of hot groups that each nest their own app list. The row
 * classes and AppListBean have the same two fields but stay separate types, so each JSON key maps
 * to its own class. One row's shape can then change without touching the others. No list is
 * initialised, so a group missing from the reply reads back as null.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * The app groups of the unfinished home page (top, middle and preferential rows, hot groups).
 */
public class MainFragmentBean {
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
        /**
         * The lower-case names hometop and homemid are matched as JSON keys, so they must keep
         * this spelling.
         */
        private List<HometopBean> hometop;
        private List<HomemidBean> homemid;
        private List<PreferentialBean> preferential;
        private List<HotBean> hot;

        public List<HometopBean> getHometop() {
            return hometop;
        }

        public List<HomemidBean> getHomemid() {
            return homemid;
        }

        public List<PreferentialBean> getPreferential() {
            return preferential;
        }

        public List<HotBean> getHot() {
            return hot;
        }

        public static class HometopBean {
            private String appName;
            private String appIcon;

            public String getAppName() {
                return appName;
            }

            public String getAppIcon() {
                return appIcon;
            }
        }

        public static class HomemidBean {
            private String appName;
            private String appIcon;

            public String getAppName() {
                return appName;
            }

            public String getAppIcon() {
                return appIcon;
            }
        }

        public static class PreferentialBean {
            private String appName;
            private String appIcon;

            public String getAppName() {
                return appName;
            }

            public String getAppIcon() {
                return appIcon;
            }
        }

        /**
         * Unlike the flat rows, a hot entry is a group whose apps sit one level deeper under
         * appList, so rendering it takes a nested loop.
         */
        public static class HotBean {
            private List<AppListBean> appList;

            public List<AppListBean> getAppList() {
                return appList;
            }

            public static class AppListBean {
                private String appName;
                private String appIcon;

                public String getAppName() {
                    return appName;
                }

                public String getAppIcon() {
                    return appIcon;
                }
            }
        }
    }
}
