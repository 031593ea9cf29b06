/*
 * Response holder that groups selectable people by team. Each team entry carries an id, a name and
 * a member list whose entries hold a user id, a name and a leader flag. Unlike the PersonBean list
 * in TeamPersonBean, these members have no selection state and no id-based equality.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import java.util.List;

/**
 * 按小组分组的可选人员（team/selectPerson，工作人员选人）
 */
public class TeamPersionUpdateBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String teamId;
        private String teamName;
        private List<MilitaryTeamCadreVoBean> militaryTeamCadreVo;

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public List<MilitaryTeamCadreVoBean> getMilitaryTeamCadreVo() {
            return militaryTeamCadreVo;
        }

        public static class MilitaryTeamCadreVoBean {
            /**
             * The field is userId here, whereas PersonBean uses id, so the two shapes do not match
             * field for field.
             */
            private String userId;
            private String personName;
            private int leader;

            public String getUserId() {
                return userId;
            }

            public String getPersonName() {
                return personName;
            }

            public int getLeader() {
                return leader;
            }
        }
    }
}
