package com.tencent.live2;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent live SDK's pusher (native code streaming to a cloud service): the
 * members the anchor screen calls. Results are reported as the SDK reports them (V2TXLiveCode).
 */
public abstract class V2TXLivePusher {

    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int startCamera(boolean frontCamera);

    public abstract int stopCamera();

    public abstract int startMicrophone();

    public abstract int stopMicrophone();

    public abstract int pauseAudio();

    public abstract int resumeAudio();

    public abstract int setEncoderMirror(boolean mirror);

    public abstract TXDeviceManager getDeviceManager();

    public abstract int startPush(String url);

    public abstract int stopPush();

    public abstract int isPushing();
}
