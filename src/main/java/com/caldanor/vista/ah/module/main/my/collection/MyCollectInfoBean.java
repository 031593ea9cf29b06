/*
 * Holds one page of saved news items: a code, a msg, the total and current page numbers and the
 * row list. Each row keeps an item id, a cover picture reference, a title, a creation time, a
 * link, a big type, a type, a release status, a source, a video link and a duration, all as
 * strings.
 */
package com.caldanor.vista.ah.module.main.my.collection;

import java.util.List;

/**
 * 我的收藏 - 资讯（praise/me/collection/record bigType=news），分页字段在顶层
 */
public class MyCollectInfoBean {
    private String code;
    private String msg;
    /**
     * Ints that read 0 when absent, so a reply without paging shows page 0 of 0 rather than
     * failing.
     */
    private int totalPage;
    private int currPage;
    /**
     * MyAtyBean keeps its list inside data instead, so the two classes cannot stand in for each
     * other.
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
     * Shares itemId, coverPictures, itemTitle and url with the rows of MyCollectionActivityBean,
     * but the remaining fields differ, so each row type needs binding code written for it.
     */
    public static class ListBean {
        private String itemId;
        /**
         * A single string; nothing here splits or checks it.
         */
        private String coverPictures;
        private String itemTitle;
        private String createTime;
        private String url;
        private String bigType;
        private String type;
        /**
         * A string, not an enum, so nothing here limits its values.
         */
        private String releaseStatus;
        private String source;
        private String videoUrl;
        /**
         * Held as text, not as a number, so any arithmetic on it needs parsing by the caller.
         */
        private String duration;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBigType() {
            return bigType;
        }

        public void setBigType(String bigType) {
            this.bigType = bigType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getReleaseStatus() {
            return releaseStatus;
        }

        public void setReleaseStatus(String releaseStatus) {
            this.releaseStatus = releaseStatus;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
