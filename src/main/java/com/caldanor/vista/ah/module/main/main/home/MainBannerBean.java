/*
 * Models a banner reply as an envelope of code, msg and data, where data wraps a list of banners,
 * each with a picture URL, a name and a link. Gson, as WarEpidemicActivity uses it, fills beans
 * like this by field name, so each field name is the JSON key it reads. The link is the only field
 * with a setter, so callers can replace a banner's link after parsing.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * Banners of /application/index/selBannerList read through data.regionBannnerList (the key is spelled with three n's).
 */
public class MainBannerBean {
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
         * Renaming this to the usual spelling would change the key read, and the list would stay
         * null.
         */
        private List<RegionBannnerListBean> regionBannnerList;

        public List<RegionBannnerListBean> getRegionBannnerList() {
            return regionBannnerList;
        }

        public static class RegionBannnerListBean {
            private String bannerUrl;
            private String bannerName;
            private String bannerLink;

            public RegionBannnerListBean() {
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getBannerName() {
                return bannerName;
            }

            public String getBannerLink() {
                return bannerLink;
            }

            /**
             * Lets a caller rewrite the target of a parsed banner, for example to complete or
             * redirect it before use.
             */
            public void setBannerLink(String bannerLink) {
                this.bannerLink = bannerLink;
            }
        }
    }
}
