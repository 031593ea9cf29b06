/*
 * Holds a message-category tab response: a code and msg pair plus data, whose list carries one
 * entry per category with a type, a display name and an unread count.
 */
package com.caldanor.vista.ah.module;

import java.util.List;

/**
 * 消息分类标签
 */
public class NewsTagTabBean {

    private String code;
    private String msg;
    /**
     * Null until set, so callers reading getData().getList() need a null check first.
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
         * One entry per category tab; it is null, not empty, when never set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * infoType : notice/info/other
             * infoTypeName : 通知公告
             * count : 未读条数
             */
            private String infoType;
            private String infoTypeName;
            /**
             * Unread count for the category; as an int it is 0 when never set.
             */
            private int count;

            public String getInfoType() {
                return infoType;
            }

            public void setInfoType(String infoType) {
                this.infoType = infoType;
            }

            public String getInfoTypeName() {
                return infoTypeName;
            }

            public void setInfoTypeName(String infoTypeName) {
                this.infoTypeName = infoTypeName;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
