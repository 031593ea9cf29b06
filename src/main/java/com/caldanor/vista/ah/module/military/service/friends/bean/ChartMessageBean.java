/*
 * One message between two users, as parsed from a list reply. It carries the text, the time, the
 * read state, the side it is shown on, and the id, name and image of both sender and receiver. The
 * class is a plain bean with no logic. ChartDetailActivity fills its adapter with these objects
 * and, when sending, uses request keys named after the receiver fields.
 */
package com.caldanor.vista.ah.module.military.service.friends.bean;

/**
 * 一条私信。set* 为发信人，get* 为收信人；location 为 \"左\" 时是对方发来的
 */
public class ChartMessageBean {
    /**
     * Kept only as data; nothing shown uses it to find or remove a message.
     */
    private String id;
    /**
     * 0 未读，1 已读
     */
    private String state;
    private String content;
    /**
     * Raw text with no parsing. The list order comes from the reply, not from sorting on this
     * field.
     */
    private String createTime;
    /**
     * Decides which side the row is drawn on. It is compared as text, so any value other than the
     * left marker counts as the other side.
     */
    private String location;
    /**
     * The sender and receiver ids both refer to users; the names and images below follow the same
     * sender and receiver split.
     */
    private String setUser;
    private String getUser;
    private String setName;
    private String getName;
    private String setImg;
    private String getImg;
    private String organ;
    /**
     * A count held as a String, so callers must parse it before doing arithmetic.
     */
    private String stateCount;
    /**
     * 本地头像（drawable id），无 getImg 时显示
     */
    private int imageInt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSetUser() {
        return setUser;
    }

    public void setSetUser(String setUser) {
        this.setUser = setUser;
    }

    public String getGetUser() {
        return getUser;
    }

    public void setGetUser(String getUser) {
        this.getUser = getUser;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public String getGetName() {
        return getName;
    }

    public void setGetName(String getName) {
        this.getName = getName;
    }

    public String getSetImg() {
        return setImg;
    }

    public void setSetImg(String setImg) {
        this.setImg = setImg;
    }

    public String getGetImg() {
        return getImg;
    }

    public void setGetImg(String getImg) {
        this.getImg = getImg;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getStateCount() {
        return stateCount;
    }

    public void setStateCount(String stateCount) {
        this.stateCount = stateCount;
    }

    public int getImageInt() {
        return imageInt;
    }

    public void setImageInt(int imageInt) {
        this.imageInt = imageInt;
    }
}
