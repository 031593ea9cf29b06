/*
 * Holds one page of suggested consultation questions: a code and a message, then the page count,
 * the current page and the question entries. Each entry has the question text, a link and an int
 * status. Values are only stored and returned; callers decide what status means.
 */
package com.caldanor.vista.ah.module.main.main.my.bean;

import java.util.List;

/**
 * 智能咨询问题（consults/recommend、consults/fuzzyMatching）
 */
public class IntelligentAskBean {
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
         * Both page fields are ints, so an absent value reads as 0 rather than null.
         */
        private int totalPage;
        private int currPage;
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String question;
            /**
             * Stored as given; may be null.
             */
            private String url;
            /**
             * 1 可打开详情
             */
            private int status;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Per the field note, 1 means the detail can be opened. An unset status also reads 0,
             * so a missing value looks the same as a closed one.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
