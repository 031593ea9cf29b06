/*
 * Holds one fee payment record as title, amount and time strings, set through setters or left
 * null.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

/**
 * 党费缴纳记录
 */
public class PartyFeeBean {
    private String title;
    /**
     * Money is a String, so no arithmetic or formatting is applied here.
     */
    private String money;
    private String time;

    public PartyFeeBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
