package cn.sharesdk.whatsapp;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's WhatsApp platform (a share service): its name and its app's package. */
public class WhatsApp extends Platform {
    public static final String NAME = "WhatsApp";

    public WhatsApp() {
        super(NAME, "com.whatsapp");
    }
}
