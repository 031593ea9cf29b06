/*
 * Immutable item for a notice list: title, source text, time, content and a read flag, all set
 * once in the constructor, with getters and no setters.
 */
package com.caldanor.vista.ah.module.main.hotline;

/**
 * 重点通知列表
 */
public class NewsListBean {

    private String title;
    private String strSource;
    private String time;
    private String content;
    /**
     * Fixed at construction; showing a changed read state needs a new instance.
     */
    private boolean read;

    /**
     * No checks, so null strings are stored as given.
     */
    public NewsListBean(String title, String strSource, String time, String content, boolean read) {
        this.title = title;
        this.strSource = strSource;
        this.time = time;
        this.content = content;
        this.read = read;
    }

    public String getTitle() {
        return title;
    }

    public String getStrSource() {
        return strSource;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public boolean isRead() {
        return read;
    }
}
