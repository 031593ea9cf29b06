/*
 * Single entry of a dictionary that the server returns as a bare array, pairing a code with a
 * value; both strings stay null until set.
 */
package com.caldanor.vista.ah.module.main.main.activity.ceshi;

/**
 * 测试服务器应用（字典项），接口直接返回数组
 */
public class CeShiBean {

    /**
     * code : 应用名称
     * value : 应用地址
     */
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
