/*
 * Gives a generic typed form of the {code, msg, data} reply, with PageBean as the paged form of
 * data. It has getters only: nothing in either class assigns a field.
 */
package com.caldanor.vista.ah.module.main.main.employment.bean;

import java.util.List;

/**
 * 接口应答的外层 {code, msg, data}；分页列表的 data 为 PageBean {totalPage, currPage, list}。
 * PagedListActivity、LoadDetailActivity 按子类给出的条目类型解析。
 */
public class ResultBean<D> {

    private String code;
    private String msg;
    private D data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public D getData() {
        return data;
    }

    /**
     * Paged data block; totalPage and currPage stay 0 and list stays null on an instance where
     * they are never filled.
     */
    public static class PageBean<T> {

        private int totalPage;
        private int currPage;
        private List<T> list;

        public int getTotalPage() {
            return totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public List<T> getList() {
            return list;
        }
    }
}
