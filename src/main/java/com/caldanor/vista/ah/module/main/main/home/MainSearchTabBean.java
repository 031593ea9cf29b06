/*
 * Models an envelope whose data is a bare list of categories. Each has a name, a code and an int
 * total, and total reads 0 when its key is absent. An absent data key leaves the list null.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * Search categories with their hit counts (/application/home/searchTabList).
 */
public class MainSearchTabBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int total;
        private String code;

        public String getName() {
            return name;
        }

        public int getTotal() {
            return total;
        }

        public String getCode() {
            return code;
        }
    }
}
