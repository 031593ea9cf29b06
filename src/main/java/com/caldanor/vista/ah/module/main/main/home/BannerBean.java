/*
 * Holds the home banner response, with the code, the message and the banner list directly under
 * data. Each banner has an image address, a name, a type and a link. Only getters exist, so the
 * values are filled reflectively or stay null.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * Banners of /application/index/selBannerList as the home page reads them: data is the list itself.
 */
public class BannerBean {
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

    /**
     * Unlike EntrepreneurialBannerBean's entry, this one has no id and sits in no page block.
     */
    public static class DataBean {
        private String bannerUrl;
        private String bannerName;
        private String bannerType;
        private String bannerLink;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getBannerName() {
            return bannerName;
        }

        public String getBannerType() {
            return bannerType;
        }

        public String getBannerLink() {
            return bannerLink;
        }
    }
}
