/*
 * Enum singleton that logs the user into Tencent IM and then into the TRTC live room. TXImLogin
 * re-initializes the IM SDK and calls loginIM, which reads the credentials from CommonUtil and
 * logs into IM. On success, startRoomLogin hands over to connectLiveRoom, which stores the live
 * room instance and logs it in. The LoginCallback reports missing credentials, an IM or room
 * failure, or room success. imLogout logs out of both and ignores the results.
 */
package com.mm.common.trtcmodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.utils.CommonUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import com.blankj.utilcode.util.SPUtils;
import app.room.callback.ResultCallback;
import app.core.base.liveroom.model.RoomUsers;
import app.core.base.liveroom.model.TRTCLiveRoom;

public enum IMManager {
    //实现单例模式
    INSTANCE;

    /**
     * Set by connectLiveRoom and null until a login reaches that step.
     */
    public TRTCLiveRoom mTRTCLiveRoom;

    public  static TRTCLiveRoom getTRTCLiveRoom(IMManager imManager){
        return imManager.mTRTCLiveRoom;
    }

    /**
     * Each login attempt calls at most one of onFailure, onMissingCredentials or onConnectSuccess;
     * a null context calls none.
     */
    public interface LoginCallback{
        void onFailure();
        void onMissingCredentials();
        void onConnectSuccess();
        void onKickedOffline();
    }


    private void loginIM(Context context,LoginCallback callback) {
        //获取userId及userSig
        String userId = CommonUtil.INSTANCE.getTRTCUserId();
        String userSig = CommonUtil.INSTANCE.getUserSig();

        Log.d("imlogin", "imlogin: "+userId);
        // An empty userId or userSig skips the network call and reports onMissingCredentials.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userSig)) {
            //登录IM
            V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.i("imlogin", "登录成功");
                    // Room login starts only after IM login succeeds, and it reuses the same
                    // credentials.
                    startRoomLogin(IMManager.this, userId, userSig, context, callback);
                }

                @Override
                public void onError(int code, String desc) {
                    Log.i("imlogin", "登录IM失败，所有功能不可用[" + code + "]" + desc);
                    if(callback!=null) callback.onFailure();
                }
            });
        } else {
            Log.i("imlogin", "userSig或者userId 为空");
            if(callback!=null) callback.onMissingCredentials();
        }
    }



    public static void startRoomLogin(IMManager imManager, String userId, String userSig, Context context, LoginCallback loginCallback) {
        imManager.connectLiveRoom(userId, userSig, context,loginCallback);
    }






    private void connectLiveRoom(String userId, String userSig, Context context, LoginCallback loginCallback) {
        if(context==null) return;
        // Stored on the singleton so that getTRTCLiveRoom can return it later.
        mTRTCLiveRoom = TRTCLiveRoom.getInstance(context);
        // CDN playback comes from the use_cdn_play preference, which is false if it was never
        // saved.
        boolean customCDN = SPUtils.getInstance().getBoolean("use_cdn_play", false);
        RoomUsers.RoomConfig config = new RoomUsers.RoomConfig(customCDN, "请替换成您的业务服务器地址");
        mTRTCLiveRoom.login(CommonUtil.INSTANCE.getSdkAppId(), userId, userSig, config, new ResultCallback() {
            @Override
            public void onResult(int code, String desc) {
                // Code 0 means success. The caller is told before setSelfInfo runs, and the
                // setSelfInfo result is ignored.
                if (code == 0) {
                    if(loginCallback!=null) loginCallback.onConnectSuccess();
                    // The display name is the nickname, or the user name when the nickname is
                    // empty, passed through getReplace.
                    IMManager.getTRTCLiveRoom(IMManager.this).setSelfInfo(CommonUtil.INSTANCE.getReplace(TextUtils.isEmpty(CommonUtil.INSTANCE.getNickName()) ?
                            CommonUtil.INSTANCE.getUserName() :
                            CommonUtil.INSTANCE.getNickName()), CommonUtil.INSTANCE.getHeadUrl(), new ResultCallback() {
                        @Override
                        public void onResult(int code, String desc) {
                        }
                    });
                } else {
                    if(loginCallback!=null) loginCallback.onFailure();
                }

            }
        });
    }

    /**
     * 提供给其他地方调用IM登录
     */

    public void TXImLogin(Context context,LoginCallback callback) {
        if(context==null) return;
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);
        //初始化IM
        V2TIMManager.getInstance().unInitSDK();
        V2TIMManager.getInstance().initSDK(context, CommonUtil.INSTANCE.getSdkAppId(), config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
            }

            // Being kicked is broadcast with true on the onKickedOffline LiveEventBus key, not
            // through LoginCallback.
            @Override
            public void onKickedOffline() {
                //被踢下线
                LiveEventBus.get("onKickedOffline").post(true);
            }

            @Override
            public void onConnectSuccess() {
            }

            @Override
            public void onConnectFailed(int code, String error) {
            }
        });
        // Login starts right after initSDK is called, without waiting for a listener event.
        loginIM(context, callback);
    }



    //获取IM是否登录
    public boolean getLoginStatus() {
        // True only for the logged-in status; the logging-in and logged-out states both give
        // false.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 提供退出TRTC登录
     */

    public void imLogout(Context context) {
        // A null context skips both logouts, including the IM one.
        if(context==null) return;
        // Both logouts are started together, and their results are discarded.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {

            }
        });
        TRTCLiveRoom.getInstance(context).logout(new ResultCallback() {
            @Override
            public void onResult(int code, String desc) {

            }
        });
    }
}
