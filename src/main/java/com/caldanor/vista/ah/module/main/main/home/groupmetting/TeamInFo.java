/*
 * Response holder for the user's team: a code, a message, and data with the team id, the team name
 * and an isTeam value. isTeam is a String, so any check against it must compare text rather than a
 * number.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

/**
 * 所在小组信息（team/getTeamInfo）；isTeam 为 "1" 表示组长
 */
public class TeamInFo {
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
        private String teamId;
        private String teamName;
        private String isTeam;

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getIsTeam() {
            return isTeam;
        }
    }
}
