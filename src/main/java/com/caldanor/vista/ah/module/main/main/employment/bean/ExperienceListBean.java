/*
 * Holds a paged list of posts: code and msg strings, and a DataBean with three page counters and a
 * list of ListBean posts. Each post has string fields for ids, text, images, author and time, plus
 * four int counters or flags. Unset strings and the list are null, and unset ints are 0. None of
 * these types is Serializable, so unlike the job entries, a post cannot go through Java
 * serialization as it is.
 */
package com.caldanor.vista.ah.module.main.main.employment.bean;

import java.util.List;

/**
 * 经验交流帖子列表
 */
public class ExperienceListBean {

    /**
     * Stored as given and never read by this class.
     */
    private String code;
    private String msg;
    /**
     * Null until setData runs.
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
         * Independent ints with no check between them, so a page number beyond totalPage is stored
         * unchanged.
         */
        private int totalPage;
        private int currPage;
        private int totalCount;
        /**
         * Null until setList runs; getList hands back the same list object, so changes by the
         * caller show up here.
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

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Lacks Serializable, unlike the list entries in the employment beans, so it cannot go
         * through Java serialization as written.
         */
        public static class ListBean {

            private String id;
            private String userId;
            private String url;
            private String content;
            /**
             * A single String, not a list, so any splitting into several pictures is left to the
             * caller.
             */
            private String coverPictures;
            private String avatarImg;
            private String userName;
            /**
             * Kept as text; this class never parses it as a date.
             */
            private String createTime;
            /**
             * Defaults to 0 when unset, which cannot be told apart from a real count of 0.
             */
            private int commonQuantity;
            /**
             * praiseStatus, defaultFavor and favorCount are separate fields. Each setter changes
             * one field only, so changing a status does not adjust any count.
             */
            private int praiseStatus;
            private int defaultFavor;
            private int favorCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCoverPictures() {
                return coverPictures;
            }

            public void setCoverPictures(String coverPictures) {
                this.coverPictures = coverPictures;
            }

            public String getAvatarImg() {
                return avatarImg;
            }

            public void setAvatarImg(String avatarImg) {
                this.avatarImg = avatarImg;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCommonQuantity() {
                return commonQuantity;
            }

            public void setCommonQuantity(int commonQuantity) {
                this.commonQuantity = commonQuantity;
            }

            public int getPraiseStatus() {
                return praiseStatus;
            }

            public void setPraiseStatus(int praiseStatus) {
                this.praiseStatus = praiseStatus;
            }

            public int getDefaultFavor() {
                return defaultFavor;
            }

            public void setDefaultFavor(int defaultFavor) {
                this.defaultFavor = defaultFavor;
            }

            public int getFavorCount() {
                return favorCount;
            }

            /**
             * Accepts any int, including negative values; nothing here increments or bounds it.
             */
            public void setFavorCount(int favorCount) {
                this.favorCount = favorCount;
            }
        }
    }
}
