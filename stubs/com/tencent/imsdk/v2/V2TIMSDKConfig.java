package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's start settings: the log level (the stand-in logs nothing). */
public class V2TIMSDKConfig {

    public static final int V2TIM_LOG_DEBUG = 3;

    public void setLogLevel(int level) {
    }
}
