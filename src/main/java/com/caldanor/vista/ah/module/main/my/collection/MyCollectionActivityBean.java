/*
 * Holds one page of saved activities: a code, a msg, the total and current page numbers and the
 * row list. Each row gives an item id, an activity type, a link, a cover picture reference, a
 * title, start and end times, a run status, an organ name and a city name, all as strings.
 */
package com.caldanor.vista.ah.module.main.my.collection;

import java.util.List;

/**
 * 我的收藏 - 活动（praise/me/collection/record bigType=activity），分页字段在顶层
 */
public class MyCollectionActivityBean {
    private String code;
    private String msg;
    /**
     * Ints that read 0 when never set, so a reply without paging gives page 0 of 0.
     */
    private int totalPage;
    private int currPage;
    /**
     * Null until set, so an empty page and a missing list are different cases.
     */
    private List<ListBean> list;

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
     * Unlike MyAtyBean's rows, these use itemTitle and coverPictures and carry no comment or visit
     * counts, so MyActivityListAdapter, which is typed to MyAtyBean rows, cannot bind them
     * directly.
     */
    public static class ListBean {
        private String itemId;
        /**
         * "quse" 为调查问卷
         */
        private String activityType;
        private String url;
        private String coverPictures;
        private String itemTitle;
        /**
         * Start and end are separate strings, and nothing checks that start comes first.
         */
        private String startTime;
        private String endTime;
        /**
         * Plain text, with no fixed set of values enforced here.
         */
        private String runStatus;
        private String organName;
        /**
         * Of the collection and activity rows, only this one carries a city name.
         */
        private String cityName;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCoverPictures() {
            return coverPictures;
        }

        public void setCoverPictures(String coverPictures) {
            this.coverPictures = coverPictures;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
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

        public String getRunStatus() {
            return runStatus;
        }

        public void setRunStatus(String runStatus) {
            this.runStatus = runStatus;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
