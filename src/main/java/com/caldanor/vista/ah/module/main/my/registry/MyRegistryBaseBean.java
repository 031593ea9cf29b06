/*
 * Holds one response envelope: code and msg as text plus a single DataBean record. Each is reached
 * only through plain getters and setters with no checks, so any of them may be null.
 */
package com.caldanor.vista.ah.module.main.my.registry;

/**
 * 档案基本信息（getInfoListByUserId）
 */
public class MyRegistryBaseBean {
    /**
     * Status is kept as text, so callers compare strings rather than numbers.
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
     * One record whose fields are all Strings; nothing here trims, validates or defaults them, so
     * a missing value stays null.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String politicCountenance;
        private String address;
        private String organName;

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

        public String getPoliticCountenance() {
            return politicCountenance;
        }

        public void setPoliticCountenance(String politicCountenance) {
            this.politicCountenance = politicCountenance;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }
    }
}
