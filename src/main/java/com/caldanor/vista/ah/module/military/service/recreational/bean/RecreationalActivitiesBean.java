/*
 * Holds a paged activity list: top-level code and msg, a DataBean with totalPage, currPage and the
 * page's list, and one ListBean per activity. Each ListBean carries a type naming its kind, an
 * optional link, display fields such as coverImg, title and the start and end times, and several
 * counters and flags. Everything is stored as received: times, status, commonQuantity and deleted
 * stay strings, so a caller must parse them before it can compare, sort or add them.
 */
package com.caldanor.vista.ah.module.military.service.recreational.bean;

import java.util.List;

/**
 * 文体活动列表（military/activity/getInfo、getInfoByOrganId）
 */
public class RecreationalActivitiesBean {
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

    /**
     * Page wrapper. currPage and totalPage are ints, so a value the response leaves out reads as 0
     * rather than null.
     */
    public static class DataBean {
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

        /**
         * One activity card. type is meant to be one of the four kinds listed on it, but no other
         * value is rejected here, so callers need a default branch.
         */
        public static class ListBean {
            private String id;
            /**
             * join 报名活动，quse 调查问卷，poverty 扶贫，tour 旅游
             */
            private String type;
            /**
             * A plain string with no format check, and this class does not tie it to any
             * particular type.
             */
            private String link;
            private String coverImg;
            private String title;
            /**
             * startTime and endTime stay unparsed strings, so ordering or comparing them depends
             * on their text format.
             */
            private String startTime;
            private String endTime;
            /**
             * A string code rather than an enum; any value is accepted.
             */
            private String runStatus;
            /**
             * visitation is the only numeric counter here. commonQuantity is kept as a string, so
             * the two cannot be added or compared without parsing.
             */
            private int visitation;
            private String commonQuantity;
            private String organName;
            private String operatorName;
            /**
             * A string flag rather than a boolean, so callers must compare its text.
             */
            private String deleted;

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

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public int getVisitation() {
                return visitation;
            }

            public void setVisitation(int visitation) {
                this.visitation = visitation;
            }

            public String getCommonQuantity() {
                return commonQuantity;
            }

            public void setCommonQuantity(String commonQuantity) {
                this.commonQuantity = commonQuantity;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public void setOperatorName(String operatorName) {
                this.operatorName = operatorName;
            }

            public String getDeleted() {
                return deleted;
            }

            public void setDeleted(String deleted) {
                this.deleted = deleted;
            }
        }
    }
}
