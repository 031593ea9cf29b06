/*
 * One row of a level rule table with three text fields. The no-argument constructor leaves them
 * null for setter-based filling. The three-argument one fills leave, number and leaveName in that
 * order.
 */
package com.caldanor.vista.ah.module.main.my.rule;

/**
 * 等级规则：等级、积分区间、等级名称
 */
public class RuleDescriptionBean {
    private String leave;
    private String number;
    private String leaveName;

    public RuleDescriptionBean() {
    }

    public RuleDescriptionBean(String leave, String number, String leaveName) {
        this.leave = leave;
        this.number = number;
        this.leaveName = leaveName;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }
}
