/*
 * Holds a response whose data is a list of DataBean tags, each tag an id and a name string, next
 * to the usual code and msg strings. Unlike the other beans, data is the list itself, with no
 * paging counters.
 */
package com.caldanor.vista.ah.module.main.main.employment.bean;

import java.util.List;

/**
 * 经验交流标签
 */
public class ExperienceTagBean {

    private String code;
    private String msg;
    /**
     * Null until setData runs; the getter returns that same list, not a copy.
     */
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
     * Both fields are null until set, and no link between id and name is enforced.
     */
    public static class DataBean {

        private String id;
        private String name;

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
    }
}
