/*
 * Models a two-part response: code and msg beside a DataBean that bundles a CadreInfoBean and a
 * HousingInfoBean. The nested types are plain holders linked only by their getters and setters. A
 * caller walks from data to cadreInfo or housingInfo and must expect null at each step when a part
 * is absent.
 */
package com.caldanor.vista.ah.module.main.my.registry;

/**
 * 个人档案首页（cadreHomeInfo）：基本信息与住房信息
 */
public class MyRegistryBean {
    /**
     * code is text, so a success check compares strings.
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

    /**
     * Groups the two sections; either reference may be null regardless of the other.
     */
    public static class DataBean {
        private CadreInfoBean cadreInfo;
        private HousingInfoBean housingInfo;

        public CadreInfoBean getCadreInfo() {
            return cadreInfo;
        }

        public void setCadreInfo(CadreInfoBean cadreInfo) {
            this.cadreInfo = cadreInfo;
        }

        public HousingInfoBean getHousingInfo() {
            return housingInfo;
        }

        public void setHousingInfo(HousingInfoBean housingInfo) {
            this.housingInfo = housingInfo;
        }

        /**
         * Every field is a String, including age, so numeric use needs parsing, and the caller has
         * to handle an absent or non-numeric value.
         */
        public static class CadreInfoBean {
            private String nation;
            private String domicile;
            private String educationLevel;
            private String maritalStatus;
            private String address;
            private String personType;
            /**
             * headAvatar is held as given; this class neither loads nor checks it.
             */
            private String headAvatar;
            private String age;
            private String sex;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPersonType() {
                return personType;
            }

            public void setPersonType(String personType) {
                this.personType = personType;
            }

            public String getHeadAvatar() {
                return headAvatar;
            }

            public void setHeadAvatar(String headAvatar) {
                this.headAvatar = headAvatar;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }

        /**
         * Also all Strings: isAssignment and isGfsx are text rather than booleans, so any yes/no
         * reading depends on the caller comparing against expected values.
         */
        public static class HousingInfoBean {
            private String isAssignment;
            private String hbbcInfo;
            private String housingType;
            /**
             * housingDate is unparsed text in whatever format the source supplied.
             */
            private String housingDate;
            private String isGfsx;

            public String getIsAssignment() {
                return isAssignment;
            }

            public void setIsAssignment(String isAssignment) {
                this.isAssignment = isAssignment;
            }

            public String getHbbcInfo() {
                return hbbcInfo;
            }

            public void setHbbcInfo(String hbbcInfo) {
                this.hbbcInfo = hbbcInfo;
            }

            public String getHousingType() {
                return housingType;
            }

            public void setHousingType(String housingType) {
                this.housingType = housingType;
            }

            public String getHousingDate() {
                return housingDate;
            }

            public void setHousingDate(String housingDate) {
                this.housingDate = housingDate;
            }

            public String getIsGfsx() {
                return isGfsx;
            }

            public void setIsGfsx(String isGfsx) {
                this.isGfsx = isGfsx;
            }
        }
    }
}
