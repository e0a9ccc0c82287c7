package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveCode;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent live SDK's pusher (native camera capture and streaming): it keeps the
 * state the calls set and renders nothing. A push starts when it is given a push address
 * (scheme://...), as the SDK refuses an empty or malformed one.
 */
public class V2TXLivePusherImpl extends V2TXLivePusher {

    private final V2TXLiveDef.V2TXLiveMode mode;
    private TXCloudVideoView renderView;
    private boolean cameraOn;
    private boolean frontCamera;
    private boolean audioPaused;
    private boolean pushing;
    private final TXDeviceManager deviceManager = new TXDeviceManager() {
        @Override
        public int switchCamera(boolean front) {
            frontCamera = front;
            return V2TXLiveCode.V2TXLIVE_OK;
        }
    };

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
        this.mode = mode;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int startCamera(boolean front) {
        cameraOn = true;
        frontCamera = front;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int stopCamera() {
        cameraOn = false;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int startMicrophone() {
        audioPaused = false;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int setEncoderMirror(boolean mirror) {
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    @Override
    public int startPush(String url) {
        if (url == null || !url.matches("[a-z]+://[^\\s]+")) {
            return V2TXLiveCode.V2TXLIVE_ERROR_INVALID_PARAMETER;
        }
        pushing = true;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int stopPush() {
        pushing = false;
        return V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int isPushing() {
        return pushing ? 1 : 0;
    }
}
