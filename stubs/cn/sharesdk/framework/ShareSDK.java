package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.line.Line;
import cn.sharesdk.telegram.Telegram;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK's entry point (MobTech's share service): hands out one Platform per
 * name, null for a name it does not know. It contacts nothing.
 */
public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static boolean removeCookieOnAuthorize;

    public static synchronized Platform getPlatform(String name) {
        if (!platforms.containsKey(name)) {
            Platform platform = Facebook.NAME.equals(name) ? new Facebook()
                    : Twitter.NAME.equals(name) ? new Twitter()
                    : WhatsApp.NAME.equals(name) ? new WhatsApp()
                    : Line.NAME.equals(name) ? new Line()
                    : Telegram.NAME.equals(name) ? new Telegram() : null;
            platforms.put(name, platform);
        }
        return platforms.get(name);
    }

    public static void removeCookieOnAuthorize(boolean remove) {
        removeCookieOnAuthorize = remove;
    }
}
