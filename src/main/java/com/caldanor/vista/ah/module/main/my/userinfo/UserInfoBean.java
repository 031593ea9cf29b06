/*
 * Maps a reply onto a status code, a message and one nested DataBean describing the signed-in
 * account: its identity, roles, organisation link, verification states and chat credentials. Both
 * classes implement Serializable, so the whole profile can be written out with standard Java
 * serialization. That succeeds only while every object it reaches is serializable too. Apart from
 * three credential fields that only have getters, each field is a private value with a matching
 * getter and setter and no checks, so null and default values pass straight through.
 */
package com.caldanor.vista.ah.module.main.my.userinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息（/tyjr-app-api/application/user/getUserInfo 的返回），data 为当前登录用户
 */
public class UserInfoBean implements Serializable {
    /**
     * Kept as a string, so success checks must compare text with equals rather than numbers.
     */
    private String code;
    private String msg;
    /**
     * Stays null when the reply carries no data object, so callers should reach DataBean only
     * after a null check.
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
     * Must be Serializable as well, since serializing the outer bean writes this object with it.
     */
    public static class DataBean implements Serializable {
        /**
         * A primitive, so a reply without an id leaves it at 0 instead of null.
         */
        private int id;
        private String phone;
        private String headAvatar;
        private String loginName;
        private String nickname;
        private String regCode;
        private String roleType;
        private String certNo;
        private String name;
        private String roleNames;
        /**
         * Declared as the List interface; serializing the profile works only if the concrete list
         * placed here is itself serializable, as ArrayList is.
         */
        private List<String> role;
        private String organType;
        private String cantCode;
        private String roleIds;
        /**
         * "0" 表示机构用户，此时 contactNumber、organId、organName 有值
         */
        private String isOrgan;
        /**
         * Like every String here these default to null, so read them only after checking isOrgan,
         * and still guard against null.
         */
        private String contactNumber;
        private String organId;
        private String organName;
        /**
         * 实名认证状态："0" 审核中，"1" 已认证，"2" 认证失败
         */
        private String nameFlag;
        /**
         * 人像认证状态："0" 审核中，"1" 已认证，"2" 认证失败
         */
        private String imageFlag;
        /**
         * 认证位掩码（十进制整数字符串），见 MyFragment.RXRZ/SMRZ/GABRZ/GBRZ
         */
        private String celebrityLevel;
        /**
         * 建档立卡签名（有值才可进入就业创业、政务办事等服务）；腾讯 IM 账号与 UserSig（战友聊天）
         */
        private String signature;
        private String tencentAccount;
        private String userSig;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadAvatar() {
            return headAvatar;
        }

        public void setHeadAvatar(String headAvatar) {
            this.headAvatar = headAvatar;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRegCode() {
            return regCode;
        }

        public void setRegCode(String regCode) {
            this.regCode = regCode;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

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

        public List<String> getRole() {
            return role;
        }

        public void setRole(List<String> role) {
            this.role = role;
        }

        public String getOrganType() {
            return organType;
        }

        public void setOrganType(String organType) {
            this.organType = organType;
        }

        public String getCantCode() {
            return cantCode;
        }

        public void setCantCode(String cantCode) {
            this.cantCode = cantCode;
        }

        public String getRoleIds() {
            return roleIds;
        }

        public void setRoleIds(String roleIds) {
            this.roleIds = roleIds;
        }

        public String getIsOrgan() {
            return isOrgan;
        }

        public void setIsOrgan(String isOrgan) {
            this.isOrgan = isOrgan;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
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

        /**
         * Flags are strings, so compare them as "1".equals(getNameFlag()), which returns false
         * instead of throwing when the flag is null; the same holds for imageFlag.
         */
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

        /**
         * Holds a decimal number as text; to test a bit, parse it with Integer.parseInt and AND it
         * with the mask. For example "5" is binary 101, so masks 1 and 4 match and 2 does not.
         * Parsing null or an empty string throws NumberFormatException.
         */
        public String getCelebrityLevel() {
            return celebrityLevel;
        }

        public void setCelebrityLevel(String celebrityLevel) {
            this.celebrityLevel = celebrityLevel;
        }

        /**
         * signature, tencentAccount and userSig declare no setters, so this class only lets
         * callers read them.
         */
        public String getSignature() {
            return signature;
        }

        public String getTencentAccount() {
            return tencentAccount;
        }

        public String getUserSig() {
            return userSig;
        }
    }
}
