/*
 * Holds a code and msg with one page of the user's activities, where data carries the total and
 * current page numbers and the row list. Each row has an id, a type, a title, a cover image
 * reference, start and end times, a run status, the organ name, comment and visit counts, a
 * deleted flag and a link, all as strings. MyActivityListAdapter binds these rows.
 */
package com.caldanor.vista.ah.module.main.my.aty.bean;

import java.util.List;

/**
 * 我的活动（recuperation/getMyActivity）
 */
public class MyAtyBean {
    private String code;
    private String msg;
    /**
     * Null until set; the paging and the rows live inside it, not beside code and msg as in
     * MyCollectInfoBean and MyCollectionActivityBean.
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
         * Ints that read 0 when absent, so a reply without paging shows page 0 of 0; the list can
         * also be null, which is a separate case from an empty page.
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
            private String id;
            /**
             * join/poverty 为活动，其他为问卷
             */
            private String type;
            private String title;
            /**
             * MyActivityListAdapter passes this to GlideShowUtils as the cover source, together
             * with a default drawable.
             */
            private String coverImg;
            private String startTime;
            private String endTime;
            /**
             * Matched by exact text in MyActivityListAdapter, where only "进行中" counts as running.
             */
            private String runStatus;
            private String organName;
            /**
             * The counts are held as strings; MyActivityListAdapter shows "0" when one is empty,
             * and nothing here checks that a value is numeric.
             */
            private String commonQuantity;
            private String visitation;
            /**
             * A string, not a boolean, so it must be compared by value.
             */
            private String deleted;
            /**
             * Stored as given, with no check of its form.
             */
            private String link;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getRunStatus() {
                return runStatus;
            }

            public void setRunStatus(String runStatus) {
                this.runStatus = runStatus;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getCommonQuantity() {
                return commonQuantity;
            }

            public void setCommonQuantity(String commonQuantity) {
                this.commonQuantity = commonQuantity;
            }

            public String getVisitation() {
                return visitation;
            }

            public void setVisitation(String visitation) {
                this.visitation = visitation;
            }

            public String getDeleted() {
                return deleted;
            }

            public void setDeleted(String deleted) {
                this.deleted = deleted;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
