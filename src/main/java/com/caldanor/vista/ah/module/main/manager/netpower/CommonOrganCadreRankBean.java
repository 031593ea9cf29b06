/*
 * Keeps an organ name with a double rate and an int count, all set in the constructor with no
 * setters, so a row is fixed once built.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

/**
 * 排行榜的一行：机构名称、比率（按比率排行时）、数量（按数量排行时）
 */
public class CommonOrganCadreRankBean {

    private String organName;
    private double organRate;
    private int organNum;

    public CommonOrganCadreRankBean(String organName, double organRate, int organNum) {
        this.organName = organName;
        this.organRate = organRate;
        this.organNum = organNum;
    }

    public String getOrganName() {
        return organName;
    }

    public double getOrganRate() {
        return organRate;
    }

    public int getOrganNum() {
        return organNum;
    }
}
