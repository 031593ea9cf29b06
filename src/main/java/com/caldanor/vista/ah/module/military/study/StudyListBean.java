/*
 * Models the paged online-learning list reply in three nested levels: the outer envelope with code
 * and msg, DataBean with the page counters and the rows, and ListBean for each row. Values are
 * stored as given, with no check that currPage stays within totalPage or that the list is present.
 */
package com.caldanor.vista.ah.module.military.study;

import java.util.List;

/**
 * 在线学习列表（study/getInfoListByCityCode）
 */
public class StudyListBean {
    private String code;
    private String msg;
    /**
     * Null until set, so callers must check it before reading the page counters or the rows.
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
         * Both counters are ints, so a reply that never sets them reads totalPage 0 and currPage 0
         * rather than null.
         */
        private int totalPage;
        private int currPage;
        /**
         * Null until set. RecyclerUtils.loadMore treats a null list the same as an empty page:
         * page 1 shows the empty view, and load-more ends.
         */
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
         * One row of the list. Unlike StudyBean, its type is text and its time field is
         * createTime, so filling a StudyBean from a row needs an explicit conversion of type.
         */
        public static class ListBean {
            private String id;
            private String coverPictures;
            /**
             * img、unImg 或 video
             */
            private String contentType;
            private String title;
            private String createTime;
            private String url;
            /**
             * An int, so it reads 0 when never set, while the text fields beside it read null.
             */
            private int visitation;
            private String type;
            private String source;
            private String duration;
            private String videoUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getVisitation() {
                return visitation;
            }

            public void setVisitation(int visitation) {
                this.visitation = visitation;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }
    }
}
