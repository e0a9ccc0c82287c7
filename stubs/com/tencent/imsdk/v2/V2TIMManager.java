package com.tencent.imsdk.v2;

import android.content.Context;

/**
 * Stand-in for the Tencent IM SDK (native code and a cloud service). It keeps the SDK's states:
 * a login needs an initialised SDK, a user id and that user's signature, and fails as the
 * service does without them; the answer comes on the main thread's next turn, as the SDK's does.
 */
public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final int ERR_SDK_NOT_INITIALIZED = 6013;
    private static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private int sdkAppId;
    private V2TIMSDKListener listener;
    private int status = V2TIM_STATUS_LOGOUT;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener sdkListener) {
        if (sdkAppID <= 0) {
            return false;
        }
        sdkAppId = sdkAppID;
        listener = sdkListener;
        return true;
    }

    public void unInitSDK() {
        sdkAppId = 0;
        listener = null;
        status = V2TIM_STATUS_LOGOUT;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (sdkAppId == 0) {
            main().post(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized"));
            return;
        }
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            main().post(() -> callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty"));
            return;
        }
        status = V2TIM_STATUS_LOGINED;
        V2TIMSDKListener connection = listener;
        main().post(() -> {
            if (connection != null) {
                connection.onConnectSuccess();
            }
            callback.onSuccess();
        });
    }

    public void logout(V2TIMCallback callback) {
        status = V2TIM_STATUS_LOGOUT;
        main().post(callback::onSuccess);
    }

    public int getLoginStatus() {
        return status;
    }

    private static android.os.Handler main() {
        return new android.os.Handler(android.os.Looper.getMainLooper());
    }
}
