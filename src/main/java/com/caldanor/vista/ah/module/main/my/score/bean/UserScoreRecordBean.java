/*
 * Models a paged record list: the envelope holds DataBean, which holds paging counters and a list
 * of ListBean rows. Callers walk from data to list and check for null at each level.
 */
package com.caldanor.vista.ah.module.main.my.score.bean;

import java.util.List;

/**
 * 积分记录（sce/record/list）
 */
public class UserScoreRecordBean {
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
         * Both counters are ints and read as 0 when absent, so currPage 0 of totalPage 0 is what a
         * missing page looks like.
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
            /**
             * register/login/auth/visitation/discuss/walk/sign
             */
            private String operation;
            private String createTime;
            /**
             * flagCount is text, so adding counts up needs parsing; createTime is also unparsed
             * text.
             */
            private String flagCount;

            public String getOperation() {
                return operation;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getFlagCount() {
                return flagCount;
            }

            public void setFlagCount(String flagCount) {
                this.flagCount = flagCount;
            }
        }
    }
}
