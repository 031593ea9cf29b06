/*
 * Models the learning-video list reply: code and msg strings, with data as a flat list of DataBean
 * rows. Each row holds an id, cover, title, visit count and creation time. Unlike StudyListBean,
 * there are no page counters, so the whole list comes in one reply.
 */
package com.caldanor.vista.ah.module.military.study;

import java.util.List;

/**
 * 学习视频列表
 */
public class StudyVideoBean {
    private String code;
    private String msg;
    /**
     * Null until set. RecyclerUtils.setLoadData shows the empty view for a null or empty list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String coverPictures;
        private String title;
        /**
         * An int, so it reads 0 when never set.
         */
        private int visitation;
        private String createTime;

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
    }
}
