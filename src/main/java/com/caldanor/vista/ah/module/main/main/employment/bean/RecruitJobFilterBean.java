/*
 * Holds one job filter condition, the salary, as an unparsed string.
 */
package com.caldanor.vista.ah.module.main.main.employment.bean;

/**
 * 职位筛选条件
 */
public class RecruitJobFilterBean {

    private String salary;

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
}
