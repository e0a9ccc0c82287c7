/*
 * Collects app-wide helpers on one enum instance. Most methods read or write one key in a named
 * MMKV store, and the matching getter reads it back under the same store ID and key. Localized
 * text moves from downloaded or asset JSON into the "my_strings" and "backup_strings" stores, and
 * a version is saved per language code so repeated imports are skipped; getStringOfCustom reads
 * those stores before falling back to Android string resources. The welcome advertisement takes
 * two calls: preLoadWelcome caches the image and sets a loaded flag, and a later loadWelcomeImg
 * shows it only once that flag is set. Logout goes through clearBaseInfo, which gotoLoginPage
 * calls before opening the login screen.
 */
package com.mm.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.os.ConfigurationCompat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.tencent.mmkv.MMKV;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * The single enum constant gives one shared instance. Instance methods are reached through
 * CommonUtil.INSTANCE, while the static helpers need no instance.
 */
public enum CommonUtil {
    INSTANCE;

    /**
     * Holds the observers started by handleDownloadedLanguage until they deliver a result.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Minimum gap in milliseconds between two accepted clicks, compared against differences of
     * System.currentTimeMillis in isDoubleClick.
     */
    public final static int DOUBLE_CLICK_INTERVAL = 1000;
    /**
     * Time of the last accepted click, shared by every caller of isDoubleClick; zero means no
     * click has been accepted yet.
     */
    public static long lastClickTime = 0;
    /**
     * Callback that loadWelcomeImg fires once the cached advertisement drawable is ready; it gets
     * no call when the load fails.
     */
    public  interface WelcomeLoadListener {
        void onLoaded();
    }

    /**
     * Multiplies by the display density and adds 0.5 before the int cast, so non-negative results
     * round to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reads versionName of the fixed package through the application context, and "1.0.0" remains
     * when that package is not found. handleBackupDownloadedLanguage uses this string as the
     * version of the backup strings.
     */
    public static String getAppVersionName() {

        String versionName = "1.0.0";

        try {
            PackageInfo packageInfo = Utils
                    .getApp()
                    .getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo("com.mm.mainvideo", 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }

        return versionName;
    }

    /**
     * Country of the first system locale in upper case, or an empty string when the locale has no
     * country.
     */
    public static String getDefaltCountryCode() {
        String language = CommonUtil.getLocale().getCountry();
        if (TextUtils.isEmpty(language)) {
            language = "";
        }
        // A fixed locale keeps the upper-casing independent of the device language.
        language = language.toUpperCase(Locale.GERMANY);
        return language;
    }

    /**
     * Language code of the first system locale, as reported by Locale.getLanguage.
     */
    public static String getDefaltLangCode() {
        return CommonUtil.getLocale().getLanguage();
    }

    /**
     * Builds a JSON object string with the stored user id under "userid" and the stored device id
     * under "sn". Both are empty strings when unset, and an empty string is returned if building
     * the JSON throws.
     */
    public static String getJsonCustomMsg() {
        String userId = CommonUtil.INSTANCE.getUserId();
        String mDeviceId = CommonUtil.INSTANCE.getUUID();
        try {
            org.json.JSONObject map = new org.json.JSONObject();
            map.put("userid", userId);
            map.put("sn", mDeviceId);
            return map.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Takes the first locale of the system resources configuration, which follows the device
     * setting rather than an app-level override; any exception falls back to Locale.getDefault().
     */
    public static Locale getLocale() {
        Locale locale = null;
        try {

            locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        } catch (Exception e) {
            locale = Locale.getDefault();
            return locale;
        }
        return locale;
    }

    /**
     * Defaults to true, so the tip counts as enabled until setVideoCreateTip(false) has been
     * stored.
     */
    public static boolean getVideoCreateTip() {
        MMKV mmkv = MMKV.mmkvWithID("video_create_tip");
        return mmkv.decodeBool("sp_video_create_tip", true);
    }

    /**
     * Synchronized because lastClickTime is shared static state. The time is updated only when a
     * click is accepted, so rejected taps do not extend the window: taps at T, T+500 and T+1100
     * give false, true, false, since the third is still compared with T.
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (lastClickTime > 0 && currentTime - lastClickTime < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


    /**
     * Checks only the distance above the floor, so 3.0 and 3.00000000001 count as whole but
     * 2.99999999999 does not, because its fractional part is about 0.99999999999. Negative values
     * follow the same floor rule, so -2.0 is whole.
     */
    public static boolean isIntegerForDouble(double num) {
        double eps = 1e-10;

        return num - Math.floor(num) < eps;
    }

    public static void setVideoCreateTip(boolean tip) {
        MMKV mmkv = MMKV.mmkvWithID("video_create_tip");
        mmkv.encode("sp_video_create_tip", tip);
    }

    /**
     * Removes the cached advertisement data, along with the picture URL and loaded flag that
     * loadWelcomeImg and preloadAdImage use, so no welcome image shows until a new URL is stored.
     */
    public void clearAdvertising() {
        MMKV mmkv = MMKV.mmkvWithID("advertisingData");
        mmkv.removeValueForKey("string");
        MMKV mmkvAD = MMKV.mmkvWithID("advertising");
        mmkvAD.removeValueForKey("picurl");
        mmkvAD.removeValueForKey("isAdLoaded");
    }

    /**
     * Removes the login-session values that the setters below write, so their getters fall back to
     * empty strings, false or 0. Device id, language settings, advertisement and display
     * preferences stay in place. gotoLoginPage calls this before navigating.
     */
    public void clearBaseInfo() {
        MMKV mmkv = MMKV.mmkvWithID("theloginToken");
        mmkv.removeValueForKey("loginToken");
        MMKV mmkvuid = MMKV.mmkvWithID("theUid");
        mmkvuid.removeValueForKey("uid");
        MMKV mmkvmicrophone = MMKV.mmkvWithID("microphone");
        mmkvmicrophone.removeValueForKey("SP_Microphone");
        MMKV mmkvuserSig = MMKV.mmkvWithID("theUserSig");
        mmkvuserSig.removeValueForKey("userSig");
        MMKV mmkvsdkAppId = MMKV.mmkvWithID("thesdkAppId");
        mmkvsdkAppId.removeValueForKey("sdkAppId");
        //头像地址
        MMKV mmkvheadurl = MMKV.mmkvWithID("HeadUrl");
        mmkvheadurl.removeValueForKey("sp_headurl");
        //昵称
        MMKV mmkvnicknam = MMKV.mmkvWithID("NickName");
        mmkvnicknam.removeValueForKey("sp_nickname");
        MMKV mmkvprivateMapKey = MMKV.mmkvWithID("privateMapKey");
        mmkvprivateMapKey.removeValueForKey("sdkprivateMapKey");
        //用户名
        MMKV mmkvuname = MMKV.mmkvWithID("theUname");
        mmkvuname.removeValueForKey("uname");
        //设置
        MMKV mmkvNotification = MMKV.mmkvWithID("Notification");
        mmkvNotification.removeValueForKey("sdkNotification");
        //是否设置过支付密码
        MMKV mmkvIsPwd = MMKV.mmkvWithID("IsPwd");
        mmkvIsPwd.removeValueForKey("SP_IsPwd");

        MMKV mmkvInvitationCode = MMKV.mmkvWithID("invitationCode");
        mmkvInvitationCode.removeValueForKey("sp_invitationCode");
    }


    /**
     * Returns the text after the first hyphen, for example "86-12345" gives "12345"; empty or null
     * input gives "". A non-empty code must contain a hyphen, because indexOf then returns -1 and
     * substring(0, -1) throws.
     */
    public String codeSubstring(String code) {
        String str = "";
        if (!TextUtils.isEmpty(code)) {
            String prefix = code.substring(0, code.indexOf("-"));
            int length = prefix.length();
            int end = code.length();
            str = code.substring(length + 1, end);
        }
        return str;
    }

    /**
     * Reads versionName of the fixed package, as getAppVersionName does, but through getApp()
     * directly and with "0" as the value when the package is missing.
     */
    public String getAppVersionCode() {
        String version = "0";
        try {
            PackageInfo info = Utils.getApp().getPackageManager().getPackageInfo("com.mm.mainvideo", 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * The key carries the current user language code, so each language keeps its own backup
     * version; "0" is returned before any import.
     */
    public String getBackupLanguageVersion() {
        MMKV mmkv = MMKV.mmkvWithID("BackUpLanSetting");
        return mmkv.decodeString("backupLanVersion" + INSTANCE.getUsersLangCode(), "0");
    }

    /**
     * decodeString without a default can give null; TextUtils.isEmpty covers null, so this and the
     * other profile getters hand callers a non-null string.
     */
    public String getHeadUrl() {
        String headurl = "";
        MMKV mmkv = MMKV.mmkvWithID("HeadUrl");
        headurl = mmkv.decodeString("sp_headurl");
        if (TextUtils.isEmpty(headurl)) {
            return "";
        }
        return headurl;
    }

    public String getInvitationCode() {
        String invitationCode = "";
        MMKV mmkv = MMKV.mmkvWithID("invitationCode");
        invitationCode = mmkv.decodeString("sp_invitationCode");
        if (TextUtils.isEmpty(invitationCode)) {
            return "";
        }
        return invitationCode;
    }

    /**
     * False until setIsPwd(true) is stored; clearBaseInfo resets it.
     */
    public boolean getIsPwd() {
        MMKV mmkv = MMKV.mmkvWithID("IsPwd");
        return mmkv.decodeBool("SP_IsPwd", false);
    }

    /**
     * Reads the named asset as UTF-8 and joins its lines without separators, which leaves JSON
     * content valid. It then passes the parsed object to handleBackupDownloadedLanguage on the
     * calling thread. Read and parse errors are printed and nothing is imported.
     */
    public void getJsonStringFromAssets(String fileName) {
        try {
            AssetManager am = Utils.getApp().getAssets();
            //得到输入流
            InputStreamReader isr = new InputStreamReader(am.open(fileName), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(builder.toString());
            handleBackupDownloadedLanguage(jsonObject);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Version of the downloaded strings for the current language code, written by
     * saveLanguageVersion; "0" before any import.
     */
    public String getLanguageVersion() {
        MMKV mmkv = MMKV.mmkvWithID("CountrySetting");
        return mmkv.decodeString("lanVersion" + INSTANCE.getUsersLangCode(), "0");
    }

    /**
     * Empty string when no token is stored. setLoginToken ignores empty tokens, so clearBaseInfo
     * is the way to remove one.
     */
    public String getLoginToken() {
        String loginToken = "";
        MMKV mmkv = MMKV.mmkvWithID("theloginToken");
        loginToken = mmkv.decodeString("loginToken", "");
        if (!TextUtils.isEmpty(loginToken)) {
            return loginToken;
        }
        return "";
    }

    public boolean getMicrophone() {
        MMKV mmkvMicrophone = MMKV.mmkvWithID("microphone");
        return mmkvMicrophone.decodeBool("SP_Microphone", false);
    }


    public String getNickName() {
        String nickname = "";
        MMKV mmkv = MMKV.mmkvWithID("NickName");
        nickname = mmkv.decodeString("sp_nickname");
        if (TextUtils.isEmpty(nickname)) {
            return "";
        }
        return nickname;
    }


    public boolean getNotice() {
        MMKV mmkv = MMKV.mmkvWithID("Notice");
        return mmkv.decodeBool("SP_Notice", false);
    }

    /**
     * Empty when unset; clearBaseInfo removes the stored value.
     */
    public String getNotification() {
        String sdkNotification = "";
        MMKV mmkv = MMKV.mmkvWithID("Notification");
        sdkNotification = mmkv.decodeString("sdkNotification", "");
        if (!TextUtils.isEmpty(sdkNotification)) {
            return sdkNotification;
        }
        return "";
    }


    public String getPrivateMapKey() {
        String sdkprivateMapKey = "";
        MMKV mmkv = MMKV.mmkvWithID("privateMapKey");
        sdkprivateMapKey = mmkv.decodeString("sdkprivateMapKey", "");
        if (!TextUtils.isEmpty(sdkprivateMapKey)) {
            return sdkprivateMapKey;
        }
        return "";
    }


    /**
     * Masks the middle four digits of the first run of eleven digits, but only for values that
     * start with "M": "M13812345678" becomes "M138****5678". Other values, and "M" values without
     * such a run, come back unchanged, and null stays null.
     */
    public String getReplace(String mobileNo) {
        String mobile = mobileNo;
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.startsWith("M")) {
                mobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                if (TextUtils.isEmpty(mobile)) {
                    mobile = "";
                }
            }
        }
        return mobile;
    }

    /**
     * False until setResolutionMode(true) is stored; clearBaseInfo leaves this flag alone.
     */
    public boolean getResolutionMode() {
        MMKV mmkv = MMKV.mmkvWithID("ResolutionMode");
        return mmkv.decodeBool("SP_ResolutionMode", false);
    }

    public int getSdkAppId() {
        MMKV mmkv = MMKV.mmkvWithID("thesdkAppId");
        return mmkv.decodeInt("sdkAppId");
    }

    /**
     * Selected language code saved by saveSelectLangCode, kept apart from the user language code
     * in the same store; empty before any save.
     */
    public String getSelectLangCode() {
        MMKV mmkv = MMKV.mmkvWithID("CountrySetting");
        return mmkv.decodeString("SelectlangCode", "");
    }

    public boolean getSoftKeyboard() {
        MMKV mmkv = MMKV.mmkvWithID("SoftKeyboard");
        return mmkv.decodeBool("SP_SoftKeyboard", false);
    }

    /**
     * Maps a two-letter country code, compared without regard to case, to one of the store codes
     * DE, RU, NG, LA or MY. Every code not listed, including an empty one, falls to DE: "kz" gives
     * RU and "JP" gives DE. The argument must not be null, because equalsIgnoreCase is called on
     * it.
     */
    public String getStoreCodeFromCountryCode(String countryCode) {
        String storeCode = "";
        if (countryCode.equalsIgnoreCase("DE")) {//德国
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("PL")) { //波兰
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("NL")) { //荷兰
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("BE")) {//比利时
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("LU")) {//卢森堡
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("FR")) {//法国
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("IT")) {//意大利
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("DK")) {//丹麦
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("IE")) {//爱尔兰
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("GR")) {//希腊
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("ES")) {//西班牙
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("PT")) {//葡萄牙
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("SE")) {//瑞典
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("FI")) {//芬兰
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("AT")) {//奥地利
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("CY")) {//塞浦路斯
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("EE")) {//爱沙尼亚
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("LV")) {//拉脱维亚
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("CZ")) {//捷克
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("SK")) {//斯洛伐克
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("HU")) {//匈牙利
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("MT")) {//马耳他
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("SI")) {//斯洛文尼亚
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("RO")) {//罗马尼亚
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("BG")) {//保加利亚
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("HR")) {//克罗地亚
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("UA")) {//乌克兰
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("GB")) {//英国
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("LT")) {//立陶宛
            storeCode = "DE";
        } else if (countryCode.equalsIgnoreCase("RU")) {// 俄罗斯
            storeCode = "RU";
        } else if (countryCode.equalsIgnoreCase("KZ")) { //哈萨克斯坦
            storeCode = "RU";
        } else if (countryCode.equalsIgnoreCase("BY")) {//白俄罗斯
            storeCode = "RU";
        } else if (countryCode.equalsIgnoreCase("KG")) {//吉尔吉斯坦
            storeCode = "RU";
        } else if (countryCode.equalsIgnoreCase("AM")) {//亚美尼亚
            storeCode = "RU";
        } else if (countryCode.equalsIgnoreCase("TJ")) {// 塔吉克斯坦
            storeCode = "RU";
        } else if (countryCode.equalsIgnoreCase("UZ")) {// 乌兹别克斯坦
            storeCode = "RU";
        } else if (countryCode.equalsIgnoreCase("AZ")) {// 阿塞拜疆
            storeCode = "RU";
        } else if (countryCode.equalsIgnoreCase("MN")) {// 蒙古国
            storeCode = "RU";
        } else if (countryCode.equalsIgnoreCase("TM")) {//土库曼斯坦
            storeCode = "RU";
        } else if (countryCode.equalsIgnoreCase("NG")) {//NG国
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("KE")) {// KE
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("GH")) { //GH
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("ET")) {//ET
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("SD")) {//SD
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("ZA")) {//ZA
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("UG")) {// UG
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("BJ")) {// BJ
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("CM")) {// CM
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("NA")) {// NA
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("CI")) {// CI
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("MZ")) {//MZ
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("EG")) {// EG
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("RW")) {// RW
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("SO")) {//SO
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("BI")) {//BI
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("TZ")) {//TZ
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("ZW")) {//ZW
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("CD")) {//CD
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("AE")) {//AE
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("SA")) {//SA
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("MA")) {//MA
            storeCode = "NG";
        } else if (countryCode.equalsIgnoreCase("MX")) {// 墨西哥
            storeCode = "LA";
        } else if (countryCode.equalsIgnoreCase("CO")) { //哥伦比亚
            storeCode = "LA";
        } else if (countryCode.equalsIgnoreCase("BO")) {//玻利维亚
            storeCode = "LA";
        } else if (countryCode.equalsIgnoreCase("EC")) {//厄瓜多尔
            storeCode = "LA";
        } else if (countryCode.equalsIgnoreCase("PE")) {// 秘鲁
            storeCode = "LA";
        } else if (countryCode.equalsIgnoreCase("CL")) {// 智利
            storeCode = "LA";
        } else if (countryCode.equalsIgnoreCase("CA")) {// 加拿大
            storeCode = "LA";
        } else if (countryCode.equalsIgnoreCase("US")) {// 美国
            storeCode = "LA";
        } else if (countryCode.equalsIgnoreCase("MY")) {// 马来西亚
            storeCode = "MY";
        } else if (countryCode.equalsIgnoreCase("ID")) {//ID
            storeCode = "MY";
        } else if (countryCode.equalsIgnoreCase("TH")) {//TH
            storeCode = "MY";
        } else if (countryCode.equalsIgnoreCase("VN")) {//VN
            storeCode = "MY";
        } else if (countryCode.equalsIgnoreCase("KH")) {//KH
            storeCode = "MY";
        } else if (countryCode.equalsIgnoreCase("SG")) {//SG
            storeCode = "MY";
        } else {
            storeCode = "DE";
        }
        return storeCode;
    }

    /**
     * Looks a key up in three layers: downloaded strings in "my_strings", then imported asset
     * strings in "backup_strings", then an Android string resource of the same name in the fixed
     * package. The first non-empty value wins. An empty key, a missing resource or a failed
     * resource lookup gives an empty string.
     */
    public String getStringOfCustom(String key) {
        MMKV mmkv = MMKV.mmkvWithID("my_strings");
        String value = TextUtils.isEmpty(key) ? "" : mmkv.decodeString(key, "");
        if (!TextUtils.isEmpty(key)) {
            Log.e("multilanguage", "getStringOfCustom network value:" + value);
        }
        if (TextUtils.isEmpty(value)) {
            if (!TextUtils.isEmpty(key)) {
                MMKV backupMmkv = MMKV.mmkvWithID("backup_strings");
                String backupValue = backupMmkv.decodeString(key, "");
                Log.e("multilanguage", "getStringOfCustom backup value:" + backupValue);

                if (TextUtils.isEmpty(backupValue)) {
                    // getIdentifier returns 0 when no resource of that name and type exists, and
                    // the next check turns that into an empty result.
                    int id = Utils.getApp().getResources().getIdentifier(TextUtils.isEmpty(key) ? "" : key, "string", "com.mm.mainvideo");
                    if (id <= 0) {
                        return "";
                    } else {
                        if (id >= Integer.MAX_VALUE) {
                            return "";
                        }
                        try {
                            String valueFromResources = Utils.getApp().getResources().getString(id);
                            Log.e("multilanguage", "getStringOfCustom getResources value:" + valueFromResources);
                            return valueFromResources;
                        } catch (Exception e) {
                            return "";
                        }
                    }
                } else {
                    return backupValue;
                }
            } else {
                return "";
            }
        } else {
            return value;
        }
    }


    /**
     * Returns the text after the first 年 character, for example "X年Y" gives "Y". As with
     * codeSubstring, a non-empty input without that character makes substring throw.
     */
    public String getSubstring(String code) {
        String str = "";
        if (!TextUtils.isEmpty(code)) {
            String prefix = code.substring(0, code.indexOf("年"));
            int length = prefix.length();
            int end = code.length();
            str = code.substring(length + 1, end);
        }
        return str;
    }

    /**
     * Unlike the other string getters, this returns the result of decodeString unchanged, so it
     * can be null when nothing was stored.
     */
    public String getTRTCUserId() {
        String TRTCUserId = "";
        MMKV mmkv = MMKV.mmkvWithID("theTRTCUserId");
        TRTCUserId = mmkv.decodeString("TRTCUserId");
        return TRTCUserId;
    }


    /**
     * Device id saved once by setUUID; empty string when none was saved.
     */
    public String getUUID() {
        String deviceId = "";
        MMKV mmkv = MMKV.mmkvWithID("UUID");
        deviceId = mmkv.decodeString("SP_UUID", "");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return "";
    }

    /**
     * True once setUUID has run, whether or not that call stored an id.
     */
    public boolean getUUIDOnly() {
        MMKV mmkv = MMKV.mmkvWithID("UUIDOnly");
        return mmkv.decodeBool("SP_UUIDOnly", false);
    }

    public String getUserId() {
        String uid = "";
        MMKV mmkv = MMKV.mmkvWithID("theUid");
        uid = mmkv.decodeString("uid", "");
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        return "";
    }

    public String getUserName() {
        String uname = "";
        MMKV mmkv = MMKV.mmkvWithID("theUname");
        uname = mmkv.decodeString("uname", "");
        if (!TextUtils.isEmpty(uname)) {
            return uname;
        }
        return "";
    }

    public String getUserSig() {
        String userSig = "";
        MMKV mmkv = MMKV.mmkvWithID("theUserSig");
        userSig = mmkv.decodeString("userSig", "");
        if (!TextUtils.isEmpty(userSig)) {
            return userSig;
        }
        return "";
    }

    /**
     * Current user language code. The language version keys in "CountrySetting" and
     * "BackUpLanSetting" are suffixed with this value, so changing it switches which version is
     * read and written.
     */
    public String getUsersLangCode() {
        MMKV mmkv = MMKV.mmkvWithID("CountrySetting");
        return mmkv.decodeString("langCode", "");
    }

    /**
     * Reads the same key as getUsersLangCode.
     */
    public String getUsersLangCodeForHeader() {
        MMKV mmkv = MMKV.mmkvWithID("CountrySetting");
        return mmkv.decodeString("langCode", "");
    }

    /**
     * Display name saved by saveUsersLangName; empty before any save.
     */
    public String getUsersLangName() {
        MMKV mmkv = MMKV.mmkvWithID("CountrySetting");
        return mmkv.decodeString("langName", "");
    }

    public boolean getisLanguage() {
        MMKV mmkv = MMKV.mmkvWithID("isLanguage");
        return mmkv.decodeBool("sp_isLanguage", false);
    }

    /**
     * Acts only for status 900. It clears the session through clearBaseInfo, then opens the login
     * route unless the top activity is already the login activity, which avoids stacking a second
     * login screen. With no top activity the session is still cleared but nothing opens.
     */
    public void gotoLoginPage(int status) {
        if (status == 900) {
            CommonUtil.INSTANCE.clearBaseInfo();
            Activity context = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            if (null != context) {
                if (!context.getClass().getName().equals("com.mm.usercenter.login.view.LoginActivity")) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/UserCenter/LoginActivity").navigation();
                }
            }
        }
    }

    /**
     * Imports the asset strings into "backup_strings" at most once per app version per language
     * code, because the saved backup version is the app version name. Keys are written one at a
     * time and merged with existing ones. Runs on the calling thread.
     */
    public void handleBackupDownloadedLanguage(com.alibaba.fastjson.JSONObject data) {
        if (data != null) {
            try {
                String downloadLangVersion = getAppVersionName();
                String langVersion = getBackupLanguageVersion();
                // Same app version as the last import, so there is nothing to do.
                if (langVersion.equals(downloadLangVersion)) {
                    return;
                }
                Log.e("multilanguage", "handleBackupDownloadedLanguage");
                JSONObject jsonObject = data.getJSONObject("sources");
                if (jsonObject != null) {
                    Set<String> keySet = jsonObject.keySet();
                    if (keySet != null) {
                        Iterator<String> iterator = keySet.iterator();
                        MMKV mmkv = MMKV.mmkvWithID("backup_strings");
                        while (iterator != null && iterator.hasNext()) {
                            String key = iterator.next();
                            mmkv.encode(key, jsonObject.getString(key));
                        }
                    }
                    // Saved only when "sources" is present, so a payload without it is imported
                    // again on the next call.
                    saveBackupLanguageVersion(downloadLangVersion);
                }
            } catch (com.alibaba.fastjson.JSONException e) {
                // Resetting to "0" makes the next call import again after a parse failure; keys
                // already written stay.
                saveBackupLanguageVersion("0");
                e.printStackTrace();
            }
        }
    }

    /**
     * Imports downloaded strings into "my_strings" off the calling thread and reports back through
     * resultListener. With force true, the import runs whenever the payload has a non-empty
     * version, even one equal to the stored version. With false, the import is skipped when the
     * versions match. A missing or empty version skips the import in both modes.
     */
    public void handleDownloadedLanguage(boolean force, JSONObject data, app.network.ResultListener resultListener) {
        // The block runs on an io thread because of subscribeOn below. Each normal path emits
        // onNext(true) once, while an exception other than JSONException reaches onError instead.
        Observable observable = Observable.create(emitter -> {
            if (data != null) {
                try {
                    String downloadLangVersion = data.getString("version");
                    String langVersion = getLanguageVersion();
                    if (force) {
                        // The empty branch lets a non-empty version fall through to the import
                        // even when it equals the stored one.
                        if (!TextUtils.isEmpty(downloadLangVersion)) {

                        } else {
                            emitter.onNext(true);
                            return;
                        }
                    } else {
                        if (!TextUtils.isEmpty(downloadLangVersion)) {
                            if (downloadLangVersion.equals(langVersion)) {
                                emitter.onNext(true);
                                return;
                            }
                        } else {
                            emitter.onNext(true);
                            return;
                        }
                    }

                    Log.e("multilanguage", "handleDownloadedLanguage");
                    // New keys are merged into "my_strings", and keys missing from this payload
                    // keep their old values.
                    JSONObject jsonObject = data.getJSONObject("sources");
                    if (jsonObject != null) {
                        Set<String> keySet = jsonObject.keySet();
                        if (keySet != null) {
                            Iterator<String> iterator = keySet.iterator();
                            MMKV mmkv = MMKV.mmkvWithID("my_strings");
                            while (iterator != null && iterator.hasNext()) {
                                String key = iterator.next();
                                mmkv.encode(key, jsonObject.getString(key));
                            }
                            // The version is saved after all keys are written. A JSON error
                            // partway through therefore leaves the old version in place, and the
                            // next non-forced call imports again.
                            saveLanguageVersion(downloadLangVersion);
                        }
                    }
                } catch (com.alibaba.fastjson.JSONException e1) {
                    e1.printStackTrace();
                }
            }
            emitter.onNext(true);
        });


        // Receives the single result on the main thread. onNext and onError report to
        // resultListener with the same arguments, so callers cannot tell an import from a skip or
        // a failure.
        DisposableObserver myObserver = new DisposableObserver<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean s) {
                Log.e("MultiLanguageUtil", "DisposableObserver  onNext");
                // CompositeDisposable.remove also disposes the observer. It then ignores any later
                // event, and the composite holds only requests still in flight.
                mCompositeDisposable.remove(this);
                if (resultListener != null) {
                    resultListener.onResult(true, 0, "", null);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("MultiLanguageUtil", "DisposableObserver  onError");
                mCompositeDisposable.remove(this);
                if (resultListener != null) {
                    resultListener.onResult(true, 0, "", null);
                }
            }

            @Override
            public void onComplete() {
                Log.e("MultiLanguageUtil", "DisposableObserver  onComplete");
            }
        };
        // Added before subscribing, so the composite tracks the request while it runs.
        mCompositeDisposable.add(myObserver);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(myObserver);


    }

    /**
     * Collects every installed package name from getInstalledPackages(0) and checks for an exact,
     * case-sensitive match; a null list gives false.
     */
    public boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                packageInfo = packages.get(i);
                pName.add(packageInfo.packageName);//获取到的包名
            }
        }
        return pName.contains(packagename);
    }

    /**
     * Accepts an optional leading sign followed by digits only, so "-42" and "+7" match while
     * "4.0", " 4" and "1e3" do not; null and empty input give false.
     */
    public boolean isInteger(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(value).matches();
    }

    /**
     * Returns true for any non-empty url except one containing either of the two listed paths.
     * Matching is by substring, so hosts and query strings make no difference.
     */
    public boolean isNeedJumpToLoginPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.contains("orderweb/shopCart/getBuyItems")) {
            return false;
        }

        if (url.contains("cms-app-api/v1/goods/getYoulikeGoodsList")) {
            return false;
        }

        return true;
    }

    /**
     * Returns whether display was started. With no stored picture URL it returns false. With a URL
     * but no loaded flag it starts preLoadWelcome and returns false, so the image shows only on a
     * later call, after preloadAdImage has marked it loaded.
     */
    public boolean loadWelcomeImg(ImageView imageView, WelcomeLoadListener listener) {

        MMKV mmkvAD = MMKV.mmkvWithID("advertising");
        String advertisingString = mmkvAD.decodeString("picurl", "");
        if (TextUtils.isEmpty(advertisingString)) {
            return false;
        }
        boolean isLoaded = mmkvAD.decodeBool("isAdLoaded", false);
        if (isLoaded) {
            // Loads through the application context with full disk caching, so the copy cached by
            // preloadAdImage is reused.
            Glide.with(Utils.getApp())
                    .load(advertisingString)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (null != Utils.getApp()) {
                                if (listener != null) {
                                    listener.onLoaded();
                                }
                                MMKV mmkvAD = MMKV.mmkvWithID("advertising");
                                mmkvAD.encode("isAdLoaded", true);
                            }
                            // Returning false lets Glide go on and set the drawable on the
                            // ImageView.
                            return false;
                        }


                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the welcome listener is not called, and Glide handles the
                            // target as usual.
                            return false;
                        }
                    }).into(imageView);
        } else {
            preLoadWelcome();
        }
        return isLoaded;
    }

    /**
     * Does nothing when no picture URL is stored. Any exception from starting the preload is
     * swallowed, so loadWelcomeImg never fails here.
     */
    public void preLoadWelcome() {
        MMKV mmkvAD = MMKV.mmkvWithID("advertising");
        String adImageURL = mmkvAD.decodeString("picurl", "");
        if (TextUtils.isEmpty(adImageURL)) {
            return;
        }

        try {
            preloadAdImage(adImageURL);
        } catch (Exception e) {

        }
    }

    /**
     * Formats a numeric string with at most two decimals and drops trailing zeros and a trailing
     * point. Empty, null or "null" input gives "0", and unparsable text gives "". Examples:
     * "12.3456" has more than two decimals and is cut to "12.34"; "5.10" becomes "5.1"; "7.0"
     * becomes "7." and then "7".
     */
    public String removeLastZero(String number) {

        if (TextUtils.isEmpty(number) || number.equalsIgnoreCase("null")) {
            return "0";
        }
        double f = 0.0;
        try {
            f = Double.valueOf(number);
        } catch (Exception e) {
            return "";
        }
        // Going through double normalizes input, so "007.50" becomes "7.5", and large values take
        // scientific form. 1.0E7 passes the length check, BigDecimal turns it into "10000000.00",
        // and the zero stripping yields "10000000".
        number = "" + f;
        if (number.indexOf(".") > 0) { //表示存在小数点
            if (number.length() - number.indexOf(".") > 3) {//需要截位
                BigDecimal bd = new BigDecimal(number);
                // FLOOR rounds toward negative infinity, so "-1.239" becomes "-1.24" while "1.239"
                // becomes "1.23".
                number = bd.setScale(2, RoundingMode.FLOOR).toPlainString();
            }
            number = number.replaceAll("0+?$", "");// 去掉多余的0
            number = number.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return number;
    }

    /**
     * Stored under the key of the current user language code, matching getBackupLanguageVersion.
     */
    public void saveBackupLanguageVersion(String version) {
        MMKV mmkv = MMKV.mmkvWithID("BackUpLanSetting");
        mmkv.encode("backupLanVersion" + INSTANCE.getUsersLangCode(), version);
    }

    /**
     * Empty or null codes are ignored, so a stored selection cannot be cleared through this
     * method.
     */
    public void saveSelectLangCode(String langCode) {
        if (!TextUtils.isEmpty(langCode)) {
            MMKV mmkv = MMKV.mmkvWithID("CountrySetting");
            mmkv.encode("SelectlangCode", langCode);
        }
    }

    /**
     * Changing this code also changes the key under which language versions are read and saved.
     */
    public void saveUsersLangCode(String langCode) {
        if (!TextUtils.isEmpty(langCode)) {
            MMKV mmkv = MMKV.mmkvWithID("CountrySetting");
            mmkv.encode("langCode", langCode);
        }
    }

    public void saveUsersLangName(String langName) {
        if (!TextUtils.isEmpty(langName)) {
            MMKV mmkv = MMKV.mmkvWithID("CountrySetting");
            mmkv.encode("langName", langName);
        }
    }

    /**
     * Stores the value as given, including null or empty, unlike setLoginToken and the other
     * guarded setters.
     */
    public void setHeadUrl(String url) {
        MMKV mmkv = MMKV.mmkvWithID("HeadUrl");
        mmkv.encode("sp_headurl", url);
    }

    public void setInvitationCode(String val) {
        MMKV mmkv = MMKV.mmkvWithID("invitationCode");
        mmkv.encode("sp_invitationCode", val);
    }

    public void setIsPwd(boolean flag) {
        MMKV mmkvIsPwd = MMKV.mmkvWithID("IsPwd");
        mmkvIsPwd.encode("SP_IsPwd", flag);
    }

    /**
     * Empty tokens are ignored; clearBaseInfo removes a stored token.
     */
    public void setLoginToken(String token) {
        if (!TextUtils.isEmpty(token)) {

            MMKV mmkv = MMKV.mmkvWithID("theloginToken");
            mmkv.encode("loginToken", token);
        }
    }

    public void setMicrophone(boolean flag) {
        MMKV mmkvMicrophone = MMKV.mmkvWithID("microphone");
        mmkvMicrophone.encode("SP_Microphone", flag);
    }

    /**
     * The nickname is stored after passing through getReplace, so a value that starts with "M" and
     * holds eleven digits is saved masked.
     */
    public void setNickName(String nickname) {
        MMKV mmkvnicknam = MMKV.mmkvWithID("NickName");
        mmkvnicknam.encode("sp_nickname", CommonUtil.INSTANCE.getReplace(nickname));
    }

    public void setNotice(boolean flag) {
        MMKV mmkv = MMKV.mmkvWithID("Notice");
        mmkv.encode("SP_Notice", flag);
    }

    public void setNotification(String sdkNotification) {
        MMKV mmkv = MMKV.mmkvWithID("Notification");
        mmkv.encode("sdkNotification", sdkNotification);
    }

    public void setPrivateMapKey(String sdkprivateMapKey) {
        MMKV mmkv = MMKV.mmkvWithID("privateMapKey");
        mmkv.encode("sdkprivateMapKey", sdkprivateMapKey);
    }

    public void setResolutionMode(boolean flag) {
        MMKV mmkv = MMKV.mmkvWithID("ResolutionMode");
        mmkv.encode("SP_ResolutionMode", flag);

    }

    public void setSdkAppId(long sdkappId) {
        MMKV mmkv = MMKV.mmkvWithID("thesdkAppId");
        mmkv.encode("sdkAppId", sdkappId);
    }

    public void setSoftKeyboard(boolean flag) {
        MMKV mmkv = MMKV.mmkvWithID("SoftKeyboard");
        mmkv.encode("SP_SoftKeyboard", flag);
    }

    public void setTRTCUserId(String trtcID) {
        MMKV mmkv = MMKV.mmkvWithID("theTRTCUserId");
        mmkv.encode("TRTCUserId", trtcID);
    }

    /**
     * One-shot: the UUIDOnly flag is set even when deviceId is empty. Only the first call can
     * store an id, later calls change nothing, and clearBaseInfo does not reset the flag.
     */
    public void setUUID(String deviceId) {
        if (!getUUIDOnly()) { //  获取设备id 只保存1次
            if (!TextUtils.isEmpty(deviceId)) {
                MMKV mmkv = MMKV.mmkvWithID("UUID");
                mmkv.encode("SP_UUID", deviceId);
            }
            setUUIDOnly(true);
        }

    }

    public void setUUIDOnly(boolean flag) {
        MMKV mmkv = MMKV.mmkvWithID("UUIDOnly");
        mmkv.encode("SP_UUIDOnly", flag);
    }

    public void setUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            MMKV mmkv = MMKV.mmkvWithID("theUid");
            mmkv.encode("uid", userId);
        }
    }

    public void setUserName(String username) {
        if (!TextUtils.isEmpty(username)) {
            MMKV mmkv = MMKV.mmkvWithID("theUname");
            mmkv.encode("uname", username);
        }
    }

    public void setUserSig(String userSig) {
        if (!TextUtils.isEmpty(userSig)) {
            MMKV mmkv = MMKV.mmkvWithID("theUserSig");
            mmkv.encode("userSig", userSig);
        }
    }

    public void setisLanguage(boolean flag) {
        MMKV mmkv = MMKV.mmkvWithID("isLanguage");
        mmkv.encode("sp_isLanguage", flag);
    }


    /**
     * Returns true for every message; the argument is not examined.
     */
    public boolean isNeedShowErrorToast(String msg) {
        return true;
    }

    /**
     * Fetches the image into the Glide caches without a view. Integer.MIN_VALUE is the value of
     * Target.SIZE_ORIGINAL in Glide, so the full-size image is cached. Success sets the
     * "advertising" loaded flag that loadWelcomeImg checks before displaying.
     */
    private void preloadAdImage(String adImageURL) {
        if (TextUtils.isEmpty(adImageURL)) return;

        Glide.with(Utils.getApp())
                .load(adImageURL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (Utils.getApp() != null) {
                            MMKV mmkvAD;
                            mmkvAD = MMKV.mmkvWithID("advertising");
                            mmkvAD.encode("isAdLoaded", true);
                        }
                        return false;
                    }


                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .preload(Integer.MIN_VALUE, Integer.MIN_VALUE);

    }

    /**
     * Written under the current user language code, the same key that getLanguageVersion reads, so
     * both must run with the same language code set.
     */
    private void saveLanguageVersion(String version) {
        MMKV mmkv = MMKV.mmkvWithID("CountrySetting");
        mmkv.encode("lanVersion" + INSTANCE.getUsersLangCode(), version);
    }

}
