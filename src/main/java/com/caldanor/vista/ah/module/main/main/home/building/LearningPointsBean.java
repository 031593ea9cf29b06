/*
 * Gson target for the learning-points response: a code and message around a data object whose list
 * holds items of content, source and reference strings.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import java.util.List;

/**
 * 党建学习要点（翻转卡片：正面内容与出处，背面原文出处）
 */
public class LearningPointsBean {
    /**
     * The caller compares this against an expected code before it reads data.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the response has no list; the caller checks it before use.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One card; it has no setters, so its fields are filled only by Gson.
         */
        public static class ListBean {
            private String content;
            private String source;
            private String reference;

            public String getContent() {
                return content;
            }

            public String getSource() {
                return source;
            }

            public String getReference() {
                return reference;
            }
        }
    }
}
