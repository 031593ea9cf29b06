/*
 * Holds only the status code and message of the clear-history response; there is no data field.
 */
package com.caldanor.vista.ah.module.main.main.home;

/**
 * Answer of /application/home/deleteSearchHistoryAll.
 */
public class DelHistoryBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
