package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for Umeng's picture of a share, given by its address. */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
