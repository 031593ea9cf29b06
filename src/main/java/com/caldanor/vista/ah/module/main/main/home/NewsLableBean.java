package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * News labels of /application/index/getNewsLabelInfo: code is the list's path segment, name the tab title.
 */
public class NewsLableBean {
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
        private String code;
        private String name;
        /**
         * 动态栏目对应的 CMS 栏目 id
         */
        private String columnId;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getColumnId() {
            return columnId;
        }
    }
}
