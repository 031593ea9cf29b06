/*
 * Keeps the choices made in the "more" filter of job search. For the education choice and the
 * experience choice, it holds the selected code together with its display name.
 */
package com.caldanor.vista.ah.module.main.main.employment.bean;

/**
 * 职位搜索“更多”筛选的选择结果
 */
public class SearchJobMoreBean {

    /**
     * The code and name are set through separate setters, so a caller that changes one must also
     * change the other to keep them matching.
     */
    private String checkEduCode;
    private String checkEduName;
    /**
     * Null until set, which lets a caller tell that no experience was chosen apart from a choice
     * that was made.
     */
    private String checkExpCode;
    private String checkExpName;

    public String getCheckEduCode() {
        return checkEduCode;
    }

    public void setCheckEduCode(String checkEduCode) {
        this.checkEduCode = checkEduCode;
    }

    public String getCheckEduName() {
        return checkEduName;
    }

    public void setCheckEduName(String checkEduName) {
        this.checkEduName = checkEduName;
    }

    public String getCheckExpCode() {
        return checkExpCode;
    }

    public void setCheckExpCode(String checkExpCode) {
        this.checkExpCode = checkExpCode;
    }

    public String getCheckExpName() {
        return checkExpName;
    }

    public void setCheckExpName(String checkExpName) {
        this.checkExpName = checkExpName;
    }
}
