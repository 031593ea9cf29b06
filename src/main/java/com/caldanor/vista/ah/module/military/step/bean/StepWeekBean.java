/*
 * Holds the current week's step data: code and msg, with a list of DataBean, one per recorded day.
 * Each entry carries its own weekday (thisweek), today's weekday (week), a step_num count and a
 * second count, sumstepnum.
 */
package com.caldanor.vista.ah.module.military.step.bean;

import java.util.List;

/**
 * 本周步数（stepnumber/getCurrentWeekStepNum）
 */
public class StepWeekBean {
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
         * id is an int here, unlike the string ids in the other list beans.
         */
        private int id;
        /**
         * 今天是周几（1-7）
         */
        private String week;
        /**
         * 该记录是周几（1-7）
         */
        private String thisweek;
        /**
         * Since week and thisweek are strings, matching them needs equals, and text such as "07"
         * would not match "7".
         */
        private int step_num;
        private int sumstepnum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getThisweek() {
            return thisweek;
        }

        public void setThisweek(String thisweek) {
            this.thisweek = thisweek;
        }

        public int getStep_num() {
            return step_num;
        }

        public void setStep_num(int step_num) {
            this.step_num = step_num;
        }

        public int getSumstepnum() {
            return sumstepnum;
        }

        public void setSumstepnum(int sumstepnum) {
            this.sumstepnum = sumstepnum;
        }
    }
}
