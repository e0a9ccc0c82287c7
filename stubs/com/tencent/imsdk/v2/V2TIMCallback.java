package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's result callback. */
public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
