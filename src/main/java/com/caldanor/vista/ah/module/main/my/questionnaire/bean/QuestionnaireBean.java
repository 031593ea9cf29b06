/*
 * Carries the response of the feedback detail request: a code, a message and one record with
 * author, timestamps, remark, feedback category, content text and image addresses. Every field is
 * a plain string set and read through accessors, so nothing is parsed or validated here, and the
 * time strings and the category code stay exactly as received.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.bean;

/**
 * 建议反馈详情（military/question/info）
 */
public class QuestionnaireBean {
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
     * The single feedback record; nothing here gives a field a default, so each may be null until
     * set.
     */
    public static class DataBean {
        private String author;
        private String createTime;
        private String updateTime;
        private String remark;
        /**
         * "1" 军休所，"2" APP功能，"3" 其他，"4" 就业创业
         */
        private String feedbackType;
        private String content;
        /**
         * 图片地址，以 ',' 分隔
         */
        private String imageUrl;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the category as a string code rather than a number, so comparisons must use
         * string equality, such as "2".equals(value).
         */
        public String getFeedbackType() {
            return feedbackType;
        }

        public void setFeedbackType(String feedbackType) {
            this.feedbackType = feedbackType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns the raw joined string; splitting it on ',' is left to the caller.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
