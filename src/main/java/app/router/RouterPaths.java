/*
 * Route path strings built by appending a screen name to ROOT, for example MAIN_FRAGMENT is
 * "/Trtcscenes/TRTCMainFragment".
 */
package app.router;

public final class RouterPaths {
    public static final String ROOT = "/Trtcscenes";
    public static final String MAIN_FRAGMENT = RouterPaths.ROOT + "/TRTCMainFragment";
    public static final String SUPER_PLAYER = ROOT + "/SuperPlayerActivity";
    public static final String CAMERA_ANCHOR = RouterPaths.ROOT + "/TCCameraAnchorActivity";
    public static final String WEB_VIEW = ROOT + "/WebViewActivity";
}
