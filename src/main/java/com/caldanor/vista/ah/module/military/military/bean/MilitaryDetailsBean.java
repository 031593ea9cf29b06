/*
 * Holds one organ's detail reply as plain mutable state, with a status code and message at the top
 * level and the organ's record nested in DataBean. There is no logic here: each getter returns the
 * field as last set, and every value, numbers such as the score included, is kept as a String, so
 * callers must parse or compare text themselves.
 */
package com.caldanor.vista.ah.module.military.military.bean;

/**
 * 军休所详情（military/getOrganByOrganCode）
 */
public class MilitaryDetailsBean {
    /**
     * Status and message of the reply; both stay null until a setter is called, so readers should
     * check for null before comparing them.
     */
    private String code;
    private String msg;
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
        private String organCode;
        private String organName;
        private String address;
        private String contactPerson;
        private String contactNumber;
        private String introduce;
        /**
         * Kept as text, so a rating such as 4.5 arrives as "4.5", and any averaging or sorting
         * needs parsing first.
         */
        private String score;
        /**
         * 是否已评分：0 未评，1 已评
         */
        private String isChoice;
        /**
         * Image reference as text; nothing here checks that it is a URL or a path.
         */
        private String img;

        public String getOrganCode() {
            return organCode;
        }

        public void setOrganCode(String organCode) {
            this.organCode = organCode;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getIsChoice() {
            return isChoice;
        }

        public void setIsChoice(String isChoice) {
            this.isChoice = isChoice;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
