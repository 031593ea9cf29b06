/*
 * Pairs two strings for one answer; the two-argument constructor takes appId first, then score.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

/**
 * 一道题的打分：appId 为题目 id，score 为分值
 */
public class Scorebean {
    private String appId;
    private String score;

    public Scorebean() {
    }

    public Scorebean(String appId, String score) {
        this.appId = appId;
        this.score = score;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Prints both fields for logging; a null field prints as null.
     */
    @Override
    public String toString() {
        return "Scorebean{appId=" + appId + ", score=" + score + "}";
    }
}
