/*
 * Holds step totals: code and msg, with data as a list of DataBean, each carrying an overall step
 * sum, the highest historical total and this month's highest count. Because data is a list,
 * callers choose an element themselves and must handle an empty or null list.
 */
package com.caldanor.vista.ah.module.military.step.bean;

import java.util.List;

/**
 * 步数汇总（stepnumber/getStepnum）
 */
public class StepAllBean {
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

    /**
     * All three counts are plain ints, so a field the response leaves out reads as 0.
     */
    public static class DataBean {
        private int sumStepNum;
        private int historyMaxSumNum;
        private int currentMonthMaxNum;

        public int getSumStepNum() {
            return sumStepNum;
        }

        public void setSumStepNum(int sumStepNum) {
            this.sumStepNum = sumStepNum;
        }

        public int getHistoryMaxSumNum() {
            return historyMaxSumNum;
        }

        public void setHistoryMaxSumNum(int historyMaxSumNum) {
            this.historyMaxSumNum = historyMaxSumNum;
        }

        public int getCurrentMonthMaxNum() {
            return currentMonthMaxNum;
        }

        public void setCurrentMonthMaxNum(int currentMonthMaxNum) {
            this.currentMonthMaxNum = currentMonthMaxNum;
        }
    }
}
