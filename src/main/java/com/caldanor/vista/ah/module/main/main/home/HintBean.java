package com.caldanor.vista.ah.module.main.main.home;

/**
 * One entry of the bare array /admin/sys/dict/appSearch answers: value is the search hint.
 */
public class HintBean {
    private String value;

    public String getValue() {
        return value;
    }
}
