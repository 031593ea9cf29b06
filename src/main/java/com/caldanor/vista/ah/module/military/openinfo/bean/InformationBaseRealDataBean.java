/*
 * Holds the reply for a single organ. code and msg describe the reply and data carries the record.
 * The nested DataBean has contact, location and hierarchy fields with getters and setters,
 * followed by a block of headcount fields that can only be read. Every value, counts included, is
 * a String, so callers that compare or add counts must parse them and decide how to treat null or
 * non-numeric text.
 */
package com.caldanor.vista.ah.module.military.openinfo.bean;

/**
 * 机构基本信息及编制人员数量（military/getInfoList type=organ）
 */
public class InformationBaseRealDataBean {
    /**
     * Status of the reply, kept as text; nothing in this class checks it or ties it to whether
     * data is set.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setData is given a value, so callers must check it before reading any
     * field.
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
     * One organ record: all 27 fields are Strings with no initial value, so any field never
     * assigned reads as null.
     */
    public static class DataBean {
        private String id;
        private String organCode;
        private String organName;
        private String level;
        private String note;
        private String zipCode;
        private String address;
        private String contactPerson;
        private String contactNumber;
        /**
         * Holds the parent's name only; this class has no parent code, so it cannot match the
         * parent to another record by code.
         */
        private String parentOrganName;
        private String type;
        private String fax;
        /**
         * Kept as raw text; no date parsing or format check is applied here.
         */
        private String createTime;
        private String cantName;
        private String area;
        private String chargeDept;
        /**
         * From branchCount to disperseCount the fields have getters but no setters, so code using
         * this class can read these counts but cannot assign them through it.
         */
        private String branchCount;
        /**
         * Totals such as personnelSum, cadreSum and nowSum sit beside the other counts; nothing
         * here recomputes them from those counts or checks that they agree.
         */
        private String personnelSum;
        private String personnel;
        private String retirePersonnel;
        private String escrowCount;
        private String cadreSum;
        private String deathCount;
        private String leaveCount;
        private String retireCount;
        private String nowSum;
        private String disperseCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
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

        public String getParentOrganName() {
            return parentOrganName;
        }

        public void setParentOrganName(String parentOrganName) {
            this.parentOrganName = parentOrganName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCantName() {
            return cantName;
        }

        public void setCantName(String cantName) {
            this.cantName = cantName;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getChargeDept() {
            return chargeDept;
        }

        public void setChargeDept(String chargeDept) {
            this.chargeDept = chargeDept;
        }

        /**
         * Returns the stored text unchanged, for example "12" rather than the number 12, or null
         * when nothing was assigned.
         */
        public String getBranchCount() {
            return branchCount;
        }

        public String getPersonnelSum() {
            return personnelSum;
        }

        public String getPersonnel() {
            return personnel;
        }

        public String getRetirePersonnel() {
            return retirePersonnel;
        }

        public String getEscrowCount() {
            return escrowCount;
        }

        public String getCadreSum() {
            return cadreSum;
        }

        public String getDeathCount() {
            return deathCount;
        }

        public String getLeaveCount() {
            return leaveCount;
        }

        public String getRetireCount() {
            return retireCount;
        }

        public String getNowSum() {
            return nowSum;
        }

        public String getDisperseCount() {
            return disperseCount;
        }
    }
}
