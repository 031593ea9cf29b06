/*
 * Holds the reply that names the organ tied to the current user. code and msg describe the reply,
 * and data gives that organ's code, name, phone and fax as text, or is null when never set.
 */
package com.caldanor.vista.ah.module.military.openinfo.bean;

/**
 * 当前用户所属军休所（military/getOrganByIdCard）
 */
public class InformationHouseBean {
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
     * organCode is the field shared with the other beans in this package, so it is the one to
     * match on. The other three fields are carried as plain text.
     */
    public static class DataBean {
        private String organCode;
        private String organName;
        private String contactNumber;
        private String fax;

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

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }
    }
}
