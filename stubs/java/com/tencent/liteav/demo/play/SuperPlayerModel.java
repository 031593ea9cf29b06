// Stand-in for Tencent LiteAV SuperPlayer (not served; plain stand-in: the video cloud is not rebuilt): what to play.
package com.tencent.liteav.demo.play;

import java.util.ArrayList;
import java.util.List;

public class SuperPlayerModel {
    public int appId;
    public String url = "";
    public String title = "";
    public String qualityName = "";
    public List<SuperPlayerURL> multiURLs = new ArrayList<>();
    public SuperPlayerVideoId videoId;

    /** One more address of the same video, in another quality; img is its cover picture. */
    public static class SuperPlayerURL {
        public String url;
        public String qualityName;
        public String img;

        public SuperPlayerURL(String url, String qualityName, String img) {
            this.url = url;
            this.qualityName = qualityName;
            this.img = img;
        }
    }
}
