/*
 * Holds one row of the online-learning list with plain getters and setters and no logic. Each
 * getter returns exactly what its setter last stored, with no checks or conversion. Unset strings
 * read as null, and unset numbers read as 0.
 */
package com.caldanor.vista.ah.module.military.study;

/**
 * 在线学习列表的一行（也用于收藏列表）。type：0-3 图文（三图/单图/无图/大图），4-5 视频
 */
public class StudyBean {
    private String id;
    /**
     * A numeric layout code, read against the ranges in the class comment. Left unset it stays 0,
     * which falls in the image-text range, so a row that never gets a type counts as the
     * three-picture kind.
     */
    private int type;
    /**
     * The view count is an int, unlike the text fields, so it reads 0 rather than null when never
     * set.
     */
    private int visitation;
    private String coverPictures;
    private String title;
    /**
     * Kept as text, with no parsing or format applied here. The list reply's rows call this value
     * createTime instead.
     */
    private String time;
    private String url;
    private String videoUrl;
    private String author;
    /**
     * Duration is text rather than a number, so any arithmetic on it needs parsing by the caller.
     */
    private String duration;
    private String itemType;
    private String bigType;
    private String status;
    private String source;
    /**
     * The second int field besides type and visitation, so it also starts at 0 rather than null.
     */
    private int statusPlay;
    private String voiceUri;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVisitation() {
        return visitation;
    }

    public void setVisitation(int visitation) {
        this.visitation = visitation;
    }

    public String getCoverPictures() {
        return coverPictures;
    }

    public void setCoverPictures(String coverPictures) {
        this.coverPictures = coverPictures;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getBigType() {
        return bigType;
    }

    public void setBigType(String bigType) {
        this.bigType = bigType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatusPlay() {
        return statusPlay;
    }

    public void setStatusPlay(int statusPlay) {
        this.statusPlay = statusPlay;
    }

    public String getVoiceUri() {
        return voiceUri;
    }

    public void setVoiceUri(String voiceUri) {
        this.voiceUri = voiceUri;
    }
}
