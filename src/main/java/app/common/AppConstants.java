/*
 * Gathers app-wide constants in static members: string names used as preference, intent and
 * message keys, two OkHttp media types, small integer codes, a password pattern and a dp-to-pixel
 * helper. Every member except sdkReady is final, so sdkReady is the only state that is shared and
 * changed at runtime. The media types are parsed once, when the class is loaded. dpToPx reads the
 * density from the given Context on each call, so its result follows the current display metrics.
 */
package app.common;

import android.content.Context;

import okhttp3.MediaType;

/**
 * Application-wide constants for keys and configuration values.
 */
public class AppConstants {

    // ===== Preference/Intent Keys =====
    public static final String theUserSigKey = "theUserSig";
    /**
     * Spelling and case vary between related keys: theLoginTokenKey holds "theloginToken" while
     * loginTokenKey holds "loginToken", and theSdkAppIdKey holds "thesdkAppId". Keys are matched
     * as exact strings, so reference the constant instead of retyping its value.
     */
    public static final String theTrtcUserIdKey = "theTRTCUserId";
    public static final String theLoginTokenKey = "theloginToken";
    public static final String theUidKey = "theUid";
    public static final String theUnameKey = "theUname";
    public static final String uuidKey = "UUID";
    public static final String uuidOnlyKey = "UUIDOnly";
    /**
     * The sp-prefixed constants hold values distinct from their plain partners ("SP_UUID" versus
     * "UUID"), so a value stored under one name is not found under the other.
     */
    public static final String spUuidKey = "SP_UUID";
    public static final String spUuidOnlyKey = "SP_UUIDOnly";
    public static final String sdkAppIdKey = "sdkAppId";
    public static final String theSdkAppIdKey = "thesdkAppId";
    public static final String userSigKey = "userSig";
    public static final String loginTokenKey = "loginToken";
    public static final String trtcUserIdKey = "TRTCUserId";
    public static final String uidKey = "uid";
    public static final String unameKey = "uname";
    public static final String shareUserIdKey = "share_userid";
    public static final String shareUserIdTimeKey = "share_userid_time";
    public static final String picUrlKey = "picurl";
    public static final String stringType = "string";
    public static final String emptyValue = "";
    public static final String noticeKey = "Notice";
    public static final String spNoticeKey = "SP_Notice";
    public static final String onKickedOfflineKey = "onKickedOffline";
    public static final String codedContentKey = "codedContent";
    public static final String privateMapKeyName = "privateMapKey";
    public static final String sdkPrivateMapKey = "sdkprivateMapKey";
    public static final String notificationKey = "Notification";
    public static final String sdkNotificationKey = "sdkNotification";
    public static final String loginKey = "login";
    public static final String shareKey = "share";
    public static final String reStartMainActivityBusKey = "ReStartMainActivityBus";
    public static final String addAssistantKey = "AddAssistant";
    public static final String softKeyboardKey = "SoftKeyboard";
    public static final String spSoftKeyboardKey = "SP_SoftKeyboard";
    public static final String resolutionModeKey = "ResolutionMode";
    public static final String spResolutionModeKey = "SP_ResolutionMode";
    public static final String isAdLoadedKey = "isAdLoaded";
    public static final String shareLiveToImKey = "shareLiveToIM";
    public static final String advertisingDataKey = "advertisingData";
    public static final String customDataType3Key = "CustomDataType3";
    public static final String networkKey = "network";
    public static final String messageKey = "message";
    public static final String headUrlKey = "HeadUrl";
    public static final String nickNameKey = "NickName";
    public static final String spHeadUrlKey = "sp_headurl";
    public static final String spNickNameKey = "sp_nickname";
    public static final String microphoneKey = "microphone";
    public static final String spMicrophoneKey = "SP_Microphone";
    public static final String isPwdKey = "IsPwd";
    public static final String spIsPwdKey = "SP_IsPwd";
    public static final String advertisingKey = "advertising";
    public static final String backUpLanSettingKey = "BackUpLanSetting";
    public static final String countrySettingKey = "CountrySetting";
    public static final String sdkType = "2";
    public static final String fabulousKey = "fabulous";
    public static final String invitationCodeKey = "invitationCode";
    public static final String spInvitationCodeKey = "sp_invitationCode";
    public static final String invoiceBaseUrlHeadTagKey = "get_order_detail_invoice_baseurl_head_tag";
    public static final String baseUrlHeadTagKey = "baseurl_head_tag_key";
    public static final String isLanguageKey = "isLanguage";
    public static final String spIsLanguageKey = "sp_isLanguage";
    public static final String videoCreateTipKey = "video_create_tip";
    public static final String spVideoCreateTipKey = "sp_video_create_tip";

    // ===== Media Types =====
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * MediaType.parse returns null for malformed input; both strings here are well-formed, so both
     * fields hold non-null content types with a UTF-8 charset.
     */
    public static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * Starts false and is the only mutable field in this class; any code may set it, so a reader
     * sees whatever the last write left.
     */
    public static boolean sdkReady;

    public static final String userProtocolKey = "user_protocal";
    public static final String appUpdateKey = "app_update";
    public static final String privacyProKey = "privacy_pro";
    public static final String proTypeKey = "pro_type";
    public static final String videoHistoryKey = "video_HISTORY";
    public static final String videoFileKey = "video_file";
    public static final String videoPushKey = "video_push";
    public static final String videoCreateKey = "video_create";
    public static final String videoTempProductKey = "video_temp_product";
    public static final String videoSureProductKey = "video_sure_product";
    public static final String goodsKey = "GOODS";
    public static final String categoryKey = "CATEGORY";
    public static final String departmentsKey = "DEPARTMENTS";
    public static final String couponCenterKey = "COUPON_CENTER";
    public static final String spQrCodeKey = "sp_qr_code";
    public static final String spShareUserKey = "sp_share_user";
    public static final String tag = "YOUR_APP_ID";

    public static final String venueKey = "venue";
    public static final String homeKey = "home";

    /**
     * These values are uppercase except wxMiniProgramKey, which is lowercase; String.equals is
     * case-sensitive, so a comparison against "WXMINIPROGRAM" would not match.
     */
    public static final String noneKey = "NONE";
    public static final String dailyOperationKey = "DAILY_OPERATION";
    public static final String funcKey = "FUNC";
    public static final String h5Key = "H5";
    public static final String wxMiniProgramKey = "wxminiprogram";
    public static final String appKey = "YOUR_APP_KEY";
    public static final String appSecret = "YOUR_APP_SECRET";
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";

    // ===== Misc Constants =====
    public static final String sureCouponKey = "sure_coupon";
    public static final String couponKey = "coupon";
    public static final String noRepeatCouponKey = "no_repeat_coupon";
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final int typeThree = 3;
    public static final int typeFour = 4;
    /**
     * Accepts 8 to 16 characters drawn only from letters, digits and the listed symbols, and the
     * lookaheads require at least one digit, one lowercase and one uppercase letter: "abcDEF12"
     * matches, "abcdefgh" fails for lacking a digit and an uppercase letter, and "Ab1" fails on
     * length.
     */
    public static final String passwordPattern = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[a-zA-Z0-9!@\\\\#$%^&*+=><_?|{}\\[\\](),./:;\\\"'-]{8,16}$";

    // ===== Static Method =====
    /**
     * Convert dp to pixels
     * @param context Context
     * @param dp Density-independent pixels
     */
    public static int dpToPx(Context context, float dp) {
        // density is the display's scale factor relative to a 160 dpi baseline, for example 2.75
        // on a 440 dpi screen.
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input: 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * density + 0.5f);
    }
}
