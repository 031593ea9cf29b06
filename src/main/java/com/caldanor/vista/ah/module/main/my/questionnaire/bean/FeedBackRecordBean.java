/*
 * Gson target for one page of the user's records. data holds the paging counters and the list, and
 * each entry carries an id, creation time, content and reply status.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.bean;

import java.util.List;

/**
 * 我的反馈/咨询记录（question/getMyList）
 */
public class FeedBackRecordBean {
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
         * The page counters are ints, so missing keys read as 0. This class checks no bound
         * between currPage and totalPage.
         */
        private int totalPage;
        private int currPage;
        /**
         * Null, not empty, when the key is missing or null. Check it before iterating or sizing an
         * adapter.
         */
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
            /**
             * A primitive int, so a value that is not an integer makes Gson throw while parsing
             * the whole page.
             */
            private int id;
            /**
             * Time text exactly as sent. It is not parsed.
             */
            private String createTime;
            private String content;
            /**
             * 1 已回复
             */
            private int remarkStatus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * A missing key gives 0, which does not equal the replied value 1, so such an entry
             * reads as not replied.
             */
            public int getRemarkStatus() {
                return remarkStatus;
            }

            public void setRemarkStatus(int remarkStatus) {
                this.remarkStatus = remarkStatus;
            }
        }
    }
}
