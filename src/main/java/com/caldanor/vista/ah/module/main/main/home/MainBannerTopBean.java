/*
 * Reads the same kind of banner reply as MainBannerBean, but under the correctly spelled list key,
 * and its banners carry only a picture URL and a name. Which of the two classes a caller parses
 * with decides which key is read. With the other class's spelling the list comes back null.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * Banners of /application/index/selBannerList read through data.regionBannerList.
 */
public class MainBannerTopBean {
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
        private List<RegionBannerListBean> regionBannerList;

        public List<RegionBannerListBean> getRegionBannerList() {
            return regionBannerList;
        }

        public static class RegionBannerListBean {
            private String bannerUrl;
            private String bannerName;

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getBannerName() {
                return bannerName;
            }
        }
    }
}
