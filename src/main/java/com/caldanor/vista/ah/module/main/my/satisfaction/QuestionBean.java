/*
 * Wraps a list of questions with code and msg; data stays null unless set, so callers check it
 * before iterating.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import java.util.List;

/**
 * 满意度评分题目（ques/getQuesAppr）
 */
public class QuestionBean {
    private String code;
    private String msg;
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

    /**
     * One question; id, title and content are plain text with no validation, and any of them may
     * be null.
     */
    public static class DataBean {
        private String id;
        private String title;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
