package cn.sharesdk.framework;

/** Stand-in for ShareSDK's PlatformDb: the signed-in user of one platform. */
public class PlatformDb {
    String userName = "";
    String userIcon = "";

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
