package com.tencent.live2;

/** Stand-in for the Tencent live SDK's definitions: the pusher's protocol mode. */
public class V2TXLiveDef {

    public enum V2TXLiveMode {
        TXLiveMode_RTMP,
        TXLiveMode_RTC
    }
}
