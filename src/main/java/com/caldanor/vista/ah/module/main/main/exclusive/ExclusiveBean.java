/*
 * Holds the recommendation response: a status code, a message and a plain list of items, with no
 * paging block. Each item mixes several kinds of content told apart by itemType, so a screen
 * showing them must branch on that field. Every value, including times, counts and the delete
 * flag, is a string with a plain getter and setter, so nothing is parsed or checked here and
 * missing values stay null.
 */
package com.caldanor.vista.ah.module.main.main.exclusive;

import java.util.List;

/**
 * 专属推荐
 */
public class ExclusiveBean {

    private String code;
    private String msg;
    /**
     * data is the list itself, not a page wrapper, and it may be null when absent.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * itemType : activity 最新活动 / tour 旅游推荐 / question 调查问卷 / health 健康养生
         * coverPictures : 逗号分隔的封面地址
         * visitation : 报名或浏览人数
         */
        private String id;
        private String itemType;
        /**
         * The delete flag is text, so callers compare it as a string; no boolean conversion
         * happens here.
         */
        private String isDelete;
        private String title;
        /**
         * The addresses are kept joined in one string, and callers split them themselves.
         */
        private String coverPictures;
        /**
         * The start and end times are not parsed or compared here, so no order between them is
         * enforced.
         */
        private String startTime;
        private String endTime;
        private String source;
        private String url;
        private String link;
        /**
         * The count is held as text, so it must be parsed before any arithmetic.
         */
        private String visitation;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverPictures() {
            return coverPictures;
        }

        public void setCoverPictures(String coverPictures) {
            this.coverPictures = coverPictures;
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

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getVisitation() {
            return visitation;
        }

        public void setVisitation(String visitation) {
            this.visitation = visitation;
        }
    }
}
