/*
 * One selectable rating option; checked is a primitive, so the no-argument constructor leaves it
 * false and score null.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

/**
 * 评分星级的一项
 */
public class StartScoreBean {
    private boolean checked;
    private String score;

    public StartScoreBean() {
    }

    public StartScoreBean(boolean checked, String score) {
        this.checked = checked;
        this.score = score;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Setting checked on one item does not touch any other; a single-choice rule has to be kept by
     * the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
