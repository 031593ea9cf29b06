/*
 * Holds one page of news search results: a code and a message, then the total pages, the current
 * page and a list of articles. Each article has an id, title, link, comma-separated cover
 * addresses, content type, visit count, publish time, source, voice address and play state. Its
 * note calls the play state local, so it is a value set on the device rather than one expected in
 * the response. Counts and states are ints that read 0 when absent; the other fields are strings
 * that read null.
 */
package com.caldanor.vista.ah.module.main.main.search.bean;

import java.util.List;

/**
 * 首页搜索---资讯
 */
public class SearchBean {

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
         * Page bookkeeping; for example, currPage 1 with totalPage 1 means this list is the whole
         * result.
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
             * coverPictures : 逗号分隔的封面地址
             * contentType : img/unImg/video
             * statusPlay : 本地播放状态 0 未播放 1 播放中 2 暂停
             */
            private String id;
            private String title;
            private String url;
            /**
             * One string with every cover; splitting on ',' gives the images, so
             * "a.png,b.png,c.png" gives three.
             */
            private String coverPictures;
            /**
             * Its note lists img, unImg or video; the value is kept as text, so other values pass
             * through unchecked.
             */
            private String contentType;
            /**
             * Visit count as an int; 0 both when there were none and when the field is absent.
             */
            private int visitation;
            private String publishTime;
            private String source;
            /**
             * Voice address kept as text; null when the data has none.
             */
            private String voiceUri;
            /**
             * Per the note, 0 means not playing, 1 playing and 2 paused. A new item reads 0, which
             * already means not playing, so it needs no setup.
             */
            private int statusPlay;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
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

            public int getVisitation() {
                return visitation;
            }

            public void setVisitation(int visitation) {
                this.visitation = visitation;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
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

            /**
             * Accepts any int; the note gives meaning only to 0, 1 and 2.
             */
            public void setStatusPlay(int statusPlay) {
                this.statusPlay = statusPlay;
            }
        }
    }
}
