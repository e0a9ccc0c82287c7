package com.tencent.liteav.demo.superplayer;

/** Stand-in for the Tencent super-player module's video description: app id, title and address. */
public class SuperPlayerModel {
    public int appId;
    public String title;
    public String url;
}
