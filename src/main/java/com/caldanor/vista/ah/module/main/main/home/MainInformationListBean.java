/*
 * Holds one page of information rows in the code/msg/data envelope. WarEpidemicActivity parses it
 * with Gson, appends the rows to the list its adapter shows, and compares totalPage with currPage
 * to decide whether load-more stays enabled. Rows are mutable. The activity adds one to visitation
 * after a detail page closes, and the setters on title, cover, source, content type, time, play
 * state and status let callers edit parsed rows or build rows locally.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * One page of an information list (/application/information/{type} and the like).
 */
public class MainInformationListBean {
    private String code;
    private String msg;
    private DataPageBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataPageBean getData() {
        return data;
    }

    /**
     * Both counters are ints, so absent keys read as 0; WarEpidemicActivity then sees 0 <= 0 and
     * treats the page as the last one.
     */
    public static class DataPageBean {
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

        /**
         * status is not sent by the server: local rows put a drawable resource id there.
         */
        public static class ListBean {
            private String id;
            private String title;
            private String url;
            /**
             * May hold several comma-separated URLs; WarEpidemicActivity shares only the part
             * before the first comma, e.g. "a.jpg,b.jpg" gives "a.jpg".
             */
            private String coverPictures;
            private String voiceUri;
            private String source;
            private String tabName;
            private String typeName;
            private String contentType;
            private String publishTime;
            /**
             * Read count shown on the row; after a detail page it is raised locally by one rather
             * than refetched.
             */
            private int visitation;
            private int overheadFlag;
            private int statusPlay;
            private int status;

            public ListBean() {
            }

            public String getId() {
                return id;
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

            public String getCoverPictures() {
                return coverPictures;
            }

            public void setCoverPictures(String coverPictures) {
                this.coverPictures = coverPictures;
            }

            public String getVoiceUri() {
                return voiceUri;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getTabName() {
                return tabName;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public int getVisitation() {
                return visitation;
            }

            /**
             * Used by WarEpidemicActivity to bump the count in place; the local value holds until
             * the next refresh replaces the row.
             */
            public void setVisitation(int visitation) {
                this.visitation = visitation;
            }

            public int getOverheadFlag() {
                return overheadFlag;
            }

            public int getStatusPlay() {
                return statusPlay;
            }

            public void setStatusPlay(int statusPlay) {
                this.statusPlay = statusPlay;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
