package cn.sharesdk.line;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's Line platform (a share service): its name and its app's package. */
public class Line extends Platform {
    public static final String NAME = "Line";

    public Line() {
        super(NAME, "jp.naver.line.android");
    }
}
