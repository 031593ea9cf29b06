/*
 * Holds a single detail response: code and msg strings, and one DataBean made only of String
 * fields such as company, time, address, contact, phone and remark. All fields start as null, and
 * setters store values without checks or conversion.
 */
package com.caldanor.vista.ah.module.main.main.employment.bean;

/**
 * 面试邀请详情
 */
public class InterviewDetailsBean {

    /**
     * Stored as given and never read by this class.
     */
    private String code;
    private String msg;
    /**
     * Null until setData runs, so every field read needs a null check on getData() first.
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

    /**
     * A single object rather than a list or page, so this response has no paging counters.
     */
    public static class DataBean {

        private String id;
        private String positionName;
        private String company;
        /**
         * Kept as a String and never parsed, so any time format the data carries passes through
         * unchanged.
         */
        private String interviewTime;
        private String address;
        private String contacts;
        /**
         * Stored as plain text with no format check.
         */
        private String phone;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getInterviewTime() {
            return interviewTime;
        }

        public void setInterviewTime(String interviewTime) {
            this.interviewTime = interviewTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
