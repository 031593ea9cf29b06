/*
 * Response holder for one page of meeting reflections: a code and a message, paging counters, and
 * records that each carry an author name, an avatar, a creation time and the text. Its fields have
 * getters only, so they are filled by reflection-based parsing.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import java.util.List;

/**
 * 会议感想列表
 */
public class MeetingFeelingBean {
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
         * total, pages and current are kept as received; none of them is computed from records.
         */
        private int total;
        private int pages;
        private int current;
        /**
         * Stays null if the response has no records field, because no default list is assigned.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public int getCurrent() {
            return current;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String userName;
            private String avatar;
            private String createTime;
            private String feelingContent;

            public String getUserName() {
                return userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFeelingContent() {
                return feelingContent;
            }
        }
    }
}
