/*
 * Read-only response holder: a code, a message and a data object carrying one hasTeam flag. With
 * no setters, its values can only arrive through reflection-based parsing.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

/**
 * 是否已加入小组（team/getTeam）
 */
public class HasTeamBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean hasTeam;

        public boolean isHasTeam() {
            return hasTeam;
        }
    }
}
