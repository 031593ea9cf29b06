/*
 * Models an envelope of code, msg and data, whose data carries two separate lists: banners with
 * picture URL, name and link, and news tabs identified by a module code and a display name. No
 * field is initialised. A reply that lacks data or either list leaves that reference null rather
 * than empty, so readers have to check before iterating.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * The old home page's data (/application/index/getDataList): its banners and its news tabs.
 */
public class MainDataBean {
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
         * Stays null when the key is absent; nothing here substitutes an empty list.
         */
        private List<BannerBean> banner;
        private List<NewsTabBean> newsTab;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<NewsTabBean> getNewsTab() {
            return newsTab;
        }

        public static class BannerBean {
            private String bannerUrl;
            private String bannerName;
            private String bannerLink;

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getBannerName() {
                return bannerName;
            }

            public String getBannerLink() {
                return bannerLink;
            }
        }

        public static class NewsTabBean {
            private String moduleCode;
            private String moduleName;

            public String getModuleCode() {
                return moduleCode;
            }

            public String getModuleName() {
                return moduleName;
            }
        }
    }
}
