/*
 * Paged response of works: a status code and message, plus a data block with paging counters and
 * the list of works. Each work holds text fields, a cover, author and user info, a creation time
 * and an int praise count. getWorks reads code, msg, the paging counters and the list, and each
 * item's id builds its detail link.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife.bean;

import java.util.List;

/**
 * 作品列表（workmate/list/hot 等）
 */
public class MilitaryUniversityBean {
    /**
     * getWorks treats only "P00000" as success; any other value makes it show msg and end
     * load-more.
     */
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
         * getWorks ends load-more once totalPage <= currPage; for example, totalPage 2 and
         * currPage 2 stops paging, and totalPage 0 stops it at once.
         */
        private int totalPage;
        private int currPage;
        /**
         * Passed straight to RecyclerUtils.loadMore, which receives null if the response has no
         * list.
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
            /**
             * Appended to the momentDetail route when the item is clicked, so it must be set for
             * the link to identify the work.
             */
            private String id;
            private String title;
            private String content;
            private String sourceTxt;
            private String organName;
            /**
             * Kept as one string; this class does not split it into separate pictures.
             */
            private String coverPictures;
            /**
             * A primitive int, so it reads 0 whenever it was never assigned.
             */
            private int praisePoints;
            private String author;
            private String userName;
            private String avatarImg;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getSourceTxt() {
                return sourceTxt;
            }

            public String getOrganName() {
                return organName;
            }

            public String getCoverPictures() {
                return coverPictures;
            }

            public int getPraisePoints() {
                return praisePoints;
            }

            public String getAuthor() {
                return author;
            }

            public String getUserName() {
                return userName;
            }

            public String getAvatarImg() {
                return avatarImg;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
