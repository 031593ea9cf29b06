/*
 * Holds one user-certification response: a code and a message plus a data block with the
 * certificate number, name, role names, role ids and three flag or level values. Every field is a
 * string, flags and level included, so callers compare text rather than numbers. Nothing has a
 * default, so an absent field reads as null.
 */
package com.caldanor.vista.ah.module.main.main.my.bean;

/**
 * 认证信息（/tyjr-uac/api/v1/userInfo）
 */
public class MyCertificationBean {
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
        private String certNo;
        private String name;
        /**
         * Names and ids arrive as separate strings; nothing here pairs or splits them, so any list
         * inside them is left to the caller to parse.
         */
        private String roleNames;
        private String roleIds;
        /**
         * Flags are text, so compare them with equals on the string value, not as numbers.
         */
        private String nameFlag;
        private String imageFlag;
        /**
         * Also text; reads null when absent.
         */
        private String celebrityLevel;

        public String getCertNo() {
            return certNo;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoleNames() {
            return roleNames;
        }

        public void setRoleNames(String roleNames) {
            this.roleNames = roleNames;
        }

        public String getRoleIds() {
            return roleIds;
        }

        public void setRoleIds(String roleIds) {
            this.roleIds = roleIds;
        }

        public String getNameFlag() {
            return nameFlag;
        }

        public void setNameFlag(String nameFlag) {
            this.nameFlag = nameFlag;
        }

        public String getImageFlag() {
            return imageFlag;
        }

        public void setImageFlag(String imageFlag) {
            this.imageFlag = imageFlag;
        }

        public String getCelebrityLevel() {
            return celebrityLevel;
        }

        public void setCelebrityLevel(String celebrityLevel) {
            this.celebrityLevel = celebrityLevel;
        }
    }
}
