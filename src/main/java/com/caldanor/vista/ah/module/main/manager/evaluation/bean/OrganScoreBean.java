/*
 * Holds a response whose data is a list of titled score rows, each with maximum, minimum and
 * average appraisal scores. Scores are strings, so callers must parse them before doing arithmetic
 * or numeric comparison; as text, "9" sorts after "10". Any field absent from the data reads as
 * null.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation.bean;

import java.util.List;

public class OrganScoreBean {

    private String code;
    private String msg;
    /**
     * A plain list rather than a paged wrapper object; null when absent.
     */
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

        private String title;
        private String apprMaxScore;
        private String apprMinScore;
        private String apprAvgScore;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getApprMaxScore() {
            return apprMaxScore;
        }

        public void setApprMaxScore(String apprMaxScore) {
            this.apprMaxScore = apprMaxScore;
        }

        public String getApprMinScore() {
            return apprMinScore;
        }

        public void setApprMinScore(String apprMinScore) {
            this.apprMinScore = apprMinScore;
        }

        public String getApprAvgScore() {
            return apprAvgScore;
        }

        public void setApprAvgScore(String apprAvgScore) {
            this.apprAvgScore = apprAvgScore;
        }
    }
}
