/*
 * Holds one list row's data. Name, image source and redirect URI come only from the constructors.
 * The title flag, title name and tag start as false and null and change only through the setters,
 * so a row built for an app and a row built as a group header use the same type.
 */
package com.caldanor.vista.ah.module.main.main.home.handleHall;

/**
 * One row of the hall's right list: a group title (isTitle) or an app of that group. tag is the group's index.
 */
public class RightBean {
    private String name;
    private String imgsrc;
    private String redirectUri;
    private boolean title;
    private String titleName;
    private String tag;

    /**
     * Leaves imgsrc and redirectUri null, so anything reading them from a row built this way must
     * cope with null.
     */
    public RightBean(String name) {
        this.name = name;
    }

    /**
     * Leaves title false, and titleName and tag null; call setTitle, setTitleName and setTag
     * afterwards when the row needs them.
     */
    public RightBean(String name, String imgsrc, String redirectUri) {
        this.name = name;
        this.imgsrc = imgsrc;
        this.redirectUri = redirectUri;
    }

    public String getName() {
        return name;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
