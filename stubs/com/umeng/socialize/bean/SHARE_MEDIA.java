package com.umeng.socialize.bean;

/** Stand-in for Umeng's share targets: WeChat chats and WeChat Moments. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
