package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's start settings: the log level. */
public class V2TIMSDKConfig {

    public static final int V2TIM_LOG_DEBUG = 3;

    private int logLevel;

    public void setLogLevel(int level) {
        logLevel = level;
    }
}
