/*
 * Holder for one message's details: a status code, a message and a nested DataBean with id, title,
 * source, publish time and content. Outer and inner classes are plain mutable fields with
 * accessors and no checks, so each field stays null until set.
 */
package com.caldanor.vista.ah.module.main;

/**
 * 消息详情
 */
public class NewsDetailsBean {

    private String code;
    private String msg;
    /**
     * Null until setData is called, so check it before reading the item.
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
     * Static nested, so it can be created without an outer instance.
     */
    public static class DataBean {
        /**
         * content : html 内容
         */
        private String id;
        private String title;
        private String source;
        /**
         * Kept as text; no date parsing happens here.
         */
        private String publishTime;
        private String content;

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

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
