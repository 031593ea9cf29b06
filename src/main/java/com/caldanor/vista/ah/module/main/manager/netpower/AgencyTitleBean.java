/*
 * Holds one breadcrumb level's five strings, set once in the constructor and read only through
 * getters, so a level cannot change after it is built.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

/**
 * 选择机构顶部的层级（面包屑）
 */
public class AgencyTitleBean {

    private String organName;
    private String organType;
    private String cantId;
    private String organCode;
    private String logo;

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles. The
     * order is name, type, cantId, code, logo.
     */
    public AgencyTitleBean(String organName, String organType, String cantId, String organCode, String logo) {
        this.organName = organName;
        this.organType = organType;
        this.cantId = cantId;
        this.organCode = organCode;
        this.logo = logo;
    }

    public String getOrganName() {
        return organName;
    }

    public String getOrganType() {
        return organType;
    }

    public String getCantId() {
        return cantId;
    }

    public String getOrganCode() {
        return organCode;
    }

    public String getLogo() {
        return logo;
    }
}
