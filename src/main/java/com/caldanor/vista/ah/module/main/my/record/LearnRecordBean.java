/*
 * Extends the study item bean with one extra string, the read time, kept exactly as given.
 */
package com.caldanor.vista.ah.module.main.my.record;

import com.caldanor.vista.ah.module.main.my.growup.activity.GrowStudyBean;

/**
 * 学习记录：学习条目（同在线学习推荐）另加阅读时间
 */
public class LearnRecordBean extends GrowStudyBean {
    private String readTime;

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }
}
