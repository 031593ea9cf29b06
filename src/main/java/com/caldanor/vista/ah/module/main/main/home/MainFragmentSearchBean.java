/*
 * Holds one page of search hits inside the code/msg/data envelope. totalPage and currPage let a
 * caller tell whether more pages remain. Each hit carries an id, a display name, a url and a code.
 * Both counters are ints and read 0 when their keys are absent, so a reply without them looks like
 * a single finished page.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * One page of app search results (/application/home/search).
 */
public class MainFragmentSearchBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalPage;
        private int currPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String url;
            private String code;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
