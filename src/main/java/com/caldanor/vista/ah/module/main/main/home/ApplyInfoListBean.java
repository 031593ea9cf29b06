/*
 * Holds the recommended-applications response: a status code, a message and a list of entries with
 * a name, an explanation, an image and an address. The fields have getters only, so only
 * reflection can fill them; otherwise they stay null.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * Recommended applications of /military/military/getApplyList.
 */
public class ApplyInfoListBean {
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
        private String applyName;
        private String explain;
        private String img;
        private String url;

        public String getApplyName() {
            return applyName;
        }

        public String getExplain() {
            return explain;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
