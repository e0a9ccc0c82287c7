package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly's crash reporting (a cloud service): it keeps the app id it was
 * started with and sends nothing.
 */
public class CrashReport {

    private static String appId;

    public static void initCrashReport(Context context, String id, boolean isDebug) {
        appId = id;
    }
}
