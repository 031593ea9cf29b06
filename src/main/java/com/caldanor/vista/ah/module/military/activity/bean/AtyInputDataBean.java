/*
 * Response holder for a sign-up record: a code and msg envelope wrapping one DataBean of
 * registration details. Every field is a String, phone numbers and codes included, so a field
 * never set reads null, and nothing here checks formats.
 */
package com.caldanor.vista.ah.module.military.activity.bean;

/**
 * 报名信息（recuperation/getInfomation、record/getInfoById）
 */
public class AtyInputDataBean {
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

    /**
     * activityId and activityName use the same key names that the detail screen puts in the map it
     * passes when opening AtyInputDataActivity.
     */
    public static class DataBean {
        /**
         * A separate field from activityId.
         */
        private String id;
        /**
         * organId and organName, like cityCode and cityName, are stored as independent fields, so
         * changing one of a pair does not update the other.
         */
        private String organId;
        private String organName;
        private String cityCode;
        private String cityName;
        private String activityId;
        private String activityName;
        private String userName;
        /**
         * Held as text, so leading zeros or a plus sign survive unchanged.
         */
        private String phone;
        private String address;
        /**
         * A plain string; no set of allowed values is defined here.
         */
        private String rank;
        /**
         * emergencyPerson and emergencyPhone are separate fields; nothing here requires one when
         * the other is set.
         */
        private String emergencyPerson;
        private String emergencyPhone;
        /**
         * Free text with no length limit in this class.
         */
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getEmergencyPerson() {
            return emergencyPerson;
        }

        public void setEmergencyPerson(String emergencyPerson) {
            this.emergencyPerson = emergencyPerson;
        }

        public String getEmergencyPhone() {
            return emergencyPhone;
        }

        public void setEmergencyPhone(String emergencyPhone) {
            this.emergencyPhone = emergencyPhone;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
