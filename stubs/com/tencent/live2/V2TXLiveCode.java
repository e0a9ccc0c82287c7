package com.tencent.live2;

/** Stand-in for the Tencent live SDK's result codes (the ones the app and the stand-in use). */
public class V2TXLiveCode {

    public static final int V2TXLIVE_OK = 0;

    public static final int V2TXLIVE_ERROR_INVALID_PARAMETER = -2;
}
