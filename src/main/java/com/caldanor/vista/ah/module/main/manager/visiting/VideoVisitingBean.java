/*
 * Holds a code and msg with one visit record, not a list. The record gives the visit's start and
 * end times, an id card number, the cadre name and a text description of call time, all as
 * strings. Nothing here parses the times or checks the id card number.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

public class VideoVisitingBean {

    private String code;
    private String msg;
    /**
     * A single object, unlike the lists that VideoMeetingBean and VideoRollBean carry in data, so
     * callers read one record instead of iterating; it stays null until set.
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

        private String visitStartTime;
        private String visitEndTime;
        /**
         * Held in full, as given, with no masking here; CardIdActivity masks its own card number
         * with IdCardUtils.idEncrypt before showing it.
         */
        private String idCard;
        private String cadreName;
        private String callTimeDesc;

        public String getVisitStartTime() {
            return visitStartTime;
        }

        public void setVisitStartTime(String visitStartTime) {
            this.visitStartTime = visitStartTime;
        }

        public String getVisitEndTime() {
            return visitEndTime;
        }

        public void setVisitEndTime(String visitEndTime) {
            this.visitEndTime = visitEndTime;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getCadreName() {
            return cadreName;
        }

        public void setCadreName(String cadreName) {
            this.cadreName = cadreName;
        }

        public String getCallTimeDesc() {
            return callTimeDesc;
        }

        public void setCallTimeDesc(String callTimeDesc) {
            this.callTimeDesc = callTimeDesc;
        }
    }
}
