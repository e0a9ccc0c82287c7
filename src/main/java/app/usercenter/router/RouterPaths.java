/*
 * Holds the route path constants for the user center screens; each is built by appending a screen
 * segment to a shared root, so every path starts with /UserCenter.
 */
package app.usercenter.router;

public final class RouterPaths {

    /**
     * Every path below is concatenated from this prefix as a compile-time constant, so other
     * classes inline the values and must be recompiled when this changes.
     */
    public static final String USER_CENTER_ROOT = "/UserCenter";
    public static final String MINE_FRAGMENT = USER_CENTER_ROOT + "/MineFragment";
    public static final String LOGIN_ACTIVITY = USER_CENTER_ROOT + "/LoginActivity";
    public static final String SMS_ACTIVITY = USER_CENTER_ROOT + "/SmsActivity";
    public static final String GENERAL_SETTING_ACTIVITY = USER_CENTER_ROOT + "/GeneralSettingActivity";
    public static final String ACCOUNT_INFORMATION_ACTIVITY = USER_CENTER_ROOT + "/AccountInformationActivity";
    public static final String SETTING_NICKNAME_ACTIVITY = USER_CENTER_ROOT + "/SettingUserNikeNameActivity";
    public static final String PROTOCOL_WEB_ACTIVITY = USER_CENTER_ROOT + "/ProtocalWebActivity";
    public static final String FEEDBACK_ACTIVITY = USER_CENTER_ROOT + "/FeedbackActivity";
    public static final String SET_PASSWORD_ACTIVITY = USER_CENTER_ROOT + "/SetPasswordActivity";
    public static final String LIVE_BROADCAST_STATISTIC_ACTIVITY = USER_CENTER_ROOT + "/LiveBroadcastRoomStatisticActivity";

}
