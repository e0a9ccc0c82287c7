package cn.sharesdk.telegram;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's Telegram platform (a share service): its name and its app's package. */
public class Telegram extends Platform {
    public static final String NAME = "Telegram";

    public Telegram() {
        super(NAME, "org.telegram.messenger");
    }
}
