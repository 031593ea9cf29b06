/*
 * Plain mutable holder for one growth task. Each field has a matching getter and setter with no
 * checks, and every field starts as null or false until it is set.
 */
package com.caldanor.vista.ah.module.main.my.growup.activity;

/**
 * 成长任务：标题、说明、可得积分、是否已完成
 */
public class GrowScoreBean {
    private String title;
    private String content;
    /**
     * The score is kept as text, so callers must parse it before doing arithmetic.
     */
    private String score;
    private boolean status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
