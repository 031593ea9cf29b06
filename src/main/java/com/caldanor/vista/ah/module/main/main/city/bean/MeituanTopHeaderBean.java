/*
 * Immutable holder for the text of the list's topmost header, set once in the constructor.
 */
package com.caldanor.vista.ah.module.main.main.city.bean;

/**
 * 城市列表头部（当前城市）
 */
public class MeituanTopHeaderBean {

    private String txt;

    public MeituanTopHeaderBean(String txt) {
        this.txt = txt;
    }

    public String getTxt() {
        return txt;
    }
}
