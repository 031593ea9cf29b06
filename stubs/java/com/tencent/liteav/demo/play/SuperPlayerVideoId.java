// Stand-in for Tencent LiteAV SuperPlayer (not served; plain stand-in: the video cloud is not rebuilt): a cloud video's id.
package com.tencent.liteav.demo.play;

public class SuperPlayerVideoId {
    public String fileId;
}
