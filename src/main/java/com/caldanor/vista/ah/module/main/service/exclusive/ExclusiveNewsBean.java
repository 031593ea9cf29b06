/*
 * Reply envelope for a paged list: a status code and message wrap a DataBean holding one page of
 * ListBean entries and the page counters. Each class only stores values through getters and
 * setters. The list is therefore shared by reference, and absent keys leave strings null and ints
 * 0.
 */
package com.caldanor.vista.ah.module.main.service.exclusive;

import java.util.List;

public class ExclusiveNewsBean {

    private String code;
    private String msg;
    /**
     * Null when the reply carries no data object.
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
         * One page of entries; null rather than empty when the reply omits it, so iterate only
         * after a null check.
         */
        private List<ListBean> list;
        /**
         * Primitive ints, so a reply without these keys leaves both at 0, which reads the same as
         * an explicit 0.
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
         * One entry of the page; every field is text except visitation and statusPlay.
         */
        public static class ListBean {

            private String id;
            private String title;
            /**
             * An int, so it defaults to 0 and cannot express a missing value.
             */
            private int visitation;
            /**
             * Kept as the raw string from the reply; nothing here parses it as a date.
             */
            private String createTime;
            private String source;
            private String tabName;
            /**
             * A single string rather than a list, stored as given.
             */
            private String coverPictures;
            private String contentType;
            /**
             * A plain string; nothing here checks or parses it as a URI.
             */
            private String voiceUri;
            /**
             * An int with no named constants here, defaulting to 0 when absent.
             */
            private int statusPlay;
            /**
             * Stored as given, with no validation.
             */
            private String url;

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

            public int getVisitation() {
                return visitation;
            }

            public void setVisitation(int visitation) {
                this.visitation = visitation;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public void setTabName(String tabName) {
                this.tabName = tabName;
            }

            public String getCoverPictures() {
                return coverPictures;
            }

            public void setCoverPictures(String coverPictures) {
                this.coverPictures = coverPictures;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getVoiceUri() {
                return voiceUri;
            }

            public void setVoiceUri(String voiceUri) {
                this.voiceUri = voiceUri;
            }

            public int getStatusPlay() {
                return statusPlay;
            }

            public void setStatusPlay(int statusPlay) {
                this.statusPlay = statusPlay;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
