/*
 * A plain data holder: public fields, no methods and no checks.
 */
package com.mm.trtcscenes.player.bean;

/**
 * 播放的视频信息
 */
public class VideoModel {
    public int appid;
    public String title;
    public String videoURL;
    public String placeholderImage;
}
