/*
 * Holds a code and msg with one page of visiting records, where data carries the row list and the
 * current and total page numbers. Each row holds a type, a visit time with start and end times, a
 * call time description, the cadre's and the user's names, a phone number, text content and an
 * image reference, all as strings. VisitingListAdapter takes these rows.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import java.io.Serializable;
import java.util.List;

public class VisitngBean {

    private String code;
    private String msg;
    /**
     * Null until set, so both it and its list must be checked before use.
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
         * May be null as well as empty, and callers have to handle a missing list separately from
         * a page with no records.
         */
        private List<ListBean> list;
        /**
         * Both page numbers are ints that read 0 when never set, so a reply without paging shows
         * page 0 of 0 rather than null.
         */
        private int currPage;
        private int totalPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Implements Serializable, so a single row can be put into a Bundle or Intent as one
         * value; every field is a String, so all of it serializes. The enclosing classes are not
         * Serializable, so only single rows can travel that way.
         */
        public static class ListBean implements Serializable {

            private String type;
            /**
             * visitTime is a separate string from visitStartTime and visitEndTime, and nothing
             * here keeps the three in step.
             */
            private String visitTime;
            private String visitStartTime;
            private String visitEndTime;
            private String callTimeDesc;
            private String cadreName;
            private String userName;
            /**
             * Held as text, so leading zeros or a plus sign are kept as they came.
             */
            private String phone;
            private String content;
            private String contentImg;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public void setVisitTime(String visitTime) {
                this.visitTime = visitTime;
            }

            public String getVisitStartTime() {
                return visitStartTime;
            }

            public void setVisitStartTime(String visitStartTime) {
                this.visitStartTime = visitStartTime;
            }

            public String getVisitEndTime() {
                return visitEndTime;
            }

            public void setVisitEndTime(String visitEndTime) {
                this.visitEndTime = visitEndTime;
            }

            public String getCallTimeDesc() {
                return callTimeDesc;
            }

            public void setCallTimeDesc(String callTimeDesc) {
                this.callTimeDesc = callTimeDesc;
            }

            public String getCadreName() {
                return cadreName;
            }

            public void setCadreName(String cadreName) {
                this.cadreName = cadreName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContentImg() {
                return contentImg;
            }

            public void setContentImg(String contentImg) {
                this.contentImg = contentImg;
            }
        }
    }
}
