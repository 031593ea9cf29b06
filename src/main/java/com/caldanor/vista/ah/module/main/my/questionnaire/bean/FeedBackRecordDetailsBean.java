/*
 * Gson target for a single record's detail: the submitted content with its images, the reply text
 * in remark with its own images, the reply status, and two times.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.bean;

/**
 * 反馈/咨询详情（question/info）
 */
public class FeedBackRecordDetailsBean {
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
         * Both times are raw text and are never parsed here.
         */
        private String createTime;
        private String updateTime;
        private String content;
        /**
         * The reply text. It is null when the JSON has no remark key, which does not set
         * remarkStatus.
         */
        private String remark;
        /**
         * A primitive int, so a missing key reads as 0.
         */
        private int remarkStatus;
        /**
         * 图片地址，以 ';' 分隔
         */
        private String imageUrl;
        /**
         * 回复图片地址，以 ';' 分隔
         */
        private String remarkUrl;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getRemarkStatus() {
            return remarkStatus;
        }

        public void setRemarkStatus(int remarkStatus) {
            this.remarkStatus = remarkStatus;
        }

        /**
         * Returns the whole joined string. Splitting on ';' is up to the caller, and a missing key
         * gives null rather than an empty string.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Same form as getImageUrl, but for the images attached to the reply.
         */
        public String getRemarkUrl() {
            return remarkUrl;
        }

        public void setRemarkUrl(String remarkUrl) {
            this.remarkUrl = remarkUrl;
        }
    }
}
