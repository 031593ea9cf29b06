/*
 * Response holder for the meeting list: a code and a message, paging counters, and a list of
 * meetings, each with an id, a subject, attendee text, a start time and a creator name.
 * GroupMettingPersonAdapter displays the subject, the time and the attendee string of each entry.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import java.util.List;

/**
 * 会议列表（team/getHwMeetingList）
 */
public class MettingBean {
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
        private int totalCount;
        private int totalPage;
        private int currPage;
        /**
         * Stays null if the response lacks this field, because no default list is assigned.
         */
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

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
            private String meetingContent;
            /**
             * The attendees arrive as one string and are shown as received, not as a list of
             * PersonBean.
             */
            private String meetingPerson;
            private String meetingTime;
            private String createName;

            public String getId() {
                return id;
            }

            public String getMeetingContent() {
                return meetingContent;
            }

            public String getMeetingPerson() {
                return meetingPerson;
            }

            public String getMeetingTime() {
                return meetingTime;
            }

            public String getCreateName() {
                return createName;
            }
        }
    }
}
