/*
 * Holds a code and msg with a list of meeting entries; each entry keeps a conference id, a
 * creation time and content as plain strings, with no parsing or checks.
 */
package com.caldanor.vista.ah.module.main.manager.video.bean;

import java.util.List;

public class VideoMeetingBean {

    private String code;
    private String msg;
    /**
     * Null until set, so code that walks the entries must test for that first.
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

        private String conferenceId;
        /**
         * Kept as the string it was given; any date formatting or comparison is left to whoever
         * reads the value.
         */
        private String createTime;
        private String content;

        public String getConferenceId() {
            return conferenceId;
        }

        public void setConferenceId(String conferenceId) {
            this.conferenceId = conferenceId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
