/*
 * Models an envelope whose data is a bare list of history entries, each with an id and a param
 * string. id is a boxed Integer, so it stays null rather than 0 when absent.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * The user's search history (/application/home/getSearchHistoryList).
 */
public class SearchHistoryBean {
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
        private Integer id;
        private String param;

        public Integer getId() {
            return id;
        }

        public String getParam() {
            return param;
        }
    }
}
