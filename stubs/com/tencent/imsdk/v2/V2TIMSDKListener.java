package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's connection listener; every event does nothing by default. */
public abstract class V2TIMSDKListener {

    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }
}
