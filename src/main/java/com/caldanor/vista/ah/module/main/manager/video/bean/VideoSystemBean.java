/*
 * Describes one entry by an int bg, a name and a type string; bg starts at 0 and the strings at
 * null until set.
 */
package com.caldanor.vista.ah.module.main.manager.video.bean;

public class VideoSystemBean {

    private int bg;
    private String name;
    private String type;

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
