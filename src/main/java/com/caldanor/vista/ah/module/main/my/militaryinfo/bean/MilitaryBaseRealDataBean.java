/*
 * Gson target for one person's basic record: code and msg at the top, and a single data object
 * rather than a list. Every DataBean field is a String, so values are kept as the server's text
 * and nothing is turned into numbers, enums or dates here. Gson's string adapter reads a JSON
 * number or boolean under one of these keys as its literal text.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.bean;

/**
 * 军休干部基本信息（getInfoList type=cadre）
 */
public class MilitaryBaseRealDataBean {
    private String code;
    private String msg;
    /**
     * Null when the JSON has no data key or its value is null. Callers must check it before
     * reading fields.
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
     * A flat record. Each getter returns null for a key missing from the reply, and no defaults
     * are filled in.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * Kept as text, so the digits are never reformatted the way a numeric field could be.
         */
        private String idCard;
        private String nation;
        private String domicile;
        /**
         * These status, type and level values stay as the server's strings. This class maps none
         * of them to labels or codes.
         */
        private String educationLevel;
        private String maritalStatus;
        private String invalidismType;
        private String invalidismLevel;
        private String address;
        private String militaryType;
        private String personType;
        /**
         * The last field of the record. Adding a field only needs a name that matches its JSON
         * key.
         */
        private String level;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getDomicile() {
            return domicile;
        }

        public void setDomicile(String domicile) {
            this.domicile = domicile;
        }

        public String getEducationLevel() {
            return educationLevel;
        }

        public void setEducationLevel(String educationLevel) {
            this.educationLevel = educationLevel;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getInvalidismType() {
            return invalidismType;
        }

        public void setInvalidismType(String invalidismType) {
            this.invalidismType = invalidismType;
        }

        public String getInvalidismLevel() {
            return invalidismLevel;
        }

        public void setInvalidismLevel(String invalidismLevel) {
            this.invalidismLevel = invalidismLevel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMilitaryType() {
            return militaryType;
        }

        public void setMilitaryType(String militaryType) {
            this.militaryType = militaryType;
        }

        public String getPersonType() {
            return personType;
        }

        public void setPersonType(String personType) {
            this.personType = personType;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
