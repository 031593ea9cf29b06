/*
 * Plain data holder for a paged list response: a code and msg envelope wraps DataBean, which
 * carries one page of ListBean items together with totalPage and currPage. None of the classes
 * validate or convert anything, so times and statuses stay as the raw strings they were given.
 */
package com.caldanor.vista.ah.module.main.service.questionnaire;

import java.util.List;

public class QuestionnaireBean {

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
     * The paging fields are ints, so when never set they read 0 rather than null, and that cannot
     * be told apart from a real 0.
     */
    public static class DataBean {

        /**
         * Null, not an empty list, when nothing was set, so callers should check it before
         * iterating.
         */
        private List<ListBean> list;
        private int totalPage;
        private int currPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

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

        /**
         * One list item; visitation and commonQuantity read 0 when never set, while every String
         * field stays null.
         */
        public static class ListBean {

            private String url;
            private String coverImg;
            private String title;
            /**
             * startTime and endTime are held as unparsed strings, so any ordering, comparison or
             * formatting is left to the caller.
             */
            private String startTime;
            private String endTime;
            /**
             * Kept as free text; the activity detail screen compares its own runStatus against the
             * literal 已结束, and no such check exists here.
             */
            private String runStatus;
            private int visitation;
            private int commonQuantity;
            private String source;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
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

            public int getCommonQuantity() {
                return commonQuantity;
            }

            public void setCommonQuantity(int commonQuantity) {
                this.commonQuantity = commonQuantity;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }
    }
}
