package com.caldanor.vista.ah.module.main.main.home.socialservice;

import java.util.List;

/**
 * The social-service entries (/application/social/): remake is the label, urlName tells how the entry opens.
 */
public class SocialServiceNewBean {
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
        private String id;
        private String remake;
        private String urlName;
        private String iconImgUri;
        private String bgImgUri;

        public String getId() {
            return id;
        }

        public String getRemake() {
            return remake;
        }

        public String getUrlName() {
            return urlName;
        }

        public String getIconImgUri() {
            return iconImgUri;
        }

        public String getBgImgUri() {
            return bgImgUri;
        }
    }
}
