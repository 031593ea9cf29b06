/*
 * Plain public fields with no methods. multiVideoURLs holds title and url pairs and is null unless
 * assigned.
 */
package com.caldanor.vista.ah.video;

import java.util.List;

/**
 * 一个视频：点播 fileid 或播放地址（可带多路清晰度地址）
 */
public class VideoModel {

    public int appid;
    public String title;
    public String videoURL;
    public String fileid;
    public String placeholderImage;
    public List<VideoPlayerURL> multiVideoURLs;

    public static class VideoPlayerURL {
        public String title;
        public String url;
    }
}
