package app.core.base.liveroom.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.room.callback.ResultCallback;

/**
 * Stand-in for the renamed TRTCLiveRoom component (Tencent's live-room module over the native
 * TRTC and IM SDKs and their cloud service): logging in to the room service, setting the user's
 * profile and sending room text messages. A login needs the app id, the user id and the user's
 * signature, as the service does; answers come on the main thread's next turn with code 0 on
 * success.
 */
public class TRTCLiveRoom {

    private static TRTCLiveRoom instance;

    private String userId;

    public static synchronized TRTCLiveRoom getInstance(Context context) {
        if (instance == null) {
            instance = new TRTCLiveRoom();
        }
        return instance;
    }

    public void login(int sdkAppId, String userId, String userSig, RoomUsers.RoomConfig config, ResultCallback callback) {
        boolean valid = sdkAppId > 0 && userId != null && !userId.isEmpty() && userSig != null && !userSig.isEmpty();
        this.userId = valid ? userId : null;
        answer(callback, valid ? 0 : -1, valid ? "login success" : "invalid sdkAppId, userId or userSig");
    }

    public void setSelfInfo(String userName, String avatarUrl, ResultCallback callback) {
        answer(callback, userId != null ? 0 : -1, userId != null ? "set profile success" : "not logged in");
    }

    /** Sends a text message to the room; the stand-in delivers it to no one. */
    public void sendRoomTextMsg(String message, ResultCallback callback) {
        answer(callback, userId != null ? 0 : -1, userId != null ? "send success" : "not logged in");
    }

    public void logout(ResultCallback callback) {
        userId = null;
        answer(callback, 0, "logout success");
    }

    private static void answer(ResultCallback callback, int code, String desc) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(code, desc));
        }
    }
}
