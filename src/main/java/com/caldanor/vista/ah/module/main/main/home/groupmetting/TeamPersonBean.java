/*
 * Response holder for one team's members, parsed with Gson in StartMettingAddPersonActivity; data
 * becomes the selection rows.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import java.util.List;

/**
 * 小组成员列表（team/selectPerson）
 */
public class TeamPersonBean {
    private String code;
    private String msg;
    private List<PersonBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<PersonBean> getData() {
        return data;
    }
}
