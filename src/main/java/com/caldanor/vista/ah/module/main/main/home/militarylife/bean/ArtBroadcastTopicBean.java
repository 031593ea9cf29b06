/*
 * Paged response of topic entries: a status code and message, plus a data block with the total
 * page count, the current page and the list of topics with id, image, name and organisation. All
 * classes have getters only.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife.bean;

import java.util.List;

/**
 * 专题列表（artProjectManagement/list、workmate/project/list）
 */
public class ArtBroadcastTopicBean {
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
         * Paging counters; as in the works list, currPage reaching totalPage means there are no
         * more pages, for example 4 of 4.
         */
        private int totalPage;
        private int currPage;
        /**
         * Can be null when the response has no list; callers should check before iterating.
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

        /**
         * One topic; its id is the value that identifies the topic in follow-up requests.
         */
        public static class ListBean {
            private String id;
            private String projectImg;
            private String projectName;
            private String organName;

            public String getId() {
                return id;
            }

            public String getProjectImg() {
                return projectImg;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getOrganName() {
                return organName;
            }
        }
    }
}
