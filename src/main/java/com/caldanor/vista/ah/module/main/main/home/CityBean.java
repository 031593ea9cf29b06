/*
 * Holds a city list response: a code, a message, and entries that pair a region name with its
 * region code, read through getters only.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * The cities of a province (/tyjr-uac/manager/v1/getCityInfoAndParent).
 */
public class CityBean {
    private String code;
    private String msg;
    /**
     * Stays null when the response omits it, so callers must check before iterating.
     */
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
        private String regName;
        private String regCode;

        public String getRegName() {
            return regName;
        }

        public String getRegCode() {
            return regCode;
        }
    }
}
