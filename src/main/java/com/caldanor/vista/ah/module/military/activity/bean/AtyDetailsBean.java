/*
 * Response holder for the activity detail: a code and msg envelope wrapping one DataBean. The
 * detail screen parses it with Gson and treats code "P00000" with non-null data as success. It
 * then keeps the DataBean as its live state, writing back through the setters after collect,
 * praise and sign-up so the views can be redrawn without another fetch.
 */
package com.caldanor.vista.ah.module.military.activity.bean;

/**
 * 活动详情（military/activity/getInfoById）；collectStatus、praiseStatus、signStatus 为 \"1\" 时表示当前用户已收藏、已点赞、已报名
 */
public class AtyDetailsBean {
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

    /**
     * The detail screen tests the four status flags only against "1", so null, "0" or any other
     * value all read as not set.
     */
    public static class DataBean {
        private String id;
        /**
         * Sent as activityType when the activity is collected.
         */
        private String type;
        private String title;
        /**
         * 活动内容（HTML）
         */
        private String content;
        /**
         * Loaded into the WebView only when content is empty; it is also sent as url when
         * collecting.
         */
        private String link;
        /**
         * Sent as coverPictures when collecting.
         */
        private String coverImg;
        private String createTime;
        private String startTime;
        private String endTime;
        /**
         * The detail screen disables sign-up only when this equals exactly 已结束.
         */
        private String runStatus;
        private String organId;
        /**
         * organName and cityName are both sent with a collect request.
         */
        private String organName;
        private String cityName;
        /**
         * "1" means taken down; this outranks signStatus and runStatus when the sign-up button is
         * labelled.
         */
        private String deleted;
        /**
         * Shown as the read count; as an int, it reads 0 when never set.
         */
        private int visitation;
        /**
         * 点赞数
         */
        private int commonQuantity;
        /**
         * Set to "1" or "0" through its setter after a collect or un-collect succeeds.
         */
        private String collectStatus;
        /**
         * The detail screen only ever sets it to "1", after a successful praise.
         */
        private String praiseStatus;
        /**
         * Set to "1" when the sign-up screen answers 1001.
         */
        private String signStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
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

        public String getDeleted() {
            return deleted;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public int getVisitation() {
            return visitation;
        }

        public void setVisitation(int visitation) {
            this.visitation = visitation;
        }

        public int getCommonQuantity() {
            return commonQuantity;
        }

        /**
         * Used together with the getter to add one after a successful praise.
         */
        public void setCommonQuantity(int commonQuantity) {
            this.commonQuantity = commonQuantity;
        }

        public String getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(String collectStatus) {
            this.collectStatus = collectStatus;
        }

        public String getPraiseStatus() {
            return praiseStatus;
        }

        public void setPraiseStatus(String praiseStatus) {
            this.praiseStatus = praiseStatus;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }
    }
}
