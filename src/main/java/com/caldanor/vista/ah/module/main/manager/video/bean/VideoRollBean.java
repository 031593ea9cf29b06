/*
 * Holds a code and msg with a list of roll entries, each with a name, an organ name, a formatTime
 * text and a status string; nothing here converts or checks them.
 */
package com.caldanor.vista.ah.module.main.manager.video.bean;

import java.util.List;

public class VideoRollBean {

    private String code;
    private String msg;
    /**
     * Null until set, so a missing roll and an empty one are different cases: check for null
     * before asking its size.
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

        private String formatTime;
        private String name;
        private String organName;
        /**
         * A string, so callers must compare it by string value; a status such as "1" is text here,
         * not an int.
         */
        private String status;

        public String getFormatTime() {
            return formatTime;
        }

        public void setFormatTime(String formatTime) {
            this.formatTime = formatTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
