/*
 * Carries a string status code, a message, a total, a page number and page size, and one nested
 * DataBean. DataBean holds two parallel groups of seven string fields, one prefixed manager and
 * one prefixed applyManager. Nothing is validated or computed, and each getter returns exactly
 * what its setter stored. Unset strings and the nested object read as null, and unset ints read as
 * 0.
 */
package com.caldanor.vista.ah.module.main.main.my.bean;

import java.io.Serializable;

/**
 * Java serialization of a whole instance works only because the nested DataBean is Serializable as
 * well.
 */
public class WorkInfoBean  implements Serializable {


    /**
     * code is a String, so compare it with equals, not ==, and expect null until it is set.
     */
    private String code;
    private String msg;
    /**
     * total, page and pageSize are independent ints with nothing tying them together. For example,
     * total 45 with pageSize 20 must be turned into three pages by the caller, rounding up.
     */
    private int total;
    /**
     * This is a single object, not a list, and it stays null when no payload was set.
     */
    private DataBean data;
    private int page;
    private int pageSize;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * It is static, so it can be created and serialized without an outer instance. It must stay
     * Serializable, or writing a WorkInfoBean with non-null data throws NotSerializableException.
     */
    public static class DataBean implements Serializable{

        /**
         * The manager group has seven fields: cant id, name and village, organ id and name, status
         * and type. Ids, status and type are all strings, so numeric-looking values still need
         * parsing before any arithmetic.
         */
        private String managerCantId;
        private String managerCantVillage;
        private String managerOrganId;
        private String managerStatus;
        private String managerType;
        private String managerCantName;
        private String managerOrganName;
        /**
         * The applyManager fields mirror the seven above one for one. Nothing here copies or
         * compares between the groups, so a change to one group's shape must be made to the other
         * by hand.
         */
        private String applyManagerCantId;
        private String applyManagerCantVillage;
        private String applyManagerOrganId;
        private String applyManagerStatus;
        private String applyManagerType;
        private String applyManagerCantName;
        private String applyManagerOrganName;

        public String getManagerCantId() {
            return managerCantId;
        }

        public void setManagerCantId(String managerCantId) {
            this.managerCantId = managerCantId;
        }

        public String getManagerCantVillage() {
            return managerCantVillage;
        }

        public void setManagerCantVillage(String managerCantVillage) {
            this.managerCantVillage = managerCantVillage;
        }

        public String getManagerOrganId() {
            return managerOrganId;
        }

        public void setManagerOrganId(String managerOrganId) {
            this.managerOrganId = managerOrganId;
        }

        public String getManagerStatus() {
            return managerStatus;
        }

        public void setManagerStatus(String managerStatus) {
            this.managerStatus = managerStatus;
        }

        public String getManagerType() {
            return managerType;
        }

        public void setManagerType(String managerType) {
            this.managerType = managerType;
        }

        public String getManagerCantName() {
            return managerCantName;
        }

        public void setManagerCantName(String managerCantName) {
            this.managerCantName = managerCantName;
        }

        public String getManagerOrganName() {
            return managerOrganName;
        }

        public void setManagerOrganName(String managerOrganName) {
            this.managerOrganName = managerOrganName;
        }

        public String getApplyManagerCantId() {
            return applyManagerCantId;
        }

        public void setApplyManagerCantId(String applyManagerCantId) {
            this.applyManagerCantId = applyManagerCantId;
        }

        public String getApplyManagerCantVillage() {
            return applyManagerCantVillage;
        }

        public void setApplyManagerCantVillage(String applyManagerCantVillage) {
            this.applyManagerCantVillage = applyManagerCantVillage;
        }

        public String getApplyManagerOrganId() {
            return applyManagerOrganId;
        }

        public void setApplyManagerOrganId(String applyManagerOrganId) {
            this.applyManagerOrganId = applyManagerOrganId;
        }

        public String getApplyManagerStatus() {
            return applyManagerStatus;
        }

        public void setApplyManagerStatus(String applyManagerStatus) {
            this.applyManagerStatus = applyManagerStatus;
        }

        public String getApplyManagerType() {
            return applyManagerType;
        }

        public void setApplyManagerType(String applyManagerType) {
            this.applyManagerType = applyManagerType;
        }

        public String getApplyManagerCantName() {
            return applyManagerCantName;
        }

        public void setApplyManagerCantName(String applyManagerCantName) {
            this.applyManagerCantName = applyManagerCantName;
        }

        public String getApplyManagerOrganName() {
            return applyManagerOrganName;
        }

        public void setApplyManagerOrganName(String applyManagerOrganName) {
            this.applyManagerOrganName = applyManagerOrganName;
        }
    }
}
