/*
 * Holds a response listing satisfaction entries, each with an id, a name, an int count and an
 * average questionnaire score. The count reads 0 when absent. The average is a string that reads
 * null when absent and must be parsed before numeric use.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation.bean;

import java.util.List;

public class SatisfactionScoreBean {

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

        private String id;
        private String name;
        /**
         * An int, so a count of 0 cannot be told apart from a missing value.
         */
        private int num;
        /**
         * Text such as "4.5". Parse it before comparing, since as text "10" sorts before "9".
         */
        private String quesAvgScore;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getQuesAvgScore() {
            return quesAvgScore;
        }

        public void setQuesAvgScore(String quesAvgScore) {
            this.quesAvgScore = quesAvgScore;
        }
    }
}
