/*
 * Immutable triple of type, title and time strings, set once through the constructor and read
 * through getters; there are no setters and no checks, so nulls pass through.
 */
package com.caldanor.vista.ah.module.main.hotline;

public class NewsVerticalBean {

    private String type;
    private String title;
    private String time;

    public NewsVerticalBean(String type, String title, String time) {
        this.type = type;
        this.title = title;
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
