/*
 * Holds one page of news rows in the code/msg/data envelope, with totalPage and currPage for
 * paging. MainNoticeAdapter reads these rows, showing each title and passing publishTime to
 * Utils.getTime. visitation is the only field with a setter. A caller can therefore raise a read
 * count without refetching, and all other values come only from parsing.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * One page of notices (/application/information/noticeList) or of other news lists of the same shape.
 */
public class NewsInformationBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both counters are ints and read 0 when their keys are absent.
         */
        private int totalPage;
        private int currPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String url;
            private String source;
            private String publishTime;
            /**
             * A single string; a reader wanting one picture has to split it itself, as
             * WarEpidemicActivity does for its own rows.
             */
            private String coverPictures;
            private String contentType;
            private int visitation;
            /**
             * An int, so a missing flag reads as 0.
             */
            private int overheadFlag;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getSource() {
                return source;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getCoverPictures() {
                return coverPictures;
            }

            public String getContentType() {
                return contentType;
            }

            public int getVisitation() {
                return visitation;
            }

            public void setVisitation(int visitation) {
                this.visitation = visitation;
            }

            public int getOverheadFlag() {
                return overheadFlag;
            }
        }
    }
}
