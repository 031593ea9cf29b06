/*
 * Holds one parsed reply that describes a chat peer: a status code, a message, and a data block
 * with the peer's id, name, sex, age, avatar, organ name and tag. It is a plain bean with no
 * logic. Every field is a String, so even age arrives and stays as text.
 */
package com.caldanor.vista.ah.module.military.service.friends.bean;

/**
 * 聊天对象的资料
 */
public class ChartDetailBean {
    private String code;
    private String msg;
    /**
     * Null until setData is called; check it before reading the peer fields.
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

    public static class DataBean {
        /**
         * The peer's id. ChartDetailActivity takes the same kind of value from its userId extra
         * and sends it as "user" and "getUser".
         */
        private String userId;
        private String name;
        private String sex;
        /**
         * Kept as a String, so it is never checked as a number and may hold any text the reply
         * gives.
         */
        private String age;
        private String headAvatar;
        private String organName;
        private String tag;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getHeadAvatar() {
            return headAvatar;
        }

        public void setHeadAvatar(String headAvatar) {
            this.headAvatar = headAvatar;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
