package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's Twitter platform (a share service): its name and its app's package. */
public class Twitter extends Platform {
    public static final String NAME = "Twitter";

    public Twitter() {
        super(NAME, "com.twitter.android");
    }
}
