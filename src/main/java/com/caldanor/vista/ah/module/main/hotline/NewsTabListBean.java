/*
 * Holder for one page of a category's messages: a status code, a message and a DataBean with page
 * counters and a list of ListBean items, each carrying id, title, url, source, publish time and a
 * read flag. The page shape matches HotLineMessageBean, but its item fields differ, so the two
 * item types are not interchangeable.
 */
package com.caldanor.vista.ah.module.main.hotline;

import java.util.List;

/**
 * 分类消息列表
 */
public class NewsTabListBean {

    private String code;
    private String msg;
    /**
     * Null until set; check it before reading pages.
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

    public static class DataBean {
        /**
         * Both page counters are stored as given; nothing here checks that currPage does not
         * exceed totalPage.
         */
        private int totalPage;
        private int currPage;
        /**
         * Null until set; an empty list still carries page numbers.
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

        /**
         * Nested two levels deep, so outside code names it NewsTabListBean.DataBean.ListBean.
         */
        public static class ListBean {
            /**
             * isRead : 0 未读 1 已读
             */
            private String id;
            private String title;
            /**
             * Kept as plain text; this class does not validate or load it.
             */
            private String url;
            private String source;
            /**
             * Kept as text with no date parsing.
             */
            private String publishTime;
            /**
             * Defaults to 0 until set.
             */
            private int isRead;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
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

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }
        }
    }
}
