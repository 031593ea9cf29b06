/*
 * Holds one page of past step records: code and msg, a DataBean with page metadata, and one
 * RecordsBean per entry pairing a createTime string with a step count. Paging here uses total,
 * current, size and pages rather than the totalPage/currPage pair of the other list beans, so
 * paging code written for those cannot be reused unchanged.
 */
package com.caldanor.vista.ah.module.military.step.bean;

import java.util.List;

/**
 * 历史步数（stepnumber/getHistoryStepnum）
 */
public class StepHistoryBean {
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
         * 记录总数
         */
        private int total;
        /**
         * 当前页
         */
        private int current;
        /**
         * Page size, stored as sent, with no check against total or pages.
         */
        private int size;
        /**
         * 总页数
         */
        private int pages;
        /**
         * Entries of the page named by current.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            /**
             * createTime stays an unparsed string, so ordering by it depends on its text format;
             * stepNum is the count for that record.
             */
            private String createTime;
            private int stepNum;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getStepNum() {
                return stepNum;
            }

            public void setStepNum(int stepNum) {
                this.stepNum = stepNum;
            }
        }
    }
}
