/*
 * Holds one paged banner response: a status code, a message, and a data block with page counters
 * and banner entries. Each entry carries an id, an image address, a link and a title, all as
 * strings. The class has only getters and setters and no logic, so string fields absent from the
 * input stay null and the page counters stay 0.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.bean;

import java.util.List;

/**
 * 创业服务轮播图
 */
public class EntrepreneurialBannerBean {

    /**
     * The code is kept as text, so callers compare it as a string, not as a number.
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
         * The page counters default to 0 when never set, which cannot be told apart from an
         * explicit 0.
         */
        private int totalPage;
        private int currPage;
        /**
         * May be null when no list was set, so callers must check before iterating.
         */
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * No equality is defined, so two entries with the same id are still distinct objects.
         */
        public static class ListBean {

            private String id;
            private String bannerUrl;
            private String bannerLink;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }

            public String getBannerLink() {
                return bannerLink;
            }

            public void setBannerLink(String bannerLink) {
                this.bannerLink = bannerLink;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
