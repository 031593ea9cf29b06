/*
 * Holds a response carrying a flat list of organs, each described only by strings. Each DataBean
 * has the five values AgencyTitleBean's constructor takes, plus organId and parentName, which that
 * class does not keep. No field is checked, so any may be null.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import java.util.List;

public class AgencyBean {

    private String code;
    private String msg;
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

    /**
     * Seven independent string fields whose setters accept any value, null included.
     */
    public static class DataBean {

        private String logo;
        private String organType;
        private String cantId;
        private String organCode;
        private String organName;
        private String organId;
        /**
         * parentName is only a name string, not a reference to another DataBean, so the list
         * carries no nesting of its own.
         */
        private String parentName;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getOrganType() {
            return organType;
        }

        public void setOrganType(String organType) {
            this.organType = organType;
        }

        public String getCantId() {
            return cantId;
        }

        public void setCantId(String cantId) {
            this.cantId = cantId;
        }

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

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }
    }
}
