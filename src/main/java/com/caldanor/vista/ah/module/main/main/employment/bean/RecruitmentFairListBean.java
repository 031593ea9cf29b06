/*
 * Models one page of the recruitment-fair list reply. The outer code, msg and data wrap a DataBean
 * that holds the paging counters and the fair items. It has the same shape as ResultBean.PageBean
 * plus totalCount, but is written out as its own concrete classes with setters.
 */
package com.caldanor.vista.ah.module.main.main.employment.bean;

import java.util.List;

/**
 * 招聘会列表
 */
public class RecruitmentFairListBean {

    private String code;
    private String msg;
    /**
     * Null until setData runs, so code reading the page must check getData before calling its
     * getters.
     */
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

    /**
     * Paging block of the reply; its three int counters stay 0 on any instance where they are
     * never set.
     */
    public static class DataBean {

        /**
         * Together with currPage, this lets a caller tell whether more pages exist; for example,
         * currPage 2 with totalPage 3 leaves one page to fetch.
         */
        private int totalPage;
        private int currPage;
        /**
         * Counts items across all pages, not just the current list, so it can be larger than
         * list.size().
         */
        private int totalCount;
        /**
         * Holds only the current page's items; like data above, it is null until setList is
         * called.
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

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One recruitment fair; every field is a plain string that is stored as given.
         */
        public static class ListBean {

            private String id;
            private String title;
            /**
             * startTime and endTime are kept as text and are never parsed or compared here, so any
             * format checks or ordering checks belong to the caller.
             */
            private String startTime;
            private String endTime;
            private String coverImg;
            private String address;
            /**
             * Stored exactly as received; nothing in this class checks that it or coverImg holds a
             * valid address.
             */
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
