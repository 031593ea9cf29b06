/*
 * Carries a list of status entries with code and msg; the list stays null unless set.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import java.util.List;

/**
 * 满意度评分状态（ques/getQuesStatus）
 */
public class SatisfactionBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id is an int here, so an unset value reads as 0 rather than null, unlike the String id
         * in QuestionBean.DataBean.
         */
        private int id;
        /**
         * "1" 本次评分已提交
         */
        private String scoreStatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getScoreStatus() {
            return scoreStatus;
        }

        public void setScoreStatus(String scoreStatus) {
            this.scoreStatus = scoreStatus;
        }
    }
}
