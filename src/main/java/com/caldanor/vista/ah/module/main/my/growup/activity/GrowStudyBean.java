/*
 * Plain mutable holder for one recommended study item. It holds five strings, each with a getter
 * and setter that store or return the value unchanged, and each starts out null.
 */
package com.caldanor.vista.ah.module.main.my.growup.activity;

/**
 * 在线学习推荐
 */
public class GrowStudyBean {
    private String title;
    private String imgUrl;
    private String link;
    /**
     * type is free text; nothing here restricts its values.
     */
    private String type;
    private String lable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }
}
