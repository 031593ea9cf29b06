/*
 * Reply envelope holding a string status code, a message and one DataBean; the accessors have no
 * checks, so absent keys stay null.
 */
package com.caldanor.vista.ah.module.main.service.exclusive;

public class ExclusiveBean {

    private String code;
    private String msg;
    /**
     * Null when the reply has no data object, so check it before reading the organisation.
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
     * Names a single organisation by id and name, plus a contact type, all kept as strings and
     * null until set.
     */
    public static class DataBean {

        private String organName;
        private String contactType;
        private String organId;

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getContactType() {
            return contactType;
        }

        public void setContactType(String contactType) {
            this.contactType = contactType;
        }

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }
    }
}
