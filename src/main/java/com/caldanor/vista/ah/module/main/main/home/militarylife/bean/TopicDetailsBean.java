/*
 * Paged response of the works under one topic: a status code and message, plus a data block with
 * paging counters and a list of entries. Each entry holds an id, title, image URL, source, publish
 * time, video URL and a deleted value, all kept as strings with getters only.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife.bean;

import java.util.List;

/**
 * 专题下的作品（artshow/list、lifeArt/list 按 projectId）
 */
public class TopicDetailsBean {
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
         * Paging counters; comparing currPage with totalPage tells whether another page exists,
         * for example 1 of 3 means two more.
         */
        private int totalPage;
        private int currPage;
        /**
         * Can be null when the response has no list; callers should check before use.
         */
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
            private String imageUrl;
            private String source;
            /**
             * Kept as the raw string from the response; no date parsing happens here.
             */
            private String publishTime;
            private String videoUrl;
            /**
             * A string as received; nothing in this class interprets its value.
             */
            private String deleted;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getSource() {
                return source;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getDeleted() {
                return deleted;
            }
        }
    }
}
